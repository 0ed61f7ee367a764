package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class EmptyStateTest extends AppTestSupport {

    /** With no playlist in the history and none configured, the main screen offers to add one. */
    @Test
    public void mainScreenOffersToAddAPlaylist() throws Exception {
        // An empty default_playlist_url means no playlist is configured.
        serveChangedSettings(settings -> settings.getJSONObject("Playlist_Detail").put("default_playlist_url", ""));

        MainActivity main = startToEmptyState();
        assertEquals("No playlist yet. Add one by its address, from a file or with a QR code.",
                ((TextView) main.findViewById(R.id.txt_PlaylistDetail)).getText().toString());
        assertTrue(main.findViewById(R.id.fab_Add).isEnabled());
        // With no playlist the tabs are hidden, not shown empty.
        assertEquals(View.GONE, main.findViewById(R.id.tab).getVisibility());
    }
}
