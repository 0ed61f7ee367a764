/*
 * Gson maps a purchase-restore prompt from JSON: title, banner URL, message, success text and an
 * override flag.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so missing JSON keys stay null.
 */
data class PurchaseRestoreSupport(
  @SerializedName("is_override") var isOverride:Boolean?=null,
  @SerializedName("purchase_restore_title") var purchaseRestoreTitle:String?=null,
  @SerializedName("purchase_restore_banner_url") var purchaseRestoreBannerUrl:String?=null,
  @SerializedName("purchase_restore_message") var purchaseRestoreMessage:String?=null,
  @SerializedName("purchase_restore_success") var purchaseRestoreSuccess:String?=null
)
