package com.drasanix.india.jplaylistparser.parser;

import com.drasanix.india.jplaylistparser.exception.JPlaylistParserException;
import com.drasanix.india.jplaylistparser.mime.MediaType;
import com.drasanix.india.jplaylistparser.playlist.Playlist;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * Fills the given Playlist from either text or a stream. baseUri is the playlist's own address,
 * and AutoDetectParser reads its ending.
 */
public abstract class AbstractParser {

    public abstract void parse(String baseUri, String playlistContents, Playlist playlist) throws IOException, SAXException, JPlaylistParserException;

    public abstract Set<MediaType> getSupportedTypes();

    public abstract void parse(String baseUri, InputStream in, Playlist playlist) throws IOException, SAXException, JPlaylistParserException;
}
