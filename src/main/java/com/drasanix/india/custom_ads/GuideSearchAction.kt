/*
 * Carries three nullable guide values that Gson fills from the keys is_guide, guide_title and
 * guide_description.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * A null isGuide cannot be tested as a plain Boolean without a null check first.
 */
data class GuideSearchAction(

    @SerializedName("is_guide")
    var isGuide: Boolean? = null,

    @SerializedName("guide_title")
    var guideTitle: String? = null,

    @SerializedName("guide_description")
    var guideDescription: String? = null
)
