/*
 * Shows a small title-less progress dialog over a transparent window sized to its content, with a
 * label that shows the given title or a default loading message. Back presses and outside touches
 * cannot cancel it, so the caller must dismiss it.
 */
package com.drasanix.india.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.drasanix.india.R

data class ProgressPopup(
    val cntxt: Context,
    val title: String = "Ads will loading..."
) : Dialog(cntxt) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.popup_progressbar)

        val progressbarLabel = findViewById<AppCompatTextView>(R.id.progressbar_label)
        progressbarLabel.text = title


        setCanceledOnTouchOutside(false)

        // Set Dialog Width and Height
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
