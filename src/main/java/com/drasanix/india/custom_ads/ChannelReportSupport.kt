/*
 * Holds channel-report settings that Gson fills from JSON through the SerializedName keys: two
 * flags plus the email IDs and the report title.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its property null.
 */
data class ChannelReportSupport(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,

    @SerializedName("is_channel_report")
    var isChannelReport: Boolean? = null,

    @SerializedName("cc_email_id")
    var ccEmailId: String? = null,

    @SerializedName("email_id")
    var emailId: String? = null,

    @SerializedName("channel_report_title")
    var channelReportTitle: String? = null,
)
