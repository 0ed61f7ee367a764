/*
 * Holds the player, cast, ad-removal and purchase-restore support flags that Gson reads from JSON,
 * with each property bound to a snake_case key through @SerializedName. Every flag is a nullable
 * Boolean, so callers must handle null apart from false.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a key missing from
 * the JSON leaves its property null. Renaming a property is harmless, but editing a SerializedName
 * string breaks the mapping.
 */
data class SupportsAvailability(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,

    @SerializedName("is_smart_player_support")
    var isSmartPlayerSupport: Boolean? = null,

    @SerializedName("is_android_player_support")
    var isAndroidPlayerSupport: Boolean? = null,

    @SerializedName("is_webview_player_support")
    var isWebviewPlayerSupport: Boolean? = null,

    @SerializedName("is_other_player_support")
    var isOtherPlayerSupport: Boolean? = null,

    @SerializedName("is_inapp_other_player_support")
    var isInappOtherPlayerSupport: Boolean? = null,

    @SerializedName("is_other_player_session_free_support")
    var isOtherPlayerSessionFreeSupport: Boolean? = null,

    @SerializedName("is_cast_support")
    var isCastSupport: Boolean? = null,

    @SerializedName("is_inapp_cast_support")
    var isInappCastSupport: Boolean? = null,

    @SerializedName("is_cast_session_free_support")
    var isCastSessionFreeSupport: Boolean? = null,

    @SerializedName("is_remove_ads_support")
    var isRemoveAdsSupport: Boolean? = null,

    @SerializedName("is_remove_ads_session_free_support")
    var isRemoveAdsSessionFreeSupport: Boolean? = null,

    @SerializedName("is_purchase_restore_support")
    var isPurchaseRestoreSupport: Boolean? = null
) {

}
