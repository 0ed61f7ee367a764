/*
 * Holds a nullable guide flag, title and description that Gson maps from JSON by the annotated
 * keys.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * The properties are var, so they can still be changed after the object is built.
 */
data class GuidePlaylistShare(

    @SerializedName("is_guide")
    var isGuide: Boolean? = null,

    @SerializedName("guide_title")
    var guideTitle: String? = null,

    @SerializedName("guide_description")
    var guideDescription: String? = null
)
