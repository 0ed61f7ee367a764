package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;

public class SafetyLayerTest extends AppTestSupport {

    /** A permanent safety layer of the settings covers the banner with its overlay. */
    @Test
    public void permanentSafetyLayerCoversTheBanner() throws Exception {
        serveChangedSettings(settings -> {
            AdsTest.adsSettings(settings);
            // This is set on top of the ad settings AdsTest uses.
            settings.getJSONObject("Admob_Settings").getJSONObject("google_ads").put("is_permanent_safety_layer", true);
        });
        MainActivity main = startApp();
        RelativeLayout container = main.findViewById(R.id.rl_Ads_Container);
        // The layer is checked only once a banner is in the container and visible.
        host.runUntil(() -> container.getChildCount() > 0 && container.getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_Safety_Layer).getVisibility());
    }
}
