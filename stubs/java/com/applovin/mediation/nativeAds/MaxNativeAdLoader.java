/*
 * Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: the served version
 * lacks the one-argument initialization builder the app calls. Initialization completes; every ad
 * load reports a failure (no fill) through the listener the app set, so the app's own fallbacks run.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never loads; posts a no-fill failure instead.
     */
    public void loadAd(MaxNativeAdView nativeAdView) {
        if (listener != null)
            AppLovinSdk.post(() -> listener.onNativeAdLoadFailed(adUnitId, new MaxError()));
    }

    public void destroy(MaxAd ad) {
    }
}
