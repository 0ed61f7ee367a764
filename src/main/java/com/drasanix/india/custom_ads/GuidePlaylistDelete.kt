/*
 * Holds the same three Gson-mapped guide fields, is_guide, guide_title and guide_description, as a
 * separate type.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * All three values are nullable, so a caller must check each before using it.
 */
data class GuidePlaylistDelete(

    @SerializedName("is_guide")
    var isGuide: Boolean? = null,

    @SerializedName("guide_title")
    var guideTitle: String? = null,

    @SerializedName("guide_description")
    var guideDescription: String? = null
)
