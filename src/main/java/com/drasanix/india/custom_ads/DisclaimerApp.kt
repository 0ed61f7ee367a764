/*
 * Holds disclaimer settings that Gson reads from JSON, where each snake_case key in the
 * annotations maps onto one nullable property.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves its value null, not false
 * or empty.
 */
data class DisclaimerApp (
        @SerializedName("is_override")
        var isOverride: Boolean? = null,

        @SerializedName("is_disclaimer_app")
        var isDisclaimerApp: Boolean? = null,

        @SerializedName("is_force_approved")
        var isForceApproved: Boolean? = null,

        @SerializedName("disclaimer_title")
        var disclaimerTitle: String? = null,

        @SerializedName("disclaimer_message")
        var disclaimerMessage: String? = null
)
