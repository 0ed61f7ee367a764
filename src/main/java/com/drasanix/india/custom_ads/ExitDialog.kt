/*
 * Gson model for exit-dialog text, holding a title and a message, each null when its key is
 * missing.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class ExitDialog (
        @SerializedName("is_override")
        var isOverride: Boolean? = null,

        @SerializedName("exit_title")
        var exitTitle: String? = null,

        @SerializedName("exit_message")
        var exitMessage: String? = null
)
