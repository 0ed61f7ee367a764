package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drasanix.india.popup.CustomAdDialog;
import com.drasanix.india.popup.FeedbackPopup;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AdsInterstitialTest extends AppTestSupport {

    private CustomAdDialog houseAd() {
        // The latest dialog may be another one, such as the consent dialog, until the house
        // interstitial shows. The wait is up to 20 s.
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomAdDialog && ShadowDialog.getLatestDialog().isShowing(), 20000);
        return (CustomAdDialog) ShadowDialog.getLatestDialog();
    }

    /** The app's completion of an interstitial, which it logs. */
    private static int completions() {
        // The tag includes the colon and space, and must match the app's log tag exactly.
        return ShadowLog.getLogsForTag("showComplete: ").size();
    }

    /**
     * Changing tab asks for an interstitial: AdMob has no fill, so the house interstitial shows, and closing it
     * completes the request. A later request from another screen shows there, and back completes it too.
     */
    @Test
    public void interstitialFallsBackToTheHouseAd() throws Exception {
        serveChangedSettings(AdsTest::adsSettings);
        MainActivity main = startApp();
        selectTab(main, "News");
        CustomAdDialog ad = houseAd();
        ad.findViewById(R.id.btn_close).performClick();
        assertTrue(!ad.isShowing());
        // Exactly one completion: closing must complete the request once, not twice.
        assertEquals(1, completions());

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Feedback, 0);
        FeedbackPopup feedback = host.runUntilOnTop(FeedbackPopup.class, 5000);
        CustomAdDialog second = houseAd();
        // The second ad shows over the feedback screen, with that screen as its context, not the
        // main screen.
        assertSame(feedback, second.getCntxt());
        second.onBackPressed();
        // One step lets the dismissal from back run before it is checked.
        host.step();
        assertTrue(!second.isShowing());
        assertEquals(2, completions());
    }
}
