/*
 * Shows a Google Mobile Ads banner inside the host layout, or hands the slot to the next banner
 * source when loading fails. On load, any earlier children of bannerAdView are cleared and
 * adMobBannerView is attached. On failure, the layout is cleared and adsUtils.loadBanner is called
 * again with pos + 1. For example, a failure at pos 0 asks for source 1.
 */
package com.drasanix.india.utils

import android.app.Activity
import android.util.Log
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.drasanix.india.interface_mgr.Ads_Utils_Callback_Manager

class AdmobBannerAdListener(
    val bannerAdView: RelativeLayout,
    val adsUtils: CustomAdsUtils,
    val activity: Activity,
    val lifecycle: Lifecycle,
    val callbackManager: Ads_Utils_Callback_Manager,
    val pos: Int,
    val adMobBannerView: AdView
) : AdListener() {


    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // The LoadAdError is not logged, so the failure reason is lost here.
        Log.e("onAdFailedToLoad: ", " =========")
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

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("onAdLoaded: ", " =========")
        try {
            if (bannerAdView.childCount > 0) {
                // removeAllViewsInLayout skips the layout request; the addView that follows
                // requests one anyway.
                bannerAdView.removeAllViewsInLayout()
            }
        } catch (e: Exception) {
        } finally {
            // This is in finally, so the banner is attached even if clearing the old children
            // throws.
            bannerAdView.addView(adMobBannerView)
        }
    }
}
