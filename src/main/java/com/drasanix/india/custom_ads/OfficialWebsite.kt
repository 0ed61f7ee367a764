/*
 * Gson model for an official-website setting; its Boolean flags are nullable, so an absent key
 * reads as null, not false.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class OfficialWebsite(

	@field:SerializedName("is_override")
	var isOverride: Boolean? = null,

	@field:SerializedName("is_official_website")
	var isOfficialWebsite: Boolean? = null,

	@field:SerializedName("is_system_browser")
	var isSystemBrowser: Boolean? = null,

	@field:SerializedName("official_website")
	var officialWebsite: String? = null
)
