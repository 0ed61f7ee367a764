/*
 * Gson binds these snake_case JSON keys, including two separate default URL keys, to properties by
 * SerializedName.
 */
package com.drasanix.india.custom_ads

import com.google.gson.annotations.SerializedName

/**
 * All six properties are nullable with null defaults, so missing keys decode to null.
 */
data class PlaylistDetail(
    @SerializedName("is_override")
    var isOverride: Boolean? = null,
    @SerializedName("playlist_message")
    var playlistMessage: String? = null,
    @SerializedName("is_system_browser")
    var isSystemBrowser: Boolean? = null,
    @SerializedName("playlist_web_search")
    var playlistWebSearch: String? = null,
    @SerializedName("default_playlist_url")
    var defaultPlaylistUrl: String? = null,
    @SerializedName("default_playlist_url1")
    var defaultPlaylistUrl1: String? = null
)
