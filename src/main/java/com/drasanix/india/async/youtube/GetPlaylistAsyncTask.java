/*
 * Loads one page of YouTube videos in two steps and returns the next-page token together with the
 * full video records. With an empty query it lists the items of the playlist given as the first
 * argument; otherwise it runs a keyword search. Either way, the collected video ids are then sent
 * in one videos.list call for snippet, duration and statistics. An optional second argument is the
 * page token, so passing back the returned token fetches the following page. Every failure,
 * whether an exception or a missing response, returns null.
 */
package com.drasanix.india.async.youtube;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.drasanix.india.models.youtube.YoutubeApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class GetPlaylistAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "GetPlaylistAsyncTask";
    private static final String YOUTUBE_PLAYLIST_PART = "snippet";
    /**
     * This field filter limits the response to paging data and each item's video id, which is all
     * the second call needs.
     */
    private static final String YOUTUBE_PLAYLIST_FIELDS = "pageInfo,nextPageToken,items(id,snippet(resourceId/videoId))";
    private static final String YOUTUBE_VIDEOS_PART = "snippet,contentDetails,statistics";
    private static final String YOUTUBE_VIDEOS_FIELDS = "items(id,snippet(title,description,thumbnails/high),contentDetails/duration,statistics)";
    /**
     * Page size for both the playlist request and the search request.
     */
    private static final Long YOUTUBE_PLAYLIST_MAX_RESULTS = 10L;
    private String _query  = "";

    private YouTube mYouTubeDataApi;

    public GetPlaylistAsyncTask(YouTube youTube, String query) {
        // A null query is stored as empty, which selects playlist mode.
        if(query != null)
            _query = query;
        else
            _query = "";

        mYouTubeDataApi = youTube;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... playListIds) {
        // The playlist id; search mode does not use it.
        String id = playListIds[0];
        String pageToken = null;
        // The token is read only when exactly two arguments are given, and null asks for the first
        // page.
        if (playListIds.length == 2)
            pageToken = playListIds[1];

        // First, we query the PlaylistItems.list method to get the list of videos in the playlist.
        if(_query.equalsIgnoreCase("")) {
            PlaylistItemListResponse playlistItemListResponse = null;
            try {
                // If the client or its playlistItems() is missing, the request is skipped and the
                // null check below returns null.
                if (mYouTubeDataApi != null && mYouTubeDataApi.playlistItems() != null) {
                    playlistItemListResponse = mYouTubeDataApi.playlistItems()
                            .list(YOUTUBE_PLAYLIST_PART)
                            .setPlaylistId(id)
                            .setPageToken(pageToken)
                            .setFields(YOUTUBE_PLAYLIST_FIELDS)
                            .setMaxResults(YOUTUBE_PLAYLIST_MAX_RESULTS)
                            .setKey(YoutubeApi.YOUTUBE_API_KEY)
                            .execute();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            if (playlistItemListResponse == null) {
                Log.e(TAG, "Failed to get playlist");
                return null;
            }

            List<String> videoIds = new ArrayList<String>();
            for (PlaylistItem item : playlistItemListResponse.getItems())
                videoIds.add(item.getSnippet().getResourceId().getVideoId());

            VideoListResponse videoListResponse = null;

            try {
                // The ids are joined with commas, so ["a1","b2"] becomes "a1,b2" and one request
                // fetches details for the whole page.
                videoListResponse = mYouTubeDataApi.videos()
                        // Part signifies the different types of data you want.
                        .list(YOUTUBE_VIDEOS_PART)
                        .setFields(YOUTUBE_VIDEOS_FIELDS)
                        .setKey(YoutubeApi.YOUTUBE_API_KEY)
                        .setId(TextUtils.join(",", videoIds))
                        .execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The IOException above falls through to here, so a failed details call also returns
            // null.
            if (videoListResponse == null)
                return null;
            // The token comes from the playlist response, not from the details response, and it is
            // null on the last page.
            return new Pair<>(playlistItemListResponse.getNextPageToken(), videoListResponse.getItems());
        }
        else
        {
            // Otherwise, we query the Search.list method to get the list of videos matching the query.
            SearchListResponse playlistItemListResponse = null;
            try {

                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("part", "snippet");
                parameters.put("maxResults", "25");
                parameters.put("q", _query);
                parameters.put("type", "");

                // The part is passed directly, and the map's "part" entry is not read.
                YouTube.Search.List searchListByKeywordRequest = mYouTubeDataApi.search().list("snippet");
                // Only the key's presence is checked, and the stored "25" is never read, so
                // searches also return at most 10 results.
                if (parameters.containsKey("maxResults")) {
                    searchListByKeywordRequest.setMaxResults(YOUTUBE_PLAYLIST_MAX_RESULTS);
                }

                if (parameters.containsKey("q") && parameters.get("q") != "") {
                    searchListByKeywordRequest.setQ(parameters.get("q"));
                }

                // The type entry holds the same empty literal, so this check fails and no type
                // filter is set. Results may therefore be channels or playlists as well as videos.
                if (parameters.containsKey("type") && parameters.get("type") != "") {
                    searchListByKeywordRequest.setType(parameters.get("type"));
                }

                searchListByKeywordRequest.setPageToken(pageToken);
                searchListByKeywordRequest.setKey(YoutubeApi.YOUTUBE_API_KEY);
                playlistItemListResponse = searchListByKeywordRequest.execute();


            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            if (playlistItemListResponse == null) {
                Log.e(TAG, "Failed to get playlist");
                return null;
            }

            List<String> videoIds = new ArrayList<String>();
            // Takes the video id from each search result's id; channel and playlist results have none.
            for (SearchResult item : playlistItemListResponse.getItems())
                if (item.getId().getVideoId() != null)
                    videoIds.add(item.getId().getVideoId());

            VideoListResponse videoListResponse = null;

            try {
                videoListResponse = mYouTubeDataApi.videos()
                        // Part signifies the different types of data you want.
                        .list(YOUTUBE_VIDEOS_PART)
                        .setFields(YOUTUBE_VIDEOS_FIELDS)
                        .setKey(YoutubeApi.YOUTUBE_API_KEY)
                        .setId(TextUtils.join(",", videoIds))
                        .execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (videoListResponse == null)
                return null;
            // As in playlist mode, the token from the search response pages through the search,
            // not through the video details.
            return new Pair<>(playlistItemListResponse.getNextPageToken(), videoListResponse.getItems());
        }
    }
}
