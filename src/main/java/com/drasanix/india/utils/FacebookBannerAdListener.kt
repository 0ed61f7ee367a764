/*
 * Shows a Meta Audience Network banner in the host layout, or falls back to the next banner source
 * on error. The banner view is passed as a Ref.ObjectRef, and its element is only read when the
 * load completes. So the AdView can be assigned to the holder after this listener is built. An
 * error clears bannerAdView and calls adsUtils.loadBanner with pos + 1.
 */
package com.drasanix.india.utils

import android.app.Activity
import android.util.Log
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.drasanix.india.interface_mgr.Ads_Utils_Callback_Manager
import kotlin.jvm.internal.Ref

class FacebookBannerAdListener(
    val bannerAdView: RelativeLayout,
    val adsUtils: CustomAdsUtils,
    val activity: Activity,
    val lifecycle: Lifecycle,
    val callbackManager: Ads_Utils_Callback_Manager,
    val pos: Int,
    val facebookBannerView: Ref.ObjectRef<AdView>
) : AdListener {
    override fun onError(ad: Ad?, adError: AdError?) {
        // adError is nullable, so a safe call is used. A null error logs the text "null".
        Log.e("onAdFailedToLoad: ", " =========  " + adError?.errorMessage)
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

    override fun onAdLoaded(ad: Ad?) {
        try {
            if (bannerAdView.childCount > 0) {
                bannerAdView.removeAllViewsInLayout()
            }
        } catch (e: Exception) {
        } finally {
            // The holder is read at this moment. The view attached is whatever the Ref holds when
            // the load finishes, and this is in finally, so it happens even if clearing throws.
            bannerAdView.addView(facebookBannerView.element)
        }
    }

    override fun onAdClicked(ad: Ad?) {
    }

    override fun onLoggingImpression(ad: Ad?) {
    }
}
