package com.drasanix.india;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.drasanix.india.popup.CustomAdDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsInterstitialTest extends AppTestSupport {

    /** Changing tab asks for an interstitial: AdMob has no fill, so the house interstitial shows. */
    @Test
    public void interstitialFallsBackToTheHouseAd() throws Exception {
        serveChangedSettings(AdsTest::adsSettings);
        MainActivity main = startApp();
        selectTab(main, "News");
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomAdDialog && ShadowDialog.getLatestDialog().isShowing(), 20000);
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.btn_close).performClick();
        assertTrue(!ad.isShowing());
    }
}
