package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Native ad unit ids by size. Each one is null when its key is absent.
 */
data class IdUnitNativeMultiple(
    @SerializedName("manual")
    var manual: String? = null,
    @SerializedName("small")
    var small: String? = null,
    @SerializedName("medium")
    var medium: String? = null
)
