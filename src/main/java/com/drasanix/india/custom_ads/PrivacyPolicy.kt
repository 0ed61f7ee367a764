/*
 * Gson fills this from a JSON object by annotated key.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Three Boolean flags and one String, each null when its key is absent.
 */
data class PrivacyPolicy(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,
    @SerializedName("is_privacy_policy")
    var isPrivacyPolicy: Boolean? = null,
    @SerializedName("is_system_browser")
    var isSystemBrowser: Boolean? = null,
    @SerializedName("privacy_policy")
    var privacyPolicy: String? = null
)
