/*
 * Gson maps is_guide, guide_title and guide_description onto these nullable properties; any key
 * absent from the JSON stays null.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class GuideAddPlaylistWebSearch(
    @SerializedName("is_guide")
    var isGuide: Boolean? = null,
    @SerializedName("guide_title")
    var guideTitle: String? = null,
    @SerializedName("guide_description")
    var guideDescription: String? = null
)
