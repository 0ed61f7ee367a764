/*
 * Holds AppLovin ad settings that Gson fills from JSON, with each SerializedName key mapping one
 * JSON field to a property: unit IDs as strings, on/off flags as Booleans, and native units as a
 * nested object.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so a key missing from the JSON stays null, and a null flag is
 * distinct from false.
 */
data class ApplovinAds(

    @SerializedName("ads_app_id")
    var adsAppId: String? = null,

    @SerializedName("is_unlimited_ads")
    var isUnlimitedAds: Boolean? = null,

    @SerializedName("id_unit_banner")
    var appLovinBannerID: String? = null,

    @SerializedName("id_unit_intra")
    var appLovinInterestialID: String? = null,

    @SerializedName("id_unit_open")
    var appLovinOpenID: String? = null,

    @SerializedName("id_unit_native_multiple")
    var idUnitNativeMultiple: IdUnitNativeMultiple? = null,

    @SerializedName("rewared_ads_unit_id")
    var rewaredAdsUnitId: String? = null,

    @SerializedName("is_banner_ads")
    var isBannerAds: Boolean? = null,

    @SerializedName("is_interstitial_ads")
    var isInterstitialAds: Boolean? = null,

    @SerializedName("is_native_ads")
    var isNativeAds: Boolean? = null,

    @SerializedName("is_open_ads")
    var isOpenAds: Boolean? = null,

    @SerializedName("is_rewared_ads")
    var isRewaredAds: Boolean? = null,
)
