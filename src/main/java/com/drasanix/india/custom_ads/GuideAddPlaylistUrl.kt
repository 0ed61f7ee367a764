/*
 * Holds a guide flag, title and description that Gson reads from snake_case JSON keys.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a no-argument constructor exists.
 */
data class GuideAddPlaylistUrl(
    @SerializedName("is_guide")
    var isGuide: Boolean? = null,
    @SerializedName("guide_title")
    var guideTitle: String? = null,
    @SerializedName("guide_description")
    var guideDescription: String? = null
)
