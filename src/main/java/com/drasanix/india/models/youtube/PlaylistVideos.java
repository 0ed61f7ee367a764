/*
 * Holds the YouTube video models for one playlist together with the playlist id, the thumbnail
 * model it came from, a play-in-YouTube flag copied from that model, and a token for fetching the
 * next page of videos.
 */
package com.drasanix.india.models.youtube;

import com.drasanix.india.models.ThumbModel;

import java.util.ArrayList;

public class PlaylistVideos extends ArrayList<YoutubeDetailModel> {
    private String mNextPageToken;
    public final String playlistId;

    public ThumbModel thumbModel;

    public boolean is_play_in_youtube;

    public PlaylistVideos(String id, ThumbModel model) {
        super();
        playlistId = id;
        thumbModel = model;

        // A null model leaves is_play_in_youtube at its default of false.
        if (thumbModel != null) {
            this.is_play_in_youtube = model.is_play_in_youtube;
        }

    }

    public void setNextPageToken(String mNextPageToken) {
        this.mNextPageToken = mNextPageToken;
    }

    public String getNextPageToken() {
        return mNextPageToken;
    }
}
