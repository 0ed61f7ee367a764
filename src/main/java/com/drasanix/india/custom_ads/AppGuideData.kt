/*
 * Maps one JSON object onto a Gson model: each property is bound to a snake_case key through
 * @SerializedName, giving one Boolean flag and fifteen nested objects of their own types. Nothing
 * here reads or checks the values, so callers must handle any of them being null.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

data class AppGuideData(

    @SerializedName("is_override")
    var isOverride: Boolean? = null,

    @SerializedName("guide_player_selection_menu")
    var guidePlayerSelectionMenu: GuidePlayerSelectionMenu? = null,

    @SerializedName("guide_search_action")
    var guideSearchAction: GuideSearchAction? = null,

    @SerializedName("guide_navigation_drawer")
    var guideNavigationDrawer: GuideNavigationDrawer? = null,

    @SerializedName("guide_add_playlist")
    var guideAddPlaylist: GuideAddPlaylist? = null,

    @SerializedName("guide_add_playlist_file")
    var guideAddPlaylistFile: GuideAddPlaylistFile? = null,

    @SerializedName("guide_add_playlist_url")
    var guideAddPlaylistUrl: GuideAddPlaylistUrl? = null,

    @SerializedName("guide_add_playlist_qr_code")
    var guideAddPlaylistQrCode: GuideAddPlaylistQrCode? = null,

    @SerializedName("guide_add_playlist_web_search")
    var guideAddPlaylistWebSearch: GuideAddPlaylistWebSearch? = null,

    @SerializedName("guide_playlist_delete")
    var guidePlaylistDelete: GuidePlaylistDelete? = null,

    @SerializedName("guide_playlist_share")
    var guidePlaylistShare: GuidePlaylistShare? = null,

    @SerializedName("guide_playlist_qr_code_viewer")
    var guidePlaylistQrCodeViewer: GuidePlaylistQrCodeViewer? = null,

    @SerializedName("guide_current_iptv_adapter")
    var guideCurrentIptvAdapter: GuideCurrentIptvAdapter? = null,

    @SerializedName("guide_current_iptv_adapter_icon")
    var guideCurrentIptvAdapterIcon: GuideCurrentIptvAdapterIcon? = null,

    @SerializedName("guide_video_player_report_channel")
    var guideVideoPlayerReportChannel: GuideVideoPlayerReportChannel? = null,

    @SerializedName("guide_video_player_chromecast")
    var guideVideoPlayerChromecast: GuideVideoPlayerChromecast? = null
)
