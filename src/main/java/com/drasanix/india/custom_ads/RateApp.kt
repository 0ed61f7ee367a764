/*
 * Gson maps rate-app settings from JSON: override and enable flags, a package ID, a rating URL and
 * a prompt message.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class RateApp(
  @SerializedName("is_override") var isOverride:Boolean?=null,
  @SerializedName("is_rate_app") var isRateApp:Boolean?=null,
  @SerializedName("package_id") var packageId:String?=null,
  @SerializedName("rate_app_url") var rateAppUrl:String?=null,
  @SerializedName("rate_message") var rateMessage:String?=null
)
