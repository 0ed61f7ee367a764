/*
 * Binds YouTube playlist videos from a PlaylistVideos object to RecyclerView rows: title,
 * duration, view count and a Glide thumbnail with a spinner until loading ends. Tapping the
 * thumbnail area either opens the video in the YouTube app, falling back to the web page, or
 * passes it to Youtube_Utils.playYoutubeVideo, chosen by the playlist's is_play_in_youtube flag.
 * Binding the last row while a next-page token exists calls the listener's onLastItem so more
 * videos can be fetched. getFilter lazily builds a single YoutubeListFilter over filterList, which
 * starts as the same object as mPlaylistVideos.
 */
package com.drasanix.india.adapter.youtube;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.R;
import com.drasanix.india.interface_mgr.Youtube_Callback_Manager;
import com.drasanix.india.models.youtube.PlaylistVideos;
import com.drasanix.india.models.youtube.YoutubeDetailModel;
import com.drasanix.india.utils.Youtube_Utils;

import java.text.DecimalFormat;

public class YoutubeListAdapter extends RecyclerView.Adapter<YoutubeListAdapter.ViewHolder> implements Filterable {
    public static final int REQUEST_WRITE_STORAGE = 112;
    private static final DecimalFormat sFormatter = new DecimalFormat("#,###,###");
    /**
     * May be null; then no next-page requests are made.
     */
    private final Youtube_Callback_Manager mListener;
    YoutubeListFilter filter;
    /**
     * The list actually shown: binding and the item count both read this field, so changing what
     * is displayed means replacing it.
     */
    public PlaylistVideos mPlaylistVideos;
    /**
     * Given to the filter once, when getFilter first creates it.
     */
    public PlaylistVideos filterList;
    private final Context mcontext;

    public YoutubeListAdapter(PlaylistVideos mPlaylistVideos, Youtube_Callback_Manager listener, Context context) {
        this.mPlaylistVideos = mPlaylistVideos;
        this.filterList = mPlaylistVideos;
        mListener = listener;
        mcontext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_youtube_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mPlaylistVideos.size() == 0)
            return;
        holder.videoDetailModel = mPlaylistVideos.get(position);
        holder.txt_Title.setText(holder.videoDetailModel.get_VIDEO_TITLE());

        holder.txt_time.setText(holder.videoDetailModel.get_VIDEO_DURATION());
        holder.txt_total_view.setText(holder.videoDetailModel.get_VIDEO_VIEW_COUNT());
        // The spinner is shown on every bind because holders are recycled and may still have it
        // GONE from an earlier row.
        holder.img_loadingbar.setVisibility(View.VISIBLE);
        Glide.with(mcontext).load(holder.videoDetailModel.get_VIDEO_IMAGE_URL())
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.img_loadingbar.setVisibility(View.GONE);

                        // Returning false in both callbacks lets Glide carry on normally, setting
                        // the image or the error drawable; these callbacks only hide the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.img_loadingbar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.mThumbnailImage);
        //Tapping the text area starts the title marquee
        holder.rl_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the TextView is what lets the marquee run; the holder limits it to one
                // pass.
                holder.txt_Title.setSelected(true);
            }
        });

        holder.rl_Real_Logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlaylistVideos.is_play_in_youtube) {
                    // The vnd.youtube URI targets the YouTube app; if no activity handles it,
                    // startActivity throws ActivityNotFoundException and the web URL is opened
                    // instead.
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + holder.videoDetailModel.get_VIDEO_ID()));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + holder.videoDetailModel.get_VIDEO_ID()));

                    // NEW_TASK lets the start succeed even when the view's context is not an
                    // Activity; REORDER_TO_FRONT brings an existing instance of the target
                    // forward.
                    appIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        holder.mContext.startActivity(appIntent);
                    } catch (ActivityNotFoundException ex) {
                        holder.mContext.startActivity(webIntent);
                    }
                } else {
                    // This branch runs only when is_play_in_youtube is false; thumbModel must be
                    // non-null here to read its download flag.
                    Youtube_Utils.playYoutubeVideo(holder.mContext, holder.videoDetailModel, mPlaylistVideos.is_play_in_youtube, mPlaylistVideos.thumbModel.is_youtube_download);
                }

            }
        });
        // Request the next page once the last item is bound
        if(mListener!=null) {
            String nextpagetoken = mPlaylistVideos.getNextPageToken();
            if (nextpagetoken != null && !isEmpty(nextpagetoken)) {
                // For example, with 20 videos the request fires when position 19 is bound, and
                // again each time that row is rebound after scrolling back.
                if(position== mPlaylistVideos.size()-1){
                    // Posting delays the callback until after the current bind, so the listener
                    // can change the adapter's data outside RecyclerView's layout pass.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onLastItem(position, nextpagetoken);
                        }
                    });
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return mPlaylistVideos.size();
    }

    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused, so the filter keeps the filterList reference from its
        // first use even if the field is reassigned later.
        if (filter == null) {
            filter = new YoutubeListFilter(filterList,this);
        }
        return filter;
    }


    /**
     * Holds a row's views, looked up once per inflated row, and the model last bound to it, which
     * the click listeners read at tap time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mThumbnailImage;
        public final TextView txt_Title, txt_time, txt_total_view;
        public final Context mContext;
        public ProgressBar img_loadingbar;
        public LinearLayout ll_ThumbContainer;
        public RelativeLayout rl_Real_Logo, rl_Text;
        public YoutubeDetailModel videoDetailModel;
        public ViewHolder(View v) {
            super(v);
            // This view context is used to start activities when a row is tapped.
            mContext = v.getContext();
            txt_Title = v.findViewById(R.id.txt_Title);
            txt_Title.setMarqueeRepeatLimit(1);
            mThumbnailImage = v.findViewById(R.id.iv_ScreenShot);
            img_loadingbar = v.findViewById(R.id.img_loadingbar);
            txt_time = v.findViewById(R.id.txt_time);
            txt_total_view = v.findViewById(R.id.txt_total_view);
            ll_ThumbContainer = v.findViewById(R.id.ll_ThumbContainer);
            rl_Real_Logo = v.findViewById(R.id.rl_Real_Logo);
            rl_Text = v.findViewById(R.id.rl_Text);

        }
    }
}
