/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: no served
 * version has the API the app calls. Initialization completes; every ad load reports "no fill"
 * through the callback the app registered, so the app's own fallbacks run.
 */
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {

    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    MediaContent getMediaContent();

    void performClick(String assetName);

    interface MediaContent {

        VideoController getVideoController();
    }

    interface VideoController {

        boolean hasVideoContent();
    }

    interface OnCustomFormatAdLoadedListener {

        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {

        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
