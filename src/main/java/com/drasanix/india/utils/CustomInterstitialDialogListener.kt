package com.drasanix.india.utils

import com.drasanix.india.popup.CustomAdDialog

/**
 * Calls the interstitial's completion callback on dismiss; a failed image leaves the dialog to
 * its close button.
 */
class CustomInterstitialDialogListener(private val callback: () -> Unit) : CustomAdDialog.DialogInterface {
    override fun onDismiss() {
        callback()
    }

    override fun onFailed() {

    }
}
