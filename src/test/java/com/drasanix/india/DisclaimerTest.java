package com.drasanix.india;

import static org.junit.Assert.assertFalse;

import com.drasanix.india.host.LocalServer;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.popup.DisclaimerPopup;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DisclaimerTest extends AppTestSupport {

    /** A disclaimer the settings force shows on the first open, and accepting it is remembered. */
    @Test
    public void forcedDisclaimerShowsOnTheFirstOpen() throws Exception {
        server.close();
        Path data = Files.createTempDirectory("data");
        Files.copy(Paths.get("stubs/data/database.json"), data.resolve("database.json"));
        Files.copy(Paths.get("stubs/data/playlist.m3u"), data.resolve("playlist.m3u"));
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/settings.json"))));
        settings.getJSONObject("TV_Data").getJSONObject("Settings").getJSONObject("Disclaimer_App").put("is_force_approved", true);
        Files.write(data.resolve("settings.json"), settings.toString().getBytes());
        server = new LocalServer(data);

        startApp();
        DisclaimerPopup disclaimer = host.runUntilOnTop(DisclaimerPopup.class, 10000);
        disclaimer.findViewById(R.id.btn_Yes).performClick();
        host.runUntilOnTop(MainActivity.class, 5000);
        assertFalse(SharedPreferenceManager.get_SharePreferences().getBoolean("is_first_time_open", true));
    }
}
