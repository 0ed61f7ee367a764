package com.drasanix.india.pages;

import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.india.AppController;
import com.drasanix.india.R;
import com.drasanix.india.adapter.youtube.YoutubeListAdapter;
import com.drasanix.india.async.youtube.GetPlaylistAsyncTask;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.interface_mgr.Youtube_Callback_Manager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.youtube.PlaylistVideos;
import com.drasanix.india.models.youtube.YoutubeApi;
import com.drasanix.india.models.youtube.YoutubeDetailModel;
import com.drasanix.india.style.DividerItemDecoration;
import com.drasanix.india.utils.Ads_Utils;
import com.google.api.services.youtube.model.Video;

import java.math.BigInteger;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The videos of a YouTube playlist, or of a search by keyword, one page at a time: the next page
 * loads when the last video shows.
 */
public class YoutubeListPage extends AppCompatActivity implements Youtube_Callback_Manager, SearchView.OnQueryTextListener {

    public static final String EXTRA_MODEL = "extra_model";

    private ThumbModel thumbModel;
    private PlaylistVideos mPlaylistVideos;
    private YoutubeListAdapter mAdapter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_youtube_list);

        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // The interstitial shows only on a fresh start, not when the page is recreated after a
        // rotation.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        thumbModel = (ThumbModel) getIntent().getSerializableExtra(EXTRA_MODEL);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(thumbModel.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.youtube_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // An empty search keyword means the playlist is listed. Otherwise the keyword stands in
        // the playlist id's place, and the task below also gets the keyword.
        String id = thumbModel.youtube_search_playlist_keyword.isEmpty() ? thumbModel.youtube_playlist_id : thumbModel.youtube_search_playlist_keyword;
        mPlaylistVideos = new PlaylistVideos(id, thumbModel);
        mAdapter = new YoutubeListAdapter(mPlaylistVideos, this, this);
        recyclerView.setAdapter(mAdapter);

        // The first page is loaded without a token.
        loadPage(null);
    }

    private void loadPage(String pageToken) {
        progressBar.setVisibility(View.VISIBLE);
        GetPlaylistAsyncTask task = new GetPlaylistAsyncTask(YoutubeApi.yt_DataApi, thumbModel.youtube_search_playlist_keyword) {
            @Override
            protected void onPostExecute(Pair<String, List<Video>> result) {
                progressBar.setVisibility(View.GONE);
                // A null result means the load failed. The token and the videos loaded so far stay
                // as they were.
                if (result == null) {
                    Toast.makeText(YoutubeListPage.this, "Videos could not be loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The next token is kept for the following page. The videos are added after
                // earlier pages and do not replace them.
                mPlaylistVideos.setNextPageToken(result.first);
                for (Video video : result.second) {
                    mPlaylistVideos.add(toDetailModel(video));
                }
                mAdapter.notifyDataSetChanged();
            }
        };
        // With no token only the id is passed. A page token goes in as the second argument.
        if (pageToken == null)
            task.execute(mPlaylistVideos.playlistId);
        else
            task.execute(mPlaylistVideos.playlistId, pageToken);
    }

    /**
     * Each field is set only when its part of the video came back. A missing snippet, details or
     * statistics part leaves that field of the model unset.
     */
    private YoutubeDetailModel toDetailModel(Video video) {
        YoutubeDetailModel model = new YoutubeDetailModel();
        model.set_VIDEO_ID(video.getId());
        if (video.getSnippet() != null) {
            model.set_VIDEO_TITLE(video.getSnippet().getTitle());
            model.set_VIDEO_DESC(video.getSnippet().getDescription());
            if (video.getSnippet().getThumbnails() != null && video.getSnippet().getThumbnails().getHigh() != null)
                model.set_VIDEO_IMAGE_URL(video.getSnippet().getThumbnails().getHigh().getUrl());
        }
        if (video.getContentDetails() != null)
            model.set_VIDEO_DURATION(duration(video.getContentDetails().getDuration()));
        if (video.getStatistics() != null) {
            model.set_VIDEO_VIEW_COUNT(count(video.getStatistics().getViewCount()));
            model.set_VIDEO_LIKE_COUNT(count(video.getStatistics().getLikeCount()));
            model.set_VIDEO_DISLIKE_COUNT(count(video.getStatistics().getDislikeCount()));
            model.set_VIDEO_FAVORITE_COUNT(count(video.getStatistics().getFavoriteCount()));
            model.set_VIDEO_COMMENT_COUNT(count(video.getStatistics().getCommentCount()));
        }
        model.set_IS_PREMIUM(thumbModel.is_premium);
        model.set_IS_PLAY_IN_YOUTUBE(thumbModel.is_play_in_youtube);
        return model;
    }

    /**
     * A missing count shows as "0".
     */
    private static String count(BigInteger value) {
        return value == null ? "0" : value.toString();
    }

    /** An ISO-8601 duration such as PT1H2M3S as 1:02:03, or PT4M5S as 4:05. */
    static String duration(String iso) {
        if (iso == null)
            return "";
        // Only the time part with hours, minutes and seconds matches. A value with days, such as
        // P1DT2H, gives "". A bare "PT" matches with every group empty and gives "0:00".
        Matcher m = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matcher(iso);
        if (!m.matches())
            return "";
        int h = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
        int min = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        int s = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
        // Hours show only when above zero, and minutes are not capped. PT1H5S gives 1:00:05, and
        // PT75M gives 75:00.
        return h > 0 ? String.format("%d:%02d:%02d", h, min, s) : String.format("%d:%02d", min, s);
    }

    @Override
    public void onLastItem(int position, String nextPageToken) {
        // The list asks for the next page when its last video shows, passing the token stored
        // above.
        loadPage(nextPageToken);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub, menu);
        // The shared menu's player selection item has no use on this page.
        menu.findItem(R.id.player_selection).setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submitted query to the SearchView's default handling. Filtering
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing filters only the videos loaded so far; it starts no new request.
        mAdapter.getFilter().filter(newText);
        return false;
    }
}
