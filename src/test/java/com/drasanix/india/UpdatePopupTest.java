package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.popup.UpdateAppPopup;

import org.json.JSONObject;
import org.junit.Test;

public class UpdatePopupTest extends AppTestSupport {

    /** Settings naming a newer version open the update popup once the playlist shows; its link opens the page. */
    @Test
    public void newerVersionOpensTheUpdatePopup() throws Exception {
        serveChangedSettings(settings -> settings.put("App_Update_Information", new JSONObject()
                .put("is_popup_dialog", true).put("is_update_require", false).put("updated_version_code", 2)
                .put("title", "New version").put("default_message", "Version 2 is out.")
                .put("website_url", BASE + "privacy.html").put("is_system_browser", false)));

        startApp();
        UpdateAppPopup popup = host.runUntilOnTop(UpdateAppPopup.class, 10000);
        assertEquals("New version", ((TextView) popup.findViewById(R.id.txt_Title)).getText().toString());
        // btn_Neutral is the link button.
        popup.findViewById(R.id.btn_Neutral).performClick();
        BrowserPage page = host.runUntilOnTop(BrowserPage.class, 5000);
        assertEquals(BASE + "privacy.html", page.getIntent().getDataString());
    }
}
