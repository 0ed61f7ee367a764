/*
 * Fetches snippet, duration and statistics for the video id passed as the first argument in one
 * videos.list call. It returns that id paired with the resulting items, or null if the request
 * throws an IOException.
 */
package com.drasanix.india.async.youtube;

import android.os.AsyncTask;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.drasanix.india.models.youtube.YoutubeApi;

import java.io.IOException;
import java.util.List;

public abstract class GetVideoDetailAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "GetVideoDetailAsyncTask";
    private static final String YOUTUBE_VIDEOS_PART = "snippet,contentDetails,statistics";
    private static final String YOUTUBE_VIDEOS_FIELDS = "items(id,snippet(title,description,thumbnails/high),contentDetails/duration,statistics)";

    private YouTube mYouTubeDataApi;


    public GetVideoDetailAsyncTask(YouTube youTube) {
        mYouTubeDataApi = youTube;
    }


    @Override
    protected Pair<String, List<Video>> doInBackground(String... videoIds) {
        // Only the first argument is used. Because setId takes a comma-separated list, several ids
        // can be sent in that one string.
        String id = videoIds[0];

        VideoListResponse videoListResponse = null;
        // Call the API to get details for the specified videos.
        try {
            videoListResponse = mYouTubeDataApi.videos()
                    .list(YOUTUBE_VIDEOS_PART)
                    .setFields(YOUTUBE_VIDEOS_FIELDS)
                    .setKey(YoutubeApi.YOUTUBE_API_KEY)
                    .setId(id)
                    .execute();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Unlike the playlist task, the first element of the pair is the requested id, not a page
        // token.
        return new Pair<>(id, videoListResponse.getItems());

    }
}
