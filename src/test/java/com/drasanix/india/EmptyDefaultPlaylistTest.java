package com.drasanix.india;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmptyDefaultPlaylistTest extends AppTestSupport {

    /** A configured default playlist without channels (a page that is no playlist) ends in the empty state. */
    @Test
    public void defaultPlaylistWithoutChannelsEndsInTheEmptyState() throws Exception {
        // privacy.html is served but holds no channels, so loading it as a playlist yields none.
        serveChangedSettings(settings -> settings.getJSONObject("Playlist_Detail").put("default_playlist_url", BASE + "privacy.html"));

        MainActivity main = startToEmptyState();
        // Adding a playlist stays possible from the empty state.
        assertTrue(main.findViewById(R.id.fab_Add).isEnabled());
    }
}
