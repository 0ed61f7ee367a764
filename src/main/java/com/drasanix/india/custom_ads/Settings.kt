/*
 * Holds one settings document that Gson builds from JSON. Each top-level JSON key maps to its own
 * nested section object through @SerializedName, and every section may be absent.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("Admob_Settings")
    var admobSettings: AdmobSettings? = null,
    @SerializedName("App_Guide_Data")
    var appGuideData: AppGuideData? = null,
    @SerializedName("App_Update_Information")
    var appUpdateInformation: AppUpdateInformation? = null,
    @SerializedName("Inapp_Purchase_Settings")
    var inappPurchaseSettings: InappPurchaseSettings? = null,
    @SerializedName("Start_Up_Popup")
    var startUpPopup: StartUpPopup? = null,
    @SerializedName("Supports_Availability")
    var supportsAvailability: SupportsAvailability? = null,
    @SerializedName("Other_Player_Support")
    var otherPlayerSupport: OtherPlayerSupport? = null,
    @SerializedName("Chromecast_Support")
    var chromecastSupport: ChromecastSupport? = null,
    @SerializedName("Remove_Ads_Support")
    var removeAdsSupport: RemoveAdsSupport? = null,
    @SerializedName("Purchase_Restore_Support")
    var purchaseRestoreSupport: PurchaseRestoreSupport? = null,
    @SerializedName("Disclaimer_App")
    var disclaimerApp: DisclaimerApp? = null,
    @SerializedName("Playlist_Detail")
    var playlistDetail: PlaylistDetail? = null,
    @SerializedName("About_App")
    var aboutApp: AboutApp? = null,
    @SerializedName("Exit_Dialog")
    var exitDialog: ExitDialog? = null,
    @SerializedName("Rate_App")
    var rateApp: RateApp? = null,
    @SerializedName("More_Apps")
    var moreApps: MoreApps? = null,
    @SerializedName("Share_App")
    var shareApp: ShareApp? = null,
    @SerializedName("Official_Website")
    var officialWebsite: OfficialWebsite? = null,
    @SerializedName("Privacy_Policy")
    var privacyPolicy: PrivacyPolicy? = null,
    @SerializedName("Splash_Screen")
    var splashScreen: SplashScreen? = null,
    @SerializedName("Live_Support")
    var liveSupport: LiveSupport? = null,
    @SerializedName("Feedback_Support")
    var feedbackSupport: FeedbackSupport? = null,
    @SerializedName("Channel_Report_Support")
    var channelReportSupport: ChannelReportSupport? = null,
    @SerializedName("Error_Report_Support")
    var errorReportSupport: ErrorReportSupport? = null,
    @SerializedName("Social_Support")
    var socialSupport: SocialSupport? = null,
    @SerializedName("Live_Stream_Settings")
    var liveStreamSettings: LiveStreamSettings? = null,
    @SerializedName("Video_Player_Settings")
    var videoPlayerSettings: VideoPlayerSettings? = null
)
