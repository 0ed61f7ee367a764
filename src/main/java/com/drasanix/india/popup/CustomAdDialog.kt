/*
 * Shows a full-screen ad dialog. It picks one image at random from the settings, loads it through
 * ImageLoadGlide and opens the settings link when the image is tapped. The dialog is its own Glide
 * callback: onSuccess hides the spinner shown before loading, and onLoadFailed reports to the
 * caller's DialogInterface. Closing by button or back press sends onDismiss to that listener.
 */
package com.drasanix.india.popup

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.drasanix.india.R
import com.drasanix.india.custom_ads.CustomAds
import com.drasanix.india.utils.imageutill.ImageLoadGlide
import java.util.Random

data class CustomAdDialog(
    val cntxt: Activity,
    val setting: CustomAds,
    val listener: DialogInterface
) : Dialog(cntxt, android.R.style.Theme_Black_NoTitleBar_Fullscreen), ImageLoadGlide.ImageLoad {
    /**
     * Views are looked up in onCreate, so they stay null until the dialog is first shown.
     */
    var progressbar: ProgressBar? = null
    var btnClose: AppCompatImageButton? = null
    var ivInterstitialImage: AppCompatImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_intra_ads)
        btnClose = findViewById(R.id.btn_close)
        ivInterstitialImage = findViewById(R.id.iv_interstitialImage)
        progressbar = findViewById(R.id.progressbar)

        btnClose?.setOnClickListener {
            dismiss()
            listener.onDismiss()
            // Only an explicit true opens the link, and only after the listener has been told of
            // the dismissal.
            if (setting.getCloseButtonToDirectWeb() == true)
                openPage()
        }

        ivInterstitialImage?.visibility = View.VISIBLE

        // nextInt needs a positive bound, so the image list must hold at least one entry; with
        // three images the index is 0, 1 or 2.
        var randomPosition = Random().nextInt(setting.getQurakaIntraImage().size)
        if (randomPosition >= setting.getQurakaIntraImage().size)
            randomPosition = setting.getQurakaIntraImage().size - 1

        // The spinner stays visible until onSuccess hides it; a failed load leaves it showing.
        progressbar?.visibility = View.VISIBLE
        ImageLoadGlide().imageLoad(
            setting.getQurakaIntraImage()[randomPosition],
            ivInterstitialImage, cntxt, this
        )

        ivInterstitialImage?.setOnClickListener {
            openPage()
        }

        // Outside touches do not close the dialog, so it ends only through the close button or
        // back, which tells the listener too.
        setCanceledOnTouchOutside(false)
        setOnCancelListener { listener.onDismiss() }

        // Set Dialog Width and Height
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first keeps the theme's other window settings and forces
        // only the size to fill the screen.
        params.copyFrom(window?.attributes)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    /**
     * Does nothing when the link is null. Otherwise it asks Chrome first and, if that start throws
     * (for example, when Chrome is not installed), retries with a plain view intent that any app
     * can handle.
     */
    private fun openPage() {
        val link = setting.getQurekaLink()
        if (link != null) {
            try {
                val intentBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                intentBrowser.setPackage("com.android.chrome")
                context.startActivity(intentBrowser)
            } catch (e: Exception) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    context.startActivity(intent)
                } catch (ex: Exception) {
                    // No app can open the link; ignore.
                }
            }

        }
    }

    interface DialogInterface {
        fun onDismiss()
        fun onFailed()
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ) {
        // Only the listener hears of the failure; the dialog stays open.
        listener.onFailed()
    }

    override fun onSuccess(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ) {
        progressbar?.visibility = View.GONE
    }
}
