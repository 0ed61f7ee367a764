/*
 * Holds live-stream configuration read from JSON with Gson, where each field maps to the
 * snake_case key named in its SerializedName annotation.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a key missing from the JSON stays
 * null and callers must null-check each value, including isOverride.
 */
data class LiveStreamSettings(

    @SerializedName("is_override")
    var isOverride: Boolean? = null,

    @SerializedName("planet_url")
    var planetUrl: String? = null,

    @SerializedName("diltv_pak_url")
    var diltvPakUrl: String? = null,

    @SerializedName("diltv_dhamaka_url")
    var diltvDhamakaUrl: String? = null,

    @SerializedName("swift_url")
    var swiftUrl: String? = null,

    @SerializedName("channel_error_message")
    var channelErrorMessage: String? = null,

    @SerializedName("swift_token_url")
    var swiftTokenUrl: String? = null,

    @SerializedName("swift_token_password")
    var swiftTokenPassword: String? = null,

    @SerializedName("dhamaka_token_url")
    var dhamakaTokenUrl: String? = null,

    @SerializedName("dhamaka_token_password")
    var dhamakaTokenPassword: String? = null
)
