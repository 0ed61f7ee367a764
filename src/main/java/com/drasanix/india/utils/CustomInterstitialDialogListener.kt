package com.drasanix.india.utils

import com.drasanix.india.popup.CustomAdDialog

/**
 * Does nothing on dismiss or failure, so callers using it get no follow-up action.
 */
class CustomInterstitialDialogListener : CustomAdDialog.DialogInterface {
    override fun onDismiss() {

    }

    override fun onFailed() {

    }
}
