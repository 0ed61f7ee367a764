package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.drasanix.india.host.LocalServer;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.popup.AffiliateAdsPopup;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StartUpPromoTest extends AppTestSupport {

    /** A start-up promo of the settings shows once the playlist is up; closing it remembers its code. */
    @Test
    public void startUpPromoShowsOnce() throws Exception {
        server.close();
        Path data = Files.createTempDirectory("data");
        Files.copy(Paths.get("stubs/data/database.json"), data.resolve("database.json"));
        Files.copy(Paths.get("stubs/data/playlist.m3u"), data.resolve("playlist.m3u"));
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/settings.json"))));
        settings.getJSONObject("TV_Data").getJSONObject("Settings").put("Start_Up_Popup", new JSONObject()
                .put("is_start_up_popup", true).put("reminder_code", "promo-1").put("mode", "affiliate")
                .put("full_title", "Partner Deal").put("description", "A deal of a partner.")
                .put("banner_url", BASE + "img/banner.png").put("website_url", BASE + "privacy.html"));
        Files.write(data.resolve("settings.json"), settings.toString().getBytes());
        server = new LocalServer(data);

        startApp();
        AffiliateAdsPopup promo = host.runUntilOnTop(AffiliateAdsPopup.class, 10000);
        assertEquals("A deal of a partner.", ((TextView) promo.findViewById(R.id.txt_Description)).getText().toString());
        promo.findViewById(R.id.btn_No).performClick();
        host.runUntilOnTop(MainActivity.class, 5000);
        assertEquals("promo-1", SharedPreferenceManager.get_SharePreferences().getString("start_up_remind_code", ""));
    }
}
