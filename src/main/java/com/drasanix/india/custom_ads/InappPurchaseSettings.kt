/*
 * Holds in-app purchase settings that Gson fills from JSON, with each property bound to a
 * snake_case key by its SerializedName annotation. The @field: target puts the annotation on the
 * backing field, which is where Gson reads it.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON leaves its
 * property null and callers must null-check. The two Boolean flags are therefore three-state:
 * true, false or null.
 */
data class InappPurchaseSettings(

	@field:SerializedName("is_override")
	var isOverride: Boolean? = null,

	@field:SerializedName("class_name_all")
	var classNameAll: String? = null,

	@field:SerializedName("class_name")
	var className: String? = null,

	@field:SerializedName("purchase_package_id_all")
	var purchasePackageIdAll: String? = null,

	@field:SerializedName("purchase_package_id")
	var purchasePackageId: String? = null,

	@field:SerializedName("purchase_package_id1")
	var purchasePackageId1: String? = null,

	@field:SerializedName("download_url_all")
	var downloadUrlAll: String? = null,

	@field:SerializedName("download_url_core")
	var downloadUrlCore: String? = null,

	@field:SerializedName("download_url")
	var downloadUrl: String? = null,

	@field:SerializedName("filename")
	var filename: String? = null,

	@field:SerializedName("purchase_title")
	var purchaseTitle: String? = null,

	@field:SerializedName("purchase_message")
	var purchaseMessage: String? = null,

	@field:SerializedName("website_url")
	var websiteUrl: String? = null,

	@field:SerializedName("is_system_browser")
	var isSystemBrowser: Boolean? = null,

	@field:SerializedName("downloading_message")
	var downloadingMessage: String? = null,

	@field:SerializedName("installing_message")
	var installingMessage: String? = null,

	@field:SerializedName("inapp_base64EncodedPublicKey_original")
	var inappBase64EncodedPublicKeyOriginal: String? = null,

	@field:SerializedName("inapp_base64EncodedPublicKey_core")
	var inappBase64EncodedPublicKeyCore: String? = null,

	@field:SerializedName("inapp_base64EncodedPublicKey")
	var inappBase64EncodedPublicKey: String? = null,

	@field:SerializedName("inapp_base64EncodedPublicKey_all")
	var inappBase64EncodedPublicKeyAll: String? = null
)
