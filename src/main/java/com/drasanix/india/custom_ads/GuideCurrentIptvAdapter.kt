/*
 * Gson model for a guide entry: a flag, a title and a description, each nullable and defaulting to
 * null.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class GuideCurrentIptvAdapter(
    @SerializedName("is_guide")
    var isGuide: Boolean? = null,
    @SerializedName("guide_title")
    var guideTitle: String? = null,
    @SerializedName("guide_description")
    var guideDescription: String? = null
)
