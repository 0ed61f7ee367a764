package com.drasanix.india.adapter.youtube;

import android.widget.Filter;

import com.drasanix.india.models.youtube.PlaylistVideos;
import com.drasanix.india.models.youtube.YoutubeDetailModel;

/**
 * Filters the videos of one playlist by title. The full list stays in filterList, and this filter
 * never changes it.
 */
public class YoutubeListFilter extends Filter {
    YoutubeListAdapter adapter;
    PlaylistVideos filterList;

    public YoutubeListFilter(PlaylistVideos filterList, YoutubeListAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    // Keeps the videos whose title holds the typed text, whatever its case.
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            String keyword = constraint.toString().toUpperCase();
            // The result carries the playlist id, thumb model and next page token of the full
            // list.
            PlaylistVideos filteredVideos = new PlaylistVideos(filterList.playlistId, filterList.thumbModel);
            filteredVideos.setNextPageToken(filterList.getNextPageToken());
            for (YoutubeDetailModel video : filterList) {
                if (video.get_VIDEO_TITLE() != null && video.get_VIDEO_TITLE().toUpperCase().contains(keyword)) {
                    filteredVideos.add(video);
                }
            }
            results.count = filteredVideos.size();
            results.values = filteredVideos;
        } else {
            // A null or empty constraint gives back the full list itself, not a copy.
            results.count = filterList.size();
            results.values = filterList;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the main thread and replaces the adapter's list with the result.
        adapter.mPlaylistVideos = (PlaylistVideos) results.values;
        adapter.notifyDataSetChanged();
    }
}
