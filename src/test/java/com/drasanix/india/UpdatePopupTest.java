package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.drasanix.india.host.LocalServer;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.popup.UpdateAppPopup;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdatePopupTest extends AppTestSupport {

    /** Settings naming a newer version open the update popup once the playlist shows; its link opens the page. */
    @Test
    public void newerVersionOpensTheUpdatePopup() throws Exception {
        server.close();
        Path data = Files.createTempDirectory("data");
        Files.copy(Paths.get("stubs/data/database.json"), data.resolve("database.json"));
        Files.copy(Paths.get("stubs/data/playlist.m3u"), data.resolve("playlist.m3u"));
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/settings.json"))));
        settings.getJSONObject("TV_Data").getJSONObject("Settings").put("App_Update_Information", new JSONObject()
                .put("is_popup_dialog", true).put("is_update_require", false).put("updated_version_code", 2)
                .put("title", "New version").put("default_message", "Version 2 is out.")
                .put("website_url", BASE + "privacy.html").put("is_system_browser", false));
        Files.write(data.resolve("settings.json"), settings.toString().getBytes());
        server = new LocalServer(data);

        startApp();
        UpdateAppPopup popup = host.runUntilOnTop(UpdateAppPopup.class, 10000);
        assertEquals("New version", ((TextView) popup.findViewById(R.id.txt_Title)).getText().toString());
        popup.findViewById(R.id.btn_Neutral).performClick();
        BrowserPage page = host.runUntilOnTop(BrowserPage.class, 5000);
        assertEquals(BASE + "privacy.html", page.getIntent().getDataString());
    }
}
