/*
 * Gson model for a guide entry: three nullable fields, each filled only when its JSON key is
 * present.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class GuideNavigationDrawer(
    @SerializedName("is_guide")
    var isGuide: Boolean? = null,
    @SerializedName("guide_title")
    var guideTitle: String? = null,
    @SerializedName("guide_description")
    var guideDescription: String? = null
)
