/*
 * Gson model of social-link settings: each property binds to the snake_case JSON key in its
 * annotation, and all are nullable with null defaults, so missing keys remain null.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Facebook and LinkedIn each have two URL fields, a page one and a plain one; each field is read
 * separately, and nothing in this class relates or checks them.
 */
data class SocialSupport(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,
    @SerializedName("is_social")
    var isSocial: Boolean? = null,
    @SerializedName("social_title")
    var socialTitle: String? = null,
    @SerializedName("social_message")
    var socialMessage: String? = null,
    @SerializedName("facebook_page_url")
    var facebookPageUrl: String? = null,
    @SerializedName("facebook_url")
    var facebookUrl: String? = null,
    @SerializedName("instagram_url")
    var instagramUrl: String? = null,
    @SerializedName("twitter_url")
    var twitterUrl: String? = null,
    @SerializedName("youtube_url")
    var youtubeUrl: String? = null,
    @SerializedName("google_plus_url")
    var googlePlusUrl: String? = null,
    @SerializedName("linkedin_url")
    var linkedinUrl: String? = null,
    @SerializedName("linkedin_page_url")
    var linkedinPageUrl: String? = null
)
