/*
 * Maps a JSON object, via Gson's SerializedName keys, onto nullable properties.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so any key absent from the JSON stays null and readers must
 * null-check it.
 */
data class OtherPlayerSupport(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,
    

    @SerializedName("other_player_title")
    var otherPlayerTitle: String? = null,
    @SerializedName("inapp_other_player_sku")
    var inappOtherPlayerSku: String? = null,
    @SerializedName("inapp_other_player_message")
    var inappOtherPlayerMessage: String? = null,
    @SerializedName("other_player_banner_url")
    var otherPlayerBannerUrl: String? = null,
    @SerializedName("success_other_player_message")
    var successOtherPlayerMessage: String? = null
)
