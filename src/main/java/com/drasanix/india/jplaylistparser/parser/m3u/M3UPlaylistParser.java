/*
 * Reads M3U playlist text line by line and turns each line accepted as a URL into a PlaylistEntry
 * added to the given Playlist. An #EXTINF line is parsed into a pending entry held in a field, and
 * the next URL line completes it with its uri, a fallback title and a running track number before
 * adding it. Both #EXTM3U and #EXTINF lines pass through one character-by-character attribute
 * scanner that yields a key-to-value map, storing a leading number as the duration and text after
 * a comma between attributes as the channel name. The pending entry and the track counter are
 * instance fields, so calls on one instance share them.
 */
package com.drasanix.india.jplaylistparser.parser.m3u;

import android.util.Patterns;
import android.webkit.URLUtil;

import com.drasanix.india.jplaylistparser.exception.JPlaylistParserException;
import com.drasanix.india.jplaylistparser.mime.MediaType;
import com.drasanix.india.jplaylistparser.parser.AbstractParser;
import com.drasanix.india.jplaylistparser.playlist.Playlist;
import com.drasanix.india.jplaylistparser.playlist.PlaylistEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;

public class M3UPlaylistParser extends AbstractParser {

    public static final String PREFIX_EXTM3U = "#EXTM3U";
    public static final String EXTENSION = ".m3u";

    /**
     * Alternative key forms tried by getAttr, so a lookup of "logo" also matches "tvg-logo" or
     * "logo-tvg".
     */
    private static final String ATTR_TVG_PREFIX = "tvg-";
    private static final String ATTR_TVG_SUFFIX = "-tvg";
    private static final String ATTR_DURATION = "duration";

    private static final String ATTR_PLUGIN = "plugin";
    private static final String ATTR_DLNA_EXTRAS = "dlna_extras";
    private static final String ATTR_TYPE = "type";
    private static final String ATTR_NAME = "name";

    /**
     * parseAttributes stores the text after a comma seen between attributes under this key.
     */
    private static final String ATTR_CHANNEL_NAME = "channel_name";
    private static final String ATTR_LOGO = "logo";
    private static final String ATTR_GROUP_TITLE = "group-title";
    private static final String ATTR_COUNTRY = "country";

    /**
     * Entry built from the latest #EXTINF line and waiting for its URL; null when none is pending,
     * and cleared after each saved entry.
     */
    private PlaylistEntry playlistEntry = null;
    private static final String INVALID_STREAM_URL = "http://0.0.0.0:1234";
    private final static String PREFIX_COMMENT = "#";
    private final static String PREFIX_EXTINF = "#EXTINF:";
    private final static String EMPTY_STRING = "";
    /**
     * Nothing resets this counter between parsePlaylist calls, so a second playlist parsed with
     * the same instance continues the numbering.
     */
    private int mNumberOfFiles = 0;
    private void savePlaylistFile(PlaylistEntry m3UItem, Playlist playlist) {
        // Each parser counts its own entries, so the first entry saved gets "1".
        m3UItem.set("track", String.valueOf(++mNumberOfFiles));
        playlist.add(m3UItem);
    }


    @Override
    public void parse(String baseUri, String playlistContents, Playlist playlist) throws IOException, SAXException, JPlaylistParserException {
            parsePlaylist(baseUri, playlistContents, playlist);
    }

    @Override
    public Set<MediaType> getSupportedTypes() {
        return null;
    }

    @Override
    public void parse(String baseUri, InputStream in, Playlist playlist) throws IOException, SAXException, JPlaylistParserException {
    }

    /**
     * Walks the lines once; metadata from an #EXTINF line attaches only to the next line that
     * passes the URL check, and lines matching no branch are skipped.
     */
    public void parsePlaylist(String location, String playlistContents, Playlist playlist)
            throws JPlaylistParserException {
        // Null contents return quietly, while an empty string reaches the final check and throws.
        if(playlistContents == null) return;
        // Windows line endings leave no carriage return on a line.
        String[] lines = playlistContents.split("\r?\n");

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.startsWith(PREFIX_EXTM3U)) {
                parseHead(shrink(line.replaceFirst(PREFIX_EXTM3U, EMPTY_STRING)));
            } else if (line.startsWith(PREFIX_EXTINF)) {
                // A second #EXTINF before any URL replaces the pending entry, so only the last one
                // before a URL is kept.
                playlistEntry = parseItem(shrink(line.replaceFirst(PREFIX_EXTINF, EMPTY_STRING)));
            }else if (!line.startsWith(PREFIX_COMMENT) && !line.equals(EMPTY_STRING) &&
                    (URLUtil.isValidUrl(line) || Patterns.WEB_URL.matcher(line).matches())) {
                // A URL with no preceding #EXTINF still becomes an entry, with a title taken from
                // the URL.
                if(playlistEntry == null){
                    playlistEntry = new PlaylistEntry();
                }
                if(playlistEntry.get("title") == null
                        || playlistEntry.get("title").equalsIgnoreCase(EMPTY_STRING)){
                    // An #EXTINF with no text after its comma leaves the title null, so the file
                    // name guessed from the URL is used instead.
                    playlistEntry.set("title", URLUtil.guessFileName(line,null,null));
                }
                playlistEntry.set("uri", line);
                savePlaylistFile(playlistEntry, playlist);
                // Clearing here keeps one #EXTINF from being reused by later URL lines.
                playlistEntry = null;
            }
        }
        // Throws when no entry ended up in the playlist, for example when the text has headers and
        // comments but no URL line.
        if (playlist == null || playlist.getPlaylistEntries() == null || playlist.getPlaylistEntries().size() == 0) {
            throw new JPlaylistParserException("Unsupported format");
        }
    }

    private void updateURL(String body) {
        if (playlistEntry == null) return;
        if (!INVALID_STREAM_URL.equals(body)) {
            playlistEntry.set("uri", body.trim().split("\\s*")[0]);
        }
    }

    /**
     * States of the scanner in parseAttributes: between attributes, inside a key, just after '=',
     * and inside a value.
     */
    private enum Status {
        READY,
        READING_KEY,
        KEY_READY,
        READING_VALUE
    }

    /**
     * Trims while passing null through, so callers can chain it on a missing attribute.
     */
    private String shrink(String str) {
        return str == null ? null : str.trim();
    }


    /**
     * A key seen twice keeps its last value, since the map simply overwrites.
     */
    private void putAttr(Map<String, String> itemAttrs, String key, String value) {
        itemAttrs.put(key, value);
    }

    /**
     * Tries the plain name, then the "tvg-" prefixed form, then the "-tvg" suffixed form, and
     * returns null only when all three are absent.
     */
    private String getAttr(Map<String, String> attrs, String attrName) {
        String attrVal = attrs.get(attrName);

        if (attrVal == null) {
            attrVal = attrs.get(ATTR_TVG_PREFIX + attrName);
        }

        if (attrVal == null) {
            attrVal = attrs.get(attrName + ATTR_TVG_SUFFIX);
        }
        return attrVal;
    }

    /**
     * Reads name, type, dlna_extras and plugin from the #EXTM3U line, each in any of the three key
     * forms getAttr accepts.
     */
    private M3UHead parseHead(final String settingsLine) {
        Map<String, String> headAttributes = parseAttributes(settingsLine);
        M3UHead m3UHead = new M3UHead();
        m3UHead.setName(getAttr(headAttributes, ATTR_NAME));
        m3UHead.setType(getAttr(headAttributes, ATTR_TYPE));
        m3UHead.setDLNAExtras(getAttr(headAttributes, ATTR_DLNA_EXTRAS));
        m3UHead.setPlugin(getAttr(headAttributes, ATTR_PLUGIN));
        return m3UHead;
    }

    // #EXTINF:-2 x-content-title="CN" x-content-duration="5" x-subscr-url="url" x-subscr-warn="days:1,2,3" x-subscr-expire="days:3" x-subscr-phone="phone" tvg-name="loookTV" logo="?" group-title="?" , Look Chinese
    private PlaylistEntry parseItem(final String itemInfoLine) {
        Map<String, String> attrs = parseAttributes(itemInfoLine);
        /*
        an attribute value can hold a further level of track info;
        when it does, that value is parsed again recursively
        */
        PlaylistEntry m3UItem = new PlaylistEntry();
        // A branch recurses when the attribute's value, scanned on its own, again holds that same
        // attribute (for the channel name, text after a comma); the whole value, minus a leading
        // #EXTINF:, then replaces the line and the outer attributes are dropped. For example, a
        // channel name of #EXTINF:-1 tvg-name="x",Real is reparsed and yields title "Real" with
        // duration "-1".
        Map<String, String> channel_attr = this.parseAttributes(getAttr( attrs, ATTR_CHANNEL_NAME));
        Map<String, String> logo_attr = this.parseAttributes(getAttr(attrs, ATTR_LOGO));
        Map<String, String> group_attr = this.parseAttributes(getAttr(attrs, ATTR_GROUP_TITLE));
        Map<String, String> country_attr = this.parseAttributes(getAttr(attrs, ATTR_COUNTRY));
        Map<String, String> type_attr = this.parseAttributes(getAttr(attrs,ATTR_TYPE));
        // Branches are tried in this order and only the first match recurses.
        if (getAttr(channel_attr, ATTR_CHANNEL_NAME) != null ) {
            return parseItem(shrink(getAttr(attrs, ATTR_CHANNEL_NAME).replaceFirst(PREFIX_EXTINF, EMPTY_STRING)));
        }
        else if (getAttr(logo_attr, ATTR_LOGO) != null) {
            return parseItem(shrink(getAttr(attrs, ATTR_LOGO).replaceFirst(PREFIX_EXTINF, EMPTY_STRING)));
        }
        else if (getAttr(group_attr, ATTR_GROUP_TITLE) != null) {
            return parseItem(shrink(getAttr(attrs, ATTR_GROUP_TITLE).replaceFirst(PREFIX_EXTINF, EMPTY_STRING)));
        }
        else if (getAttr(country_attr, ATTR_COUNTRY) != null) {
            return parseItem(shrink(getAttr(attrs, ATTR_COUNTRY).replaceFirst(PREFIX_EXTINF, EMPTY_STRING)));
        }
        else {
            // The title is the raw text after the comma, not trimmed, so ", Look Chinese" gives "
            // Look Chinese".
            m3UItem.set("title", getAttr(attrs, ATTR_CHANNEL_NAME));
            // "-2" is stored as "-2", while a missing or decimal duration such as "10.5" becomes
            // "-1".
            m3UItem.set("duration", convert2int(getAttr(attrs, ATTR_DURATION)));
            m3UItem.set("logo", getAttr(attrs, ATTR_LOGO));
            m3UItem.set("group_title", getAttr(attrs, ATTR_GROUP_TITLE));
            m3UItem.set("country", getAttr(attrs, ATTR_COUNTRY));
            m3UItem.set("type", getAttr(attrs, ATTR_TYPE));
        }
        return m3UItem;
    }

    /**
     * Scans once, left to right, with a single reusable buffer; keys keep inner spaces but lose
     * outer ones, and values are stored as read.
     */
    private Map<String, String> parseAttributes(String attributesLine) {
        Map<String, String> result = new HashMap<>();

        // An empty or null line yields an empty map, which getAttr answers with null.
        if (attributesLine == null || attributesLine.equals("")) return result;

        Status status = Status.READY;
        StringBuffer buffer = new StringBuffer();
        String key = "";
        char ch;
        int i = 0;

        // a leading number is the track duration; it is stripped before the attributes are read
        char firstChar = attributesLine.charAt(i);
        // Only the first character may be '-', so "-1 tvg-name=..." records duration "-1", "12a"
        // records "12" and "10.5 tvg-name=..." records "10.5".
        if (firstChar == '-' || Character.isDigit(firstChar)) {
            buffer.append(firstChar);
            while (++i < attributesLine.length() && (Character.isDigit(ch = attributesLine.charAt(i)) || ch == '.')) {
                buffer.append(ch);
            }
            putAttr(result, ATTR_DURATION, buffer.toString());
            // The duration, made of digits, '.' and at most a leading '-', starts the line, so as a
            // regex it matches there first. The line is trimmed again and scanning restarts at
            // index 0.
            attributesLine = shrink(attributesLine.replaceFirst(buffer.toString(), ""));
            reset(buffer);
            i = 0;
        }

        // Tracks whether the current value opened with a quote, which decides where it ends.
        boolean quotedValue = false;
        while (i < attributesLine.length()) {
            ch = attributesLine.charAt(i++);
            switch (status) {
                case READY:
                    if (Character.isWhitespace(ch)) {
                        continue;
                    }
                    // A comma is recognised only here, between attributes; everything after it,
                    // spaces included, becomes the channel name.
                    if (ch == ',') {
                        String channelName = attributesLine.substring(i);
                        putAttr(result, ATTR_CHANNEL_NAME, channelName);
                        // Jumping to the end stops the loop, so nothing after the channel name is
                        // read as attributes.
                        i = attributesLine.length();
                        continue;
                    }
                    buffer.append(ch);
                    status = Status.READING_KEY;
                    continue;
                case READING_KEY:
                    // A key is stored only once '=' arrives, so text that reaches the end of the
                    // line without one, commas included, is dropped.
                    if (ch == '=') {
                        key = key + buffer.toString();
                        key = shrink(key);
                        reset(buffer);
                        status = Status.KEY_READY;
                        continue;
                    }
                    buffer.append(ch);
                    continue;
                case KEY_READY:
                    // Spaces between '=' and the value are skipped, so key= "v" reads the same as
                    // key="v".
                    if (Character.isWhitespace(ch)) {
                        continue;
                    }
                    if (ch == '\"') {
                        quotedValue = true;
                    } else {
                        quotedValue = false;
                        buffer.append(ch);
                    }
                    status = Status.READING_VALUE;
                    continue;
                case READING_VALUE:
                    if (quotedValue) {
                        // The opening quote was already consumed, so the value runs from this
                        // character to the next quote (itself, when the value is empty), or to the
                        // end of the line if none follows. Adding one to the index skips the
                        // closing quote.
                        int nextIdx = attributesLine.indexOf("\"", i - 1);
                        nextIdx = nextIdx == -1 ? attributesLine.length() : nextIdx;
                        String partialStr = attributesLine.substring(i - 1, nextIdx);
                        buffer.append(partialStr);

                        putAttr(result, key, buffer.toString());
                        i = nextIdx + 1;

                        reset(buffer);
                        status = Status.READY;
                        key = "";
                        quotedValue = false;
                    } else if (Character.isWhitespace(ch)) {
                        if (buffer.length() > 0) {
                            putAttr(result, key, buffer.toString());
                            reset(buffer);
                        }

                        status = Status.READY;
                        key = "";

                    } else {
                        buffer.append(ch);
                        continue;
                    }
                    continue;
            }
        }

        // Saves an unquoted value that ran to the end of the line, since no whitespace arrived to
        // store it.
        if (!key.equals("") && buffer.length() > 0) {
            putAttr(result, key, buffer.toString());
            reset(buffer);
        }

        return result;
    }

    /**
     * Turns any value that is not a whole integer, null included, into "-1".
     */
    private String convert2int(final String value) {
        int dur_val = -1;
        try {
            dur_val = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return String.valueOf(dur_val);
    }

    /**
     * Empties the buffer in place so the same instance is reused for the next key or value.
     */
    private void reset(StringBuffer buffer) {
        buffer.delete(0, buffer.length());
    }
}
