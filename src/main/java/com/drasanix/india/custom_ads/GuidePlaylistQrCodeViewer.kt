/*
 * Maps the JSON keys is_guide, guide_title and guide_description onto three nullable properties
 * through Gson annotations.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also gives this class a constructor taking no
 * arguments.
 */
data class GuidePlaylistQrCodeViewer(

    @SerializedName("is_guide")
    var isGuide: Boolean? = null,

    @SerializedName("guide_title")
    var guideTitle: String? = null,

    @SerializedName("guide_description")
    var guideDescription: String? = null
)
