package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drasanix.india.host.LocalServer;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class EmptyStateTest extends AppTestSupport {

    /** With no playlist in the history and none configured, the main screen offers to add one. */
    @Test
    public void mainScreenOffersToAddAPlaylist() throws Exception {
        server.close();
        Path data = Files.createTempDirectory("data");
        Files.copy(Paths.get("stubs/data/database.json"), data.resolve("database.json"));
        Files.write(data.resolve("settings.json"), new String(Files.readAllBytes(Paths.get("stubs/data/settings.json")))
                .replace(BASE + "playlist.m3u", "").getBytes());
        server = new LocalServer(data);

        host.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.drasanix.india", Splash.class.getName()));
        acceptTerms(host.runUntilOnTop(com.drasanix.india.popup.TermsPopup.class, 30000));
        answerConsent(true);
        MainActivity main = host.runUntil(a -> a instanceof MainActivity
                && a.findViewById(R.id.ll_iptv_label).getVisibility() == View.VISIBLE, 30000);
        assertEquals("No playlist yet. Add one by its address, from a file or with a QR code.",
                ((TextView) main.findViewById(R.id.txt_PlaylistDetail)).getText().toString());
        assertTrue(main.findViewById(R.id.fab_Add).isEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.tab).getVisibility());
    }
}
