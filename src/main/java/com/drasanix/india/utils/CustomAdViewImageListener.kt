/*
 * Acts as the Glide callback for a custom banner image placed in the host layout. A failed image
 * load clears bannerAdView and asks adsUtils.loadBanner for the next source at pos + 1. A
 * successful load does nothing, so whatever Glide renders stays as it is.
 */
package com.drasanix.india.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.drasanix.india.interface_mgr.Ads_Utils_Callback_Manager
import com.drasanix.india.utils.imageutill.ImageLoadGlide

class CustomAdViewImageListener(
    val bannerAdView: RelativeLayout,
    val adsUtils: CustomAdsUtils,
    val activity: Activity,
    val lifecycle: Lifecycle,
    val callbackManager: Ads_Utils_Callback_Manager,
    val pos: Int
) : ImageLoadGlide.ImageLoad {
    /**
     * The GlideException is ignored. Any failure, whatever its cause, moves the slot to the next
     * source.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ) {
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
     * Intentionally empty. No view is added or removed on success.
     */
    override fun onSuccess(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ) {

    }
}
