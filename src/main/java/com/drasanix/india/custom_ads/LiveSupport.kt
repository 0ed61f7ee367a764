/*
 * Holds live-support and app-promotion settings parsed from JSON by Gson. Gson matches each
 * snake_case key to a field through its SerializedName annotation, which @field places on the
 * backing field. Callers read the nullable fields after parsing.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * use. A key missing from the JSON leaves its field null, and a null Boolean must be told apart
 * from false.
 */
data class LiveSupport(

	@field:SerializedName("is_override")
	var isOverride: Boolean? = null,

	@field:SerializedName("is_live_support")
	var isLiveSupport: Boolean? = null,

	@field:SerializedName("fb_messenger_uri")
	var fbMessengerUri: String? = null,

	@field:SerializedName("fb_messenger_id")
	var fbMessengerId: String? = null,

	@field:SerializedName("is_system_browser")
	var isSystemBrowser: Boolean? = null,

	@field:SerializedName("live_support_url")
	var liveSupportUrl: String? = null,

	@field:SerializedName("banner_url")
	var bannerUrl: String? = null,

	@field:SerializedName("website_url")
	var websiteUrl: String? = null,

	@field:SerializedName("progress_downloading_message")
	var progressDownloadingMessage: String? = null,

	@field:SerializedName("progress_install_message")
	var progressInstallMessage: String? = null,

	@field:SerializedName("application_package_id")
	var applicationPackageId: String? = null,

	@field:SerializedName("full_title")
	var fullTitle: String? = null,

	@field:SerializedName("application_download_url")
	var applicationDownloadUrl: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("thumbnail_url")
	var thumbnailUrl: String? = null
)
