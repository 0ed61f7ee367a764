package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * One guide step. isGuide is null when the key is absent.
 */
data class GuideVideoPlayerReportChannel(
    @SerializedName("is_guide")
    var isGuide: Boolean? = null,
    @SerializedName("guide_title")
    var guideTitle: String? = null,
    @SerializedName("guide_description")
    var guideDescription: String? = null
)
