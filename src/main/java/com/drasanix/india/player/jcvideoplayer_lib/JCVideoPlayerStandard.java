package com.drasanix.india.player.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.drasanix.india.R;
import com.drasanix.india.inflater.AllInOne_Banner_Ads;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Guide_Model;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.stream.Video_Player_Settings_Model;
import com.drasanix.india.popup.ChromecastPopup;
import com.drasanix.india.popup.ChromecastVideoPopup;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The video player view: plays the address it is set up with through the platform's media
 * player, with title, thumbnail, loading, play/pause, progress and full screen. A premium stream
 * shows the trial bands of the player settings over its top and bottom while the app is a trial.
 */
public class JCVideoPlayerStandard extends FrameLayout {

    /**
     * setUp's screen argument is compared with this value to choose the shrink or the enlarge
     * icon.
     */
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public ThumbModel model;
    public ImageView thumbImageView;
    public AllInOne_Banner_Ads custom_banner_ads;
    public boolean isGuideMode = false;

    private final VideoView videoView;
    private final TextView titleTextView, txt_Top, txt_Bottom, currentTextView, totalTextView;
    private final ProgressBar loadingProgressBar;
    private final ImageView startButton, fullscreenButton;
    private final SeekBar progressBar;
    private final ImageButton btn_chromecast;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Context context;
    private boolean isPremium;
    /**
     * Empty defaults make play() do nothing until an address is given.
     */
    private String url = "", title = "", urlWithoutEncode = "", encodeTag = "";
    private boolean wasPlaying = false;

    /**
     * The updater reposts itself every 500 ms only while playing, so it stops on its own after a
     * pause or the end of the video. A duration of zero or less updates only the current time.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            int position = videoView.getCurrentPosition();
            if (duration > 0) {
                // 100L keeps the product in long. A position of 30,000,000 ms times 100 would
                // overflow an int. 90,000 ms of 360,000 gives 25.
                progressBar.setProgress((int) (100L * position / duration));
                totalTextView.setText(time(duration));
            }
            currentTextView.setText(time(position));
            if (videoView.isPlaying())
                handler.postDelayed(this, 500);
        }
    };

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jc_layout_standard, this);
        videoView = findViewById(R.id.surface_container);
        thumbImageView = findViewById(R.id.thumb);
        titleTextView = findViewById(R.id.title);
        txt_Top = findViewById(R.id.txt_Top);
        txt_Bottom = findViewById(R.id.txt_Bottom);
        loadingProgressBar = findViewById(R.id.loading);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTextView = findViewById(R.id.current);
        totalTextView = findViewById(R.id.total);
        btn_chromecast = findViewById(R.id.btn_chromecast);

        videoView.setOnPreparedListener(mp -> {
            loadingProgressBar.setVisibility(GONE);
            thumbImageView.setVisibility(GONE);
            startButton.setImageResource(R.drawable.jc_click_pause_selector);
            handler.post(progressUpdater);
        });
        videoView.setOnCompletionListener(mp -> startButton.setImageResource(R.drawable.jc_click_play_selector));
        // Returning true marks the error as handled. The VideoView then shows no dialog of its
        // own, and the completion listener is not called.
        videoView.setOnErrorListener((mp, what, extra) -> {
            loadingProgressBar.setVisibility(GONE);
            startButton.setImageResource(R.drawable.jc_click_error_selector);
            return true;
        });
        startButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                startButton.setImageResource(R.drawable.jc_click_play_selector);
            } else {
                play();
            }
        });
        fullscreenButton.setOnClickListener(v -> {
            // Full screen only flips the activity's orientation, and only when the view sits in an
            // Activity.
            if (getContext() instanceof Activity) {
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                ((Activity) getContext()).setRequestedOrientation(landscape
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek, so the updater's own setProgress does not loop back
                // into seekTo. 50 of a 7,200,000 ms video seeks to 3,600,000.
                if (fromUser && videoView.getDuration() > 0)
                    videoView.seekTo((int) ((long) videoView.getDuration() * progress / 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        btn_chromecast.setOnClickListener(v -> openCast());
    }

    public void setUp(Context context, ThumbModel model, boolean isPremium, String url, int screen, String title,
                      String urlWithoutEncode, String encodeTag) {
        this.context = context;
        this.model = model;
        this.isPremium = isPremium;
        this.url = url;
        this.title = title;
        this.urlWithoutEncode = urlWithoutEncode;
        this.encodeTag = encodeTag;
        titleTextView.setText(title);
        fullscreenButton.setImageResource(screen == SCREEN_WINDOW_FULLSCREEN ? R.drawable.jc_shrink : R.drawable.jc_enlarge);
        btn_chromecast.setVisibility(Supports_Availability_Model.is_cast_support ? VISIBLE : GONE);
        setUpTrialBands();
    }

    /** The trial bands: shown over a premium stream while the trial settings are on. */
    private void setUpTrialBands() {
        boolean trial = isPremium && Video_Player_Settings_Model.is_trial_version;
        for (TextView band : new TextView[]{txt_Top, txt_Bottom}) {
            band.setVisibility(trial ? VISIBLE : GONE);
            // A missing or malformed colour falls back to a black band with white text.
            band.setBackgroundColor(color(Video_Player_Settings_Model.trial_version_bg_color, Color.BLACK));
            band.setTextColor(color(Video_Player_Settings_Model.trial_version_text_color, Color.WHITE));
        }
        txt_Top.setText(Video_Player_Settings_Model.trial_version_top_text);
        txt_Bottom.setText(Video_Player_Settings_Model.trial_version_bottom_text);
        resizeLogoHider();
    }

    /**
     * This catches the exceptions parseColor raises for a null or malformed value.
     */
    private static int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
            return fallback;
        }
    }

    /** Fits the trial bands to the player: the settings' height, else an eighth of the player. */
    public void resizeLogoHider() {
        // The settings' height is in dp: 40 at density 2.0 gives 80 px. Before layout getHeight()
        // is 0, so the bands wrap their text instead.
        int height = Video_Player_Settings_Model.trial_version_height > 0
                ? (int) (Video_Player_Settings_Model.trial_version_height * getResources().getDisplayMetrics().density)
                : getHeight() / 8;
        for (TextView band : new TextView[]{txt_Top, txt_Bottom}) {
            ViewGroup.LayoutParams params = band.getLayoutParams();
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            band.setLayoutParams(params);
        }
    }

    /** Wires the report button handed in, shows the guides once, then plays. */
    public void startVideoStanderd(ImageButton reportButton) {
        List<TapTarget> targets = new ArrayList<>();
        // A guide is added only for a visible button whose guide is on and has not been shown yet.
        if (reportButton != null && reportButton.getVisibility() == VISIBLE && Guide_Model.guide_video_player_report_channel.is_guide
                && !SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, false))
            targets.add(target(TapTarget.forView(reportButton, Guide_Model.guide_video_player_report_channel.guide_title,
                    Guide_Model.guide_video_player_report_channel.guide_description), 1));
        if (btn_chromecast.getVisibility() == VISIBLE && Guide_Model.guide_video_player_chromecast.is_guide
                && !SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, false))
            targets.add(target(TapTarget.forView(btn_chromecast, Guide_Model.guide_video_player_chromecast.guide_title,
                    Guide_Model.guide_video_player_chromecast.guide_description), 2));
        // With no guide, or no Activity to host the sequence, playback starts at once.
        if (targets.isEmpty() || !(getContext() instanceof Activity)) {
            play();
            return;
        }
        // Playback waits while the guides show and starts only when the sequence ends.
        isGuideMode = true;
        new TapTargetSequence((Activity) getContext()).targets(targets).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                // Both guides are marked shown even if only one was in the sequence, so neither
                // appears again.
                SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, true);
                SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, true);
                isGuideMode = false;
                play();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
                // A cancelled sequence counts as finished: the guides are marked shown and the
                // video plays.
                onSequenceFinish();
            }
        }).start();
    }

    /**
     * Ids 1 and 2 tell the report and cast targets apart.
     */
    private static TapTarget target(TapTarget target, int id) {
        return target.dimColor(android.R.color.white)
                .outerCircleColor(R.color.colorPrimaryDark)
                .targetCircleColor(android.R.color.white)
                .transparentTarget(true)
                .textColor(android.R.color.white)
                .id(id);
    }

    /** Plays another address in this player. */
    public void startVideoStanderd(String url, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        play();
    }

    private void play() {
        if (url == null || url.isEmpty())
            return;
        loadingProgressBar.setVisibility(VISIBLE);
        // The tag holds the address already loaded. The same address resumes without reloading.
        // onStateNormal and release clear the tag, so the next play loads again.
        if (!url.equals(String.valueOf(videoView.getTag()))) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.setTag(url);
        }
        videoView.start();
        startButton.setImageResource(R.drawable.jc_click_pause_selector);
        // Only exitFromPlayer turns keep-screen-on off.
        setKeepScreenOn(true);
        handler.post(progressUpdater);
    }

    /** Back to the state before playing: stopped, with the thumbnail showing. */
    public void onStateNormal() {
        videoView.stopPlayback();
        videoView.setTag(null);
        handler.removeCallbacks(progressUpdater);
        thumbImageView.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(GONE);
        progressBar.setProgress(0);
        startButton.setImageResource(R.drawable.jc_click_play_selector);
    }

    public void onPauseScreen() {
        // Whether the video was playing is remembered, so onResumeScreen restarts only a video the
        // pause interrupted.
        wasPlaying = videoView.isPlaying();
        if (wasPlaying)
            videoView.pause();
        handler.removeCallbacks(progressUpdater);
    }

    public void onResumeScreen() {
        if (wasPlaying)
            play();
        // The flag is cleared so a later resume does not restart a video the user paused.
        wasPlaying = false;
    }

    public void release() {
        handler.removeCallbacks(progressUpdater);
        videoView.stopPlayback();
        videoView.setTag(null);
    }

    public void exitFromPlayer() {
        setKeepScreenOn(false);
        if (getContext() instanceof Activity)
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** Casting is paid: the cast popup when bought, else the popup that sells it. */
    private void openCast() {
        // The context from setUp is preferred. Before setUp the view's own context is used.
        Context from = context != null ? context : getContext();
        if (Supports_Availability_Model.is_purchased_cast) {
            Intent intent = new Intent(from, ChromecastVideoPopup.class);
            intent.putExtra(ChromecastVideoPopup.EXTRA_IS_PREMIUM, isPremium);
            intent.putExtra(ChromecastVideoPopup.EXTRA_STREAM_TITLE, title);
            intent.putExtra(ChromecastVideoPopup.EXTRA_WITHOUT_STREAM_ENCODE_URL, urlWithoutEncode);
            intent.putExtra(ChromecastVideoPopup.EXTRA_ENCODE_TAG, encodeTag);
            from.startActivity(intent);
        } else {
            from.startActivity(new Intent(from, ChromecastPopup.class));
        }
    }

    private static String time(int millis) {
        // Minutes are not wrapped into hours: 3,725,000 ms shows as "62:05". A negative time shows
        // as "00:00".
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
