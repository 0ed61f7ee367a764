/*
 * Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: the served version
 * lacks the one-argument initialization builder the app calls. Initialization completes; every ad
 * load reports a failure (no fill) through the listener the app set, so the app's own fallbacks run.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never loads; posts a no-fill failure to the listener instead.
     */
    public void loadAd() {
        if (listener != null)
            AppLovinSdk.post(() -> listener.onAdLoadFailed(adUnitId, new MaxError()));
    }

    public void startAutoRefresh() {
    }
}
