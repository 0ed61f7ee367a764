/*
 * Gson maps remove-ads settings from JSON: a title, the in-app product SKU, prompt and success
 * messages, a banner URL and an override flag.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so callers must handle keys absent from the JSON.
 */
data class RemoveAdsSupport(
  @SerializedName("is_override") var isOverride:Boolean?=null,
  @SerializedName("remove_ads_title") var removeAdsTitle:String?=null,
  @SerializedName("inapp_remove_ads_sku") var inappRemoveAdsSku:String?=null,
  @SerializedName("inapp_remove_ads_message") var inappRemoveAdsMessage:String?=null,
  @SerializedName("remove_ads_banner_url") var removeAdsBannerUrl:String?=null,
  @SerializedName("success_remove_ads_message") var successRemoveAdsMessage:String?=null
)
