package com.drasanix.india.models.youtube;

import com.google.api.services.youtube.YouTube;

/**
 * Holds the shared Data API client and key as static state, set elsewhere before use.
 */
public class YoutubeApi {
    public static YouTube yt_DataApi;

    /**
     * Key for Youtube API v3
     */
    public static String YOUTUBE_API_KEY = "";
}
