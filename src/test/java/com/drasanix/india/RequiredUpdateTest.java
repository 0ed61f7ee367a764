package com.drasanix.india;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drasanix.india.popup.RedirectAppPopup;

import org.json.JSONObject;
import org.junit.Test;

public class RequiredUpdateTest extends AppTestSupport {

    /** Back on a required update's popup does what its missing CLOSE would: the app goes to the background. */
    @Test
    public void backOnARequiredUpdateLeavesTheApp() throws Exception {
        // Setting is_update_require to true makes this the required kind of popup, so back must
        // leave the app.
        serveChangedSettings(settings -> settings.put("App_Redirect_Popup", new JSONObject()
                .put("is_popup_dialog", true).put("is_update_require", true).put("title", "Moved")
                .put("website_url", BASE + "privacy.html")));
        startApp();
        RedirectAppPopup popup = host.runUntilOnTop(RedirectAppPopup.class, 10000);
        popup.onBackPressed();
        // The popup itself is the activity checked for going to the background.
        assertTrue(shadowOf(popup).isTaskMovedToBack());
    }
}
