package com.drasanix.india.jplaylistparser.parser;

import com.drasanix.india.jplaylistparser.exception.JPlaylistParserException;
import com.drasanix.india.jplaylistparser.mime.MediaType;
import com.drasanix.india.jplaylistparser.parser.m3u.M3UPlaylistParser;
import com.drasanix.india.jplaylistparser.playlist.Playlist;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Set;

/**
 * Picks the parser for a playlist by the address's ending or by the text's first line.
 * M3U is the only format this app reads, and it also takes plain lists of addresses.
 */
public class AutoDetectParser extends AbstractParser {

    @Override
    public void parse(String baseUri, String playlistContents, Playlist playlist) throws IOException, SAXException, JPlaylistParserException {
        getParser(baseUri, playlistContents).parse(baseUri, playlistContents, playlist);
    }

    @Override
    public Set<MediaType> getSupportedTypes() {
        return null;
    }

    @Override
    public void parse(String baseUri, InputStream in, Playlist playlist) throws IOException, SAXException, JPlaylistParserException {
        // A stream gives no contents, so the empty-text rule below always picks M3U and this never
        // throws.
        getParser(baseUri, null).parse(baseUri, in, playlist);
    }

    private AbstractParser getParser(String baseUri, String playlistContents) throws JPlaylistParserException {
        // The query and fragment are cut, so an address ending in the extension followed by "?..."
        // still counts. A null address gives an empty path.
        String path = baseUri == null ? "" : baseUri.toLowerCase(Locale.ROOT).split("[?#]")[0];
        String contents = playlistContents == null ? "" : playlistContents.trim();
        // Any text that does not start with "<" goes to M3U, empty text included. Only text
        // opening like markup is refused.
        if (path.endsWith(M3UPlaylistParser.EXTENSION) || path.endsWith(M3UPlaylistParser.EXTENSION + "8")
                || contents.startsWith(M3UPlaylistParser.PREFIX_EXTM3U) || !contents.startsWith("<")) {
            return new M3UPlaylistParser();
        }
        throw new JPlaylistParserException("Unsupported format");
    }
}
