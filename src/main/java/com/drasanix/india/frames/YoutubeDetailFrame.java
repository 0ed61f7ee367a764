/*
 * Shows the detail screen for one video. It reads a serializable detail model, either from the
 * constructor or from the fragment arguments after recreation. It passes that model's premium
 * flag, download URL and title to the embedded player, loads the thumbnail through Glide, and
 * fills the view, like, dislike and description texts. On a rotation the player view moves between
 * a fullscreen container and a normal container, and the action bar and window fullscreen flags
 * switch to match. The lifecycle callbacks forward pause and resume to the player, and start,
 * resume and destroy to the banner ad view when it is set.
 */
package com.drasanix.india.frames;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.inflater.AllInOne_Banner_Ads;
import com.drasanix.india.models.youtube.YoutubeDetailModel;
import com.drasanix.india.player.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

public class YoutubeDetailFrame extends Fragment implements ImageLoadGlide.ImageLoad {
    /**
     * Null on an instance the system recreated, until onCreateView fills it from the arguments.
     */
    private YoutubeDetailModel main_Youtube_Detail_Model;
    /**
     * Found in the layout in onCreateView, so it stays null until then; the lifecycle callbacks
     * check for that.
     */
    private JCVideoPlayerStandard jc_video;
    private RelativeLayout rl_Fullscreen, rl_Normalscreen;
    private LinearLayout ll_detail_view;
    View rootView;
    private AllInOne_Banner_Ads custom_banner_ads;
    Window window;

    /**
     * The model is set through this constructor and kept in the arguments, so an instance the
     * system recreates with the no-arg constructor reads it back in onCreateView.
     */
    public YoutubeDetailFrame(YoutubeDetailModel youtubeDetailModel) {
        this.main_Youtube_Detail_Model = youtubeDetailModel;
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_model", youtubeDetailModel);
        setArguments(arguments);
    }

    public YoutubeDetailFrame() {
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both containers are emptied first so the player has no parent when it is added to one of
        // them, because addView throws if the child is still attached elsewhere.
        rl_Fullscreen.removeAllViews();
        rl_Normalscreen.removeAllViews();

        int orientation = newConfig.orientation;
        // Any orientation other than landscape, including undefined, takes the normal-screen
        // branch.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (jc_video != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide(); // hide the action bar in landscape
                // FLAG_FORCE_NOT_FULLSCREEN is cleared before FLAG_FULLSCREEN is added, since the
                // force flag would otherwise keep the bars shown.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);  // go fullscreen in landscape
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rl_Fullscreen.addView(jc_video);
            }

        } else {
            if (jc_video != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show(); // show the action bar in portrait
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  // leave fullscreen in portrait
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                rl_Normalscreen.addView(jc_video);
            }
        }
    }

    @SuppressLint("WrongViewCast")
    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frame_youtube_detail, container, false);
        // Only the recreated path reads the arguments; requireArguments throws
        // IllegalStateException when the no-arg constructor was used and no arguments were ever
        // set.
        if (main_Youtube_Detail_Model == null)
            main_Youtube_Detail_Model = (YoutubeDetailModel) requireArguments().getSerializable("extra_model");

        // Runs each time the view is created, handing CrashReportActivity to the crash handler.
        HandleAppCrash.deploy(getContext(),CrashReportActivity.class);

        jc_video = rootView.findViewById(R.id.jc_video);
        final TextView txt_View_Count = rootView.findViewById(R.id.video_detail_view_count);
        final TextView txt_Like_Count = rootView.findViewById(R.id.video_detail_like_count);
        final TextView txt_Dislike_Count = rootView.findViewById(R.id.video_detail_dislike_count);
        final TextView txt_Description = rootView.findViewById(R.id.video_detail_description);
        rl_Fullscreen = rootView.findViewById(R.id.rl_Fullscreen);
        rl_Normalscreen = rootView.findViewById(R.id.rl_Normalscreen);


        // The player receives the model's premium flag, download URL and title; its own model
        // field and the remaining literals are passed unchanged.
        jc_video.setUp(getContext(), jc_video.model, main_Youtube_Detail_Model.get_IS_PREMIUM(), main_Youtube_Detail_Model.get_YOUTUBE_DOWNLOAD_URL(), 2, main_Youtube_Detail_Model.get_VIDEO_TITLE(), "","");
        // The load is asynchronous and reports to this fragment, whose two callbacks do nothing,
        // so a failed load leaves the thumbnail as the layout set it.
        new ImageLoadGlide().imageLoad(main_Youtube_Detail_Model.get_VIDEO_IMAGE_URL(), jc_video.thumbImageView, getActivity(),YoutubeDetailFrame.this);

        txt_View_Count.setText(main_Youtube_Detail_Model.get_VIDEO_VIEW_COUNT());
        txt_Like_Count.setText(main_Youtube_Detail_Model.get_VIDEO_LIKE_COUNT());
        txt_Dislike_Count.setText(main_Youtube_Detail_Model.get_VIDEO_DISLIKE_COUNT());
        txt_Description.setText(main_Youtube_Detail_Model.get_VIDEO_DESC());
        // The window is kept in a field so onDestroy can drop it; the two flags let the window
        // draw the status bar background with a non-translucent status bar.
        window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (custom_banner_ads != null) {
            custom_banner_ads.onStart();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (jc_video != null) {
            jc_video.onPauseScreen();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jc_video != null) {
            jc_video.onResumeScreen();
        }

        if (custom_banner_ads != null) {
            custom_banner_ads.onResume();

        }
    }


    @Override
    public void onDestroy() {

        if (custom_banner_ads != null) {
            custom_banner_ads.onDestroy();

        }
        // Clearing these fields drops the fragment's hold on the view tree and the activity
        // window.
        rootView = null;
        window = null;
        super.onDestroy();
    }

    @Override
    public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

    }
}
