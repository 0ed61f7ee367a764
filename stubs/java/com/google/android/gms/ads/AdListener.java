/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: no served
 * version has the API the app calls. Initialization completes; every ad load reports "no fill"
 * through the callback the app registered, so the app's own fallbacks run.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
