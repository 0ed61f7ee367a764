package com.drasanix.india;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

public class PlanetTokenTest extends AppTestSupport {

    /** A Planet server that gives no token leaves no progress dialog on the screen. */
    @Test
    public void planetWithoutTokenClosesItsProgress() throws Exception {
        // planet_url now points at a folder whose api.php answers with an empty LIVETV object, so
        // no token comes.
        Path data = serveChangedSettings(settings -> settings.getJSONObject("Live_Stream_Settings").put("planet_url", BASE + "notoken/"));
        Files.createDirectory(data.resolve("notoken"));
        Files.write(data.resolve("notoken/api.php"), "{\"LIVETV\":{}}".getBytes());
        MainActivity main = openPlaylist(BASE + "channels.json");
        selectTab(main, "News");
        tapChannel(main, "Planet One");
        // The progress dialog must already show right after the tap, before the token request is
        // answered.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        host.runUntil(() -> !progress.isShowing(), 10000);
        // Without a token no player opens.
        assertTrue(host.top() instanceof MainActivity);
    }
}
