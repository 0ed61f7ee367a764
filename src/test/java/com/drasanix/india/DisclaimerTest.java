package com.drasanix.india;

import static org.junit.Assert.assertFalse;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.popup.DisclaimerPopup;

import org.junit.Test;

public class DisclaimerTest extends AppTestSupport {

    /** A disclaimer the settings force shows on the first open, and accepting it is remembered. */
    @Test
    public void forcedDisclaimerShowsOnTheFirstOpen() throws Exception {
        // is_force_approved under Disclaimer_App makes the disclaimer show before the main screen.
        serveChangedSettings(settings -> settings.getJSONObject("Disclaimer_App").put("is_force_approved", true));

        startApp();
        DisclaimerPopup disclaimer = host.runUntilOnTop(DisclaimerPopup.class, 10000);
        disclaimer.findViewById(R.id.btn_Yes).performClick();
        host.runUntilOnTop(MainActivity.class, 5000);
        // The read defaults to true, so false proves the flag was written after accepting.
        assertFalse(SharedPreferenceManager.get_SharePreferences().getBoolean("is_first_time_open", true));
    }
}
