package com.drasanix.india.jplaylistparser;

import static org.junit.Assert.assertEquals;

import com.drasanix.india.jplaylistparser.exception.JPlaylistParserException;
import com.drasanix.india.jplaylistparser.parser.AutoDetectParser;
import com.drasanix.india.jplaylistparser.playlist.Playlist;
import com.drasanix.india.jplaylistparser.playlist.PlaylistEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaylistParserTest {

    /**
     * A fresh Playlist per call keeps the entries of different tests apart.
     */
    private static Playlist parse(String url, String text) throws Exception {
        Playlist playlist = new Playlist();
        new AutoDetectParser().parse(url, text, playlist);
        return playlist;
    }

    @Test
    public void m3uTextBecomesEntries() throws Exception {
        // EXTINF attributes map to keys: tvg-logo to logo, group-title to group_title, tvg-country
        // to country. The text after the comma is the title, and the next line is the uri.
        Playlist playlist = parse("http://127.0.0.1/list.m3u",
                "#EXTM3U\n"
                        + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1/a.png\" group-title=\"News\" tvg-country=\"IN\",News One\n"
                        + "http://127.0.0.1/news1.m3u8\n"
                        + "#EXTINF:-1 group-title=\"Sports\",Sports Two\n"
                        + "http://127.0.0.1/sports2.m3u8\n");
        assertEquals(2, playlist.getPlaylistEntries().size());
        PlaylistEntry first = playlist.getPlaylistEntries().get(0);
        assertEquals("News One", first.get("title"));
        assertEquals("http://127.0.0.1/news1.m3u8", first.get("uri"));
        assertEquals("http://127.0.0.1/a.png", first.get("logo"));
        assertEquals("News", first.get("group_title"));
        assertEquals("IN", first.get("country"));
        // The second entry has no logo or country, and its group title is still read.
        assertEquals("Sports", playlist.getPlaylistEntries().get(1).get("group_title"));
    }

    @Test
    public void plainAddressesBecomeOneEntryEach() throws Exception {
        // Without #EXTM3U, each line of plain text becomes one entry holding only a uri.
        Playlist playlist = parse("http://127.0.0.1/list.txt",
                "http://127.0.0.1/one.m3u8\nhttp://127.0.0.1/two.m3u8\nhttp://127.0.0.1/three.m3u8\n");
        assertEquals(3, playlist.getPlaylistEntries().size());
        assertEquals("http://127.0.0.1/one.m3u8", playlist.getPlaylistEntries().get(0).get("uri"));
        assertEquals("http://127.0.0.1/three.m3u8", playlist.getPlaylistEntries().get(2).get("uri"));
    }

    @Test
    public void emptyQuotedAttributeEndsAtItsOwnQuote() throws Exception {
        // The empty tvg-logo must end at its own closing quote, or it would swallow group-title.
        Playlist playlist = parse("http://127.0.0.1/list.m3u",
                "#EXTM3U\n#EXTINF:-1 tvg-logo=\"\" group-title=\"Movies\",Film Channel\nhttp://127.0.0.1/film.m3u8\n");
        PlaylistEntry entry = playlist.getPlaylistEntries().get(0);
        assertEquals("", entry.get("logo"));
        assertEquals("Movies", entry.get("group_title"));
        assertEquals("Film Channel", entry.get("title"));
    }

    @Test
    public void windowsLineEndingsAndFractionalDurations() throws Exception {
        // CRLF endings must leave no \r in the uri or title, and a 10.5 duration must not stop the
        // attributes being read.
        Playlist playlist = parse("http://127.0.0.1/list.m3u",
                "#EXTM3U\r\n#EXTINF:10.5 group-title=\"News\",News One\r\nhttp://127.0.0.1/news1.m3u8\r\n");
        PlaylistEntry entry = playlist.getPlaylistEntries().get(0);
        assertEquals("http://127.0.0.1/news1.m3u8", entry.get("uri"));
        assertEquals("News One", entry.get("title"));
        assertEquals("News", entry.get("group_title"));
    }

    @Test(expected = JPlaylistParserException.class)
    public void unsupportedFormatIsRefused() throws Exception {
        // XSPF text is refused with the parser's own exception.
        parse("http://127.0.0.1/list.xspf", "<?xml version=\"1.0\"?><playlist/>");
    }

    @Test(expected = JPlaylistParserException.class)
    public void textWithoutAddressesIsRefused() throws Exception {
        // An EXTINF with no address line after it yields no entries, and that is refused rather
        // than given back as an empty playlist.
        parse("http://127.0.0.1/list.m3u", "#EXTM3U\n#EXTINF:-1,Nothing\n");
    }
}
