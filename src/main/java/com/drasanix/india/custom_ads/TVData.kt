/*
 * Maps the JSON "Settings" object through Gson; stays null when the key is absent.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class TVData(
    @SerializedName("Settings")
    var settings: Settings? = null
)
