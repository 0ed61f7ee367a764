/*
 * Carries error-report settings parsed by Gson: an on/off flag plus the main and cc email IDs.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and starts null, so callers must handle keys that are absent.
 */
data class ErrorReportSupport (
        @SerializedName("is_override")
        var isOverride: Boolean? = null,

        @SerializedName("is_error_report")
        var isErrorReport: Boolean? = null,

        @SerializedName("cc_email_id")
        var ccEmailId: String? = null,

        @SerializedName("email_id")
        var emailId: String? = null
)
