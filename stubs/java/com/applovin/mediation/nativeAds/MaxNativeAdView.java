/*
 * Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: the served version
 * lacks the one-argument initialization builder the app calls. Initialization completes; every ad
 * load reports a failure (no fill) through the listener the app set, so the app's own fallbacks run.
 */
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    private final Button callToActionButton;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(binder.layoutResourceId, this);
        callToActionButton = findViewById(binder.callToActionButtonId);
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
