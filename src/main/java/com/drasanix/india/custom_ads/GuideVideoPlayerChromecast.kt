/*
 * Maps three guide values from JSON through Gson, keeping each nullable with a null default.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, two instances with equal flag, title and description compare equal.
 */
data class GuideVideoPlayerChromecast(

    @SerializedName("is_guide")
    var isGuide: Boolean? = null,

    @SerializedName("guide_title")
    var guideTitle: String? = null,

    @SerializedName("guide_description")
    var guideDescription: String? = null
)
