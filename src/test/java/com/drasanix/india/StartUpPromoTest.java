package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.popup.AffiliateAdsPopup;

import org.json.JSONObject;
import org.junit.Test;

public class StartUpPromoTest extends AppTestSupport {

    /** A start-up promo of the settings shows once the playlist is up; closing it remembers its code. */
    @Test
    public void startUpPromoShowsOnce() throws Exception {
        serveChangedSettings(settings -> settings.put("Start_Up_Popup", new JSONObject()
                .put("is_start_up_popup", true).put("reminder_code", "promo-1").put("mode", "affiliate")
                .put("full_title", "Partner Deal").put("description", "A deal of a partner.")
                .put("banner_url", BASE + "img/banner.png").put("website_url", BASE + "privacy.html")));

        startApp();
        // The promo comes up by itself after start; no action opens it.
        AffiliateAdsPopup promo = host.runUntilOnTop(AffiliateAdsPopup.class, 10000);
        assertEquals("A deal of a partner.", ((TextView) promo.findViewById(R.id.txt_Description)).getText().toString());
        // Only btn_No closes the promo here, and the stored code is checked after it.
        promo.findViewById(R.id.btn_No).performClick();
        host.runUntilOnTop(MainActivity.class, 5000);
        // With an empty default, a code that was never stored fails the check.
        assertEquals("promo-1", SharedPreferenceManager.get_SharePreferences().getString("start_up_remind_code", ""));
    }
}
