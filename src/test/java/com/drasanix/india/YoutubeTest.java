package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.india.adapter.youtube.YoutubeListAdapter;
import com.drasanix.india.pages.YoutubeDetailPage;
import com.drasanix.india.pages.YoutubeListPage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class YoutubeTest extends AppTestSupport {

    /**
     * Titles are read from the adapter's list, which holds every loaded video, not only those laid
     * out.
     */
    private static List<String> titles(RecyclerView list) {
        YoutubeListAdapter adapter = (YoutubeListAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++)
            titles.add(adapter.mPlaylistVideos.get(i).get_VIDEO_TITLE());
        return titles;
    }

    private RecyclerView openList(MainActivity main, String tile) {
        selectTab(main, "Videos");
        tapChannel(main, tile);
        YoutubeListPage page = host.runUntilOnTop(YoutubeListPage.class, 5000);
        RecyclerView list = page.findViewById(R.id.youtube_recycler_view);
        // The tile's videos load in the background, and the list starts empty.
        host.runUntil(() -> list.getAdapter().getItemCount() > 0, 20000);
        return list;
    }

    /** A playlist tile lists its videos from the YouTube server, pages on at the last one, and plays a video. */
    @Test
    public void playlistPagesOnAndPlaysAVideo() {
        MainActivity main = openPlaylist(BASE + "channels.json");
        RecyclerView list = openList(main, "Sample Playlist");
        // The first page holds 10 videos.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Morning Headlines", titles(list).get(0));

        // Scrolling to the last of the 10 (index 9) asks for the next page: 3 more make 13.
        list.scrollToPosition(9);
        host.runUntil(() -> list.getAdapter().getItemCount() == 13, 20000);
        assertEquals("Travel Diaries", titles(list).get(12));

        // Back to the top so that the view for position 1 is laid out before it is clicked.
        list.scrollToPosition(0);
        host.step();
        // Position 1 is the second video, whose stream is streams/vid2.mp4.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_Real_Logo).performClick();
        YoutubeDetailPage detail = host.runUntilOnTop(YoutubeDetailPage.class, 20000);
        host.step();
        VideoView video = detail.findViewById(R.id.surface_container);
        // Playback starts only on the start button.
        detail.findViewById(R.id.start).performClick();
        assertTrue(video.isPlaying());
        assertEquals(BASE + "streams/vid2.mp4", shadowOf(video).getVideoURIString());
        assertEquals("The best of the match.", ((TextView) detail.findViewById(R.id.video_detail_description)).getText().toString());

        // the system recreates the page (process restore): its video's details are still shown
        assertEquals("The best of the match.", ((TextView) host.recreate().findViewById(R.id.video_detail_description)).getText().toString());
    }

    /** A search tile lists the videos whose titles match its keyword; the search box narrows the list. */
    @Test
    public void searchTileListsMatchingVideos() {
        MainActivity main = openPlaylist(BASE + "channels.json");
        RecyclerView list = openList(main, "Cricket Search");
        // 3 of the served videos match the tile's keyword.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(titles(list).contains("Cricket Highlights"));

        ((YoutubeListPage) host.top()).onQueryTextChange("classic");
        host.step();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cricket Classics", titles(list).get(0));
    }
}
