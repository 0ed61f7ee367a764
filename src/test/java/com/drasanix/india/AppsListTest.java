package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class AppsListTest extends AppTestSupport {

    /** An apps list that does not answer leaves the main screen showing the playlist, not its progress bar. */
    @Test
    public void unansweredAppsListStillShowsTheChannels() throws Exception {
        // The server has no file for this address, so the apps list does not answer.
        serveChangedSettings(settings -> settings.put("App_ads", new JSONObject().put("app_list_url", BASE + "missing-apps.json")));
        MainActivity main = startApp();
        // All six channels of the sample playlist show.
        assertEquals(6, channelNames(main).size());
    }
}
