/*
 * Holds settings read by Gson. Each field is tied to a snake_case JSON key by @SerializedName and
 * is nullable with a null default, so a key missing from the JSON leaves its field null.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class VideoPlayerSettings(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,
    @SerializedName("is_trial_version")
    var isTrialVersion: Boolean? = null,
    @SerializedName("trial_version_top_text")
    var trialVersionTopText: String? = null,
    @SerializedName("trial_version_bottom_text")
    var trialVersionBottomText: String? = null,
    @SerializedName("trial_version_height")
    var trialVersionHeight: Int? = null,
    @SerializedName("trial_version_bg_color")
    var trialVersionBgColor: String? = null,
    @SerializedName("trial_version_text_color")
    var trialVersionTextColor: String? = null,
)
