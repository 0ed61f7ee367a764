/*
 * Holds one startup popup record that Gson maps to and from JSON, with each property bound to a
 * snake_case key.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class StartUpPopup(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,

    @SerializedName("is_start_up_popup")
    var isStartUpPopup: Boolean? = null,

    @SerializedName("reminder_code")
    var reminderCode: String? = null,

    @SerializedName("mode")
    var mode: String? = null,

    @SerializedName("is_system_browser")
    var isSystemBrowser: Boolean? = null,

    @SerializedName("banner_url")
    var bannerUrl: String? = null,

    @SerializedName("full_title")
    var fullTitle: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("website_url")
    var websiteUrl: String? = null,

    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null
)
