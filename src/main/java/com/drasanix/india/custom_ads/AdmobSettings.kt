package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * The same "Admob_Settings" object that models.ads.Admob_Settings reads; the ad networks are tried
 * in the order of adsSequence, whose entries are the names of the ad network strings.
 */
data class AdmobSettings(
    @SerializedName("app_version_code")
    var appVersionCode: Int? = null,
    @SerializedName("ads_sequence")
    var adsSequence: ArrayList<String> = ArrayList(),
    @SerializedName("ads_loading_text")
    var adsLoadingText: String? = null,
    @SerializedName("interestial_ads_interval")
    var interestialAdsInterval: Int? = null,
    @SerializedName("interestial_ads_interval_count")
    var interestialAdsIntervalCount: Int = 0,
    @SerializedName("interstitial_ad_time_interval")
    var interstitialAdTimeInterval: Int? = null,
    @SerializedName("google_ads")
    var googleAds: GoogleAds? = null,
    @SerializedName("facebook_ads")
    var facebookAds: FacebookAds? = null,
    @SerializedName("applovin_ads")
    var applovinAds: ApplovinAds? = null,
    @SerializedName("custom_ads")
    var customAds: CustomAds? = null
)

/**
 * The "google_ads" object. Its Boolean switches are null when a key is absent, so readers must
 * tell null apart from false. interstitialInterval defaults to 0.
 */
data class GoogleAds(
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
    @SerializedName("banner_ad_unit_id_android")
    var bannerId: String? = null,
    @SerializedName("interstitial_ad_unit_id_android")
    var interstitialId: String? = null,
    @SerializedName("rewared_ads_unit_id")
    var rewaredAdsUnitId: String? = null,
    @SerializedName("native_video_ads_unit_id_android")
    var nativeVideoAdsUnitIdAndroid: String? = null,
    @SerializedName("interstitial_interval")
    var interstitialInterval: Int = 0
)

/**
 * The "facebook_ads" object, with the same rules. It has no open-ad switch, and only its native
 * unit key ends in "_android".
 */
data class FacebookAds(
    @SerializedName("is_banner_ads")
    var isBannerAds: Boolean? = null,
    @SerializedName("is_interstitial_ads")
    var isInterstitialAds: Boolean? = null,
    @SerializedName("is_native_ads")
    var isNativeAds: Boolean? = null,
    @SerializedName("is_rewared_ads")
    var isRewaredAds: Boolean? = null,
    @SerializedName("banner_ad_unit_id")
    var bannerId: String? = null,
    @SerializedName("interstitial_ad_unit_id")
    var interstitialId: String? = null,
    @SerializedName("rewared_ads_unit_id")
    var rewaredAdsUnitId: String? = null,
    @SerializedName("native_ads_unit_id_android")
    var nativeAdsUnitIdAndroid: String? = null,
    @SerializedName("interstitial_interval")
    var interstitialInterval: Int = 0
)
