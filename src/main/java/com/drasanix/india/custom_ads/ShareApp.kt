/*
 * Gson model of share settings: each property binds to the snake_case JSON key in its annotation,
 * and all default to null, so absent keys stay null.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class ShareApp(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,
    @SerializedName("is_share_app")
    var isShareApp: Boolean? = null,
    @SerializedName("share_message_app")
    var shareMessageApp: String? = null,
    @SerializedName("share_message_iptv")
    var shareMessageIptv: String? = null,
    @SerializedName("share_message_link")
    var shareMessageLink: String? = null
)
