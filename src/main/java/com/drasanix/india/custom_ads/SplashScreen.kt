/*
 * Gson model of splash text: registrationDetail1 and registrationDetail read separate JSON keys,
 * and any absent key leaves its nullable property null.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class SplashScreen(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,
    @SerializedName("registration_detail1")
    var registrationDetail1: String? = null,
    @SerializedName("registration_detail")
    var registrationDetail: String? = null,
    @SerializedName("version_detail")
    var versionDetail: String? = null
)
