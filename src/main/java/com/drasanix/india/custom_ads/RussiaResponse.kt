/*
 * Wraps the JSON object under the TV_Data key as a nullable TVData.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class RussiaResponse(

    @SerializedName("TV_Data")
    var tvData: TVData? = null
)
