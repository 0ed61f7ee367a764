package com.drasanix.india;

import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;

public class AppsPopupOffTest extends AppTestSupport {

    /** Settings that switch the apps popup off keep it closed after the apps list loads. */
    @Test
    public void appsPopupSwitchedOffStaysClosed() throws Exception {
        serveChangedSettings(settings -> settings.put("App_ads", new JSONObject().put("app_list_url", BASE + "apps.json").put("is_popup_dialog", false)));
        MainActivity main = startApp();
        // Two seconds gives a popup that would open after the list loads time to reach the top.
        runFor(2000);
        // The main screen is still on top, so no popup opened over it.
        assertSame(main, host.top());
    }
}
