/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: no served
 * version has the API the app calls. Initialization completes; every ad load reports "no fill"
 * through the callback the app registered, so the app's own fallbacks run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static final int FULL_WIDTH = -1;

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Keeps only the width; the SDK also works out a banner height.
        return new AdSize(width);
    }
}
