/*
 * Handles AppLovin MAX banner events for one slot. It either logs them or passes the slot on to
 * the next banner source. Two failures trigger the fallback: a failed load and a failed display.
 * In both cases bannerAdView is cleared and adsUtils.loadBanner runs with pos + 1. The other
 * events only log. This listener holds no ad view of its own, so it never adds anything to
 * bannerAdView.
 */
package com.drasanix.india.utils

import android.app.Activity
import android.util.Log
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.drasanix.india.interface_mgr.Ads_Utils_Callback_Manager

class AppLovinBannerAdListener(
    val bannerAdView: RelativeLayout,
    val adsUtils: CustomAdsUtils, val activity: Activity, val lifecycle: Lifecycle,
    val callbackManager: Ads_Utils_Callback_Manager,
    val pos: Int
) : MaxAdViewAdListener {
    /**
     * Only logs. Nothing is attached to bannerAdView in this callback.
     */
    override fun onAdLoaded(ad: MaxAd) {
        Log.e("commonRenewAd: ", " Step 5")
        Log.e("onAdLoaded: ", " =========  AppLovin")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Log.e("onAdDisplayed: ", " =========  AppLovin")
    }

    override fun onAdHidden(ad: MaxAd) {
        Log.e("onAdHidden: ", " =========  AppLovin")
    }

    override fun onAdClicked(ad: MaxAd) {
        Log.e("onAdClicked: ", " =========  AppLovin")
    }

    /**
     * The error and adUnitId are not logged, and execution falls through to the next source.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.e("onAdLoadFailed: ", " =========  AppLovin")
        try {
            if (bannerAdView.childCount > 0) {
                bannerAdView.removeAllViews()
            }
        } catch (e: Exception) {
        } finally {
            // Try the next banner source
            adsUtils.loadBanner(activity, lifecycle, bannerAdView, callbackManager, pos + 1)
        }
    }

    /**
     * A failure here comes after a successful load. The slot still advances, so the same pos can
     * fall back once after onAdLoaded has fired.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.e("onAdDisplayFailed: ", " =========  AppLovin" + " ======  " + error)
        try {
            if (bannerAdView.childCount > 0) {
                bannerAdView.removeAllViews()
            }
        } catch (e: Exception) {
        } finally {
            // This runs in finally, so the next source is requested even if clearing the layout
            // throws.
            adsUtils.loadBanner(activity, lifecycle, bannerAdView, callbackManager, pos + 1)
        }
    }

    override fun onAdExpanded(ad: MaxAd) {
        Log.e("onAdExpanded: ", " =========  AppLovin")
    }

    override fun onAdCollapsed(ad: MaxAd) {
        Log.e("onAdCollapsed: ", " =========  AppLovin")
    }
}
