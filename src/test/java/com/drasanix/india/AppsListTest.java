package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import com.drasanix.india.host.LocalServer;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppsListTest extends AppTestSupport {

    /** Serves the sample data with an App_ads section in the settings, in place of old. */
    static LocalServer serveAppsSettings(LocalServer old, JSONObject appAds) throws Exception {
        old.close();
        Path data = Files.createTempDirectory("data");
        for (String file : new String[]{"database.json", "playlist.m3u", "apps.json"})
            Files.copy(Paths.get("stubs/data", file), data.resolve(file));
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/settings.json"))));
        settings.getJSONObject("TV_Data").getJSONObject("Settings").put("App_ads", appAds);
        Files.write(data.resolve("settings.json"), settings.toString().getBytes());
        return new LocalServer(data);
    }

    /** An apps list that does not answer leaves the main screen showing the playlist, not its progress bar. */
    @Test
    public void unansweredAppsListStillShowsTheChannels() throws Exception {
        server = serveAppsSettings(server, new JSONObject().put("app_list_url", BASE + "missing-apps.json"));
        MainActivity main = startApp();
        assertEquals(6, channelNames(main).size());
    }
}
