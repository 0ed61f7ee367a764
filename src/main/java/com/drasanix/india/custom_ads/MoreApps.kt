/*
 * Gson model for a more-apps setting; each field is filled from its annotated JSON key, or stays
 * null.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class MoreApps(

	@field:SerializedName("is_override")
	var isOverride: Boolean? = null,

	@field:SerializedName("is_more_app")
	var isMoreApp: Boolean? = null,

	@field:SerializedName("developer_id")
	var developerId: String? = null,

	@field:SerializedName("more_app_url")
	var moreAppUrl: String? = null
)
