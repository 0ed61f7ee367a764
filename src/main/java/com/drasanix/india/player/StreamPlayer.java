/*
 * Runs one video stream or local media file full screen in an embedded player, surrounded by
 * share, rate, favourite and report buttons plus optional native and banner ads. onCreate or
 * onNewIntent stores the launching intent, and startStreamPlayer reads its extras. If the intent
 * names a stream URL, requestRead runs directly; otherwise the intent data is parsed first and
 * requestRead runs from the parsing callback. requestRead treats web addresses as ready to play,
 * but local paths need read permission first; a later grant resumes the same path in
 * onRequestPermissionsResult. initPlayer then sets up the player on the first call and restarts it
 * on later calls, while orientation changes resize the player container.
 */
package com.drasanix.india.player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.AppController;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.inflater.AllInOne_Banner_Ads;
import com.drasanix.india.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.india.manager.NotificationOpenedManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.Thumblist_Settings;
import com.drasanix.india.models.ads.Admob_Settings;
import com.drasanix.india.models.dialog.ChannelReportSupportModel;
import com.drasanix.india.models.dialog.ShareAppModel;
import com.drasanix.india.models.stream.Video_Player_Settings_Model;
import com.drasanix.india.player.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.drasanix.india.popup.ChannelReportPopup;
import com.drasanix.india.popup.RateAppPopup;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.DataParsing_Utils;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StreamPlayer extends AppCompatActivity implements ImageLoadGlide.ImageLoad {

    /**
     * Intent extra keys; startStreamPlayer and initPlayer look each one up on the stored intent,
     * so a caller must use these exact names.
     */
    public static final String EXTRA_THUMB_URL = "thumb_url";
    public static final String EXTRA_THUMB_MODEL = "thumb_model";
    public static final String EXTRA_STREAM_TITLE = "title";
    public static final String EXTRA_STREAM_URL = "stream_link";
    public static final String EXTRA_IS_PREMIUM = "is_premium";
    public static final String EXTRA_WITHOUT_STREAM_ENCODE_URL = "without_encode_stream_url";
    public static final String EXTRA_ENCODE_TAG = "encode_tag";
    public static final String EXTRA_IS_FAVOURITE = "is_favourite";
    /**
     * Keeps its previous value when a new intent carries no premium extra, and is false before any
     * intent sets it.
     */
    private boolean isPremium = false;
    private String thumbUrl = "";
    private String streamTitle = "";
    /**
     * This field and encode_Tag stay empty unless their extras are present, and are handed
     * unchanged to the player's setUp.
     */
    private String streamUrl_without_encode = "";
    private String encode_Tag = "";
    /**
     * Stays null until an intent carries a serialized model; while null, the favourite button does
     * nothing.
     */
    private ThumbModel model = null;
    public TextView titleTextView;

    private String streamUrl = "";
    public LinearLayoutCompat title_view, videoplayer_view;
    public LinearLayoutCompat btn_share;
    public LinearLayoutCompat btn_rating;
    public LinearLayoutCompat favourite_channel_button;
    private AppCompatImageView favourite_channel_icon;

    private RelativeLayout allinone_native_ads;
    private JCVideoPlayerStandard myJCVideoPlayerStandard;
    private AllInOne_Banner_Ads custom_banner_ads;
    private boolean isPause = false;
    public ImageButton btn_report_channel;
    /**
     * The intent currently being played; onNewIntent replaces it, so every later extra lookup
     * reads the newest request.
     */
    Intent intent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        startStreamPlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stream_player);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        allinone_native_ads = findViewById(R.id.allinone_native_ads);
        title_view = findViewById(R.id.title_view);
        videoplayer_view = findViewById(R.id.videoplayer_view);
        btn_share = findViewById(R.id.btn_share);
        btn_rating = findViewById(R.id.btn_rating);
        favourite_channel_button = findViewById(R.id.btn_favourite);
        favourite_channel_icon = findViewById(R.id.icon_favourite);

        intent = getIntent();

        // Static settings are pointed at this activity and at the application context before any
        // ad or player code runs.
        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        HandleAppCrash.deploy(this, CrashReportActivity.class);
        // The native ad slot is filled only when both ads and native ads are enabled; the callback
        // hides the slot if the ad reports itself invisible.
        if (Ads_Utils.isAdsShown && Admob_Settings.is_native_ads) {
            Ads_Utils.commonRenewNativeAd(allinone_native_ads, this, new Ads_Utils_Callback_Manager() {
                @Override
                public void ads_Loaded(String adsName) {
                }

                @Override
                public void ads_Container_Visibility(boolean isVisible) {
                    if (!isVisible) {
                        allinone_native_ads.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            allinone_native_ads.setVisibility(View.GONE);
        }

        custom_banner_ads = findViewById(R.id.allinone_banner_ads);
        // Starts hidden; requestRead later shows or hides it according to the banner setting.
        custom_banner_ads.setVisibility(View.GONE);
        // When the banner changes size, the logo hider is resized on a posted runnable, so the
        // container's new layout is already in place.
        custom_banner_ads.bannerAdsSizeListener = () -> {
            try {
                videoplayer_view.post(new Runnable() {
                    public void run() {
                        if (myJCVideoPlayerStandard != null) {
                            myJCVideoPlayerStandard.resizeLogoHider();
                        }
                    }
                });
            } catch (Exception ignored) {

            }
        };

        // Shares the configured app message as plain text through the system chooser flow for
        // ACTION_SEND.
        btn_share.setOnClickListener(view -> {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, ShareAppModel.share_message_app);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        });
        btn_rating.setOnClickListener(view -> {
            startActivity(new Intent(StreamPlayer.this, RateAppPopup.class));
        });
        favourite_channel_button.setOnClickListener(view -> {
            setFavouriteChannel();
        });
        startStreamPlayer();
    }

    /**
     * Multiplies by the screen density and truncates; for example, 10 dp at density 2.75 gives
     * 27.5, which becomes 27 px.
     */
    public int pxFromDp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Portrait height of the player container; 0 means it has not been recorded yet.
     */
    private int originalHeight = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape stretches the player over the whole window and hides the banner and title;
        // portrait restores the recorded height and shows them again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoplayer_view.getLayoutParams();

            // The portrait height is recorded before the params switch to MATCH_PARENT, so
            // returning to portrait can restore it; a change while already full screen keeps it.
            if (layoutParams.height != LinearLayout.LayoutParams.MATCH_PARENT)
                originalHeight = videoplayer_view.getHeight();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            videoplayer_view.setLayoutParams(layoutParams);

            custom_banner_ads.setVisibility(View.GONE);
            title_view.setVisibility(View.GONE);
            Log.e("onConfigunged: ", "ORIENTATION_LANDSCAPE originalHeight  --- " + videoplayer_view.getHeight());
        } else {

            // Falls back to the video_height dimension when no height was recorded, for example
            // when the first landscape switch happened before layout and getHeight returned 0.
            originalHeight = originalHeight <= 0 ? (int) getResources().getDimension(R.dimen.video_height) : originalHeight;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoplayer_view.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = originalHeight;
            videoplayer_view.setLayoutParams(layoutParams);

            // The banner reappears only if the stream-player banner setting is on, which matches
            // the rule requestRead applies.
            custom_banner_ads.setVisibility(Admob_Settings.is_stream_player_banner_ads ? View.VISIBLE : View.GONE);
            title_view.setVisibility(View.VISIBLE);
            Log.e("onConfigunged: ", "ORIENTATION_PORTRAIT originalHeight  --- " + videoplayer_view.getHeight());
        }
        try {
            // Posted so the logo hider is resized after the new layout params have been applied.
            videoplayer_view.post(new Runnable() {
                public void run() {
                    if (myJCVideoPlayerStandard != null) {
                        myJCVideoPlayerStandard.resizeLogoHider();
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }

    /**
     * Queries the media DATA column and returns its value from the first row. A null cursor, or
     * any exception, falls back to the URI's own path; an empty cursor makes getString throw, so
     * it reaches that fallback too.
     */
    public String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null,
                    null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } else
                return uri.getPath();
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return uri.getPath();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    }

    /**
     * The list always holds exactly one entry chosen from the current flag, so each press toggles
     * the favourite state. The first element of the shared thumb list is the group that receives
     * favourites here.
     */
    private void setFavouriteChannel() {
        if (model == null) return;

        List<String> menuArrays = new ArrayList<>();
        if (model.is_favorite) {
            menuArrays.add("Remove From Favorites");
        } else {
            menuArrays.add("Add Favorites");
        }

        String selectedMenu = menuArrays.get(0);

        if (selectedMenu.equalsIgnoreCase("Add Favorites")) {
            model.is_favorite = true;
            ThumbModel thumbModel = Thumblist_Settings.thumb_List.get(0);
            if (thumbModel.thumbList != null) {
                // Adding does not look for an existing match, so the same channel can appear twice
                // if the flag was stale.
                thumbModel.thumbList.add(model);
            }
            General_Utils.storeToFavoriteList(model);
        } else if (selectedMenu.equalsIgnoreCase("Remove From Favorites")) {
            model.is_favorite = false;

            ThumbModel thumbModel = Thumblist_Settings.thumb_List.get(0);

            if (thumbModel.thumbList != null) {
                // Matches are collected first and removed afterwards, because removing from
                // thumbList inside its own for-each loop would throw
                // ConcurrentModificationException.
                ArrayList<ThumbModel> matchModelList = new ArrayList<>();
                for (ThumbModel media_model : thumbModel.thumbList) {
                    if (media_model.isMatch(model)) {
                        matchModelList.add(media_model);
                    }
                }
                for (ThumbModel media_model : matchModelList) {
                    thumbModel.thumbList.remove(media_model);
                }
            }
            // Both branches persist the model only after its flag has been changed, so the stored
            // state matches the icon set below.
            General_Utils.storeToFavoriteList(model);
        }
        if (model.is_favorite) {
            favourite_channel_icon.setImageResource(R.drawable.icon_favourite_selected);
        } else {
            favourite_channel_icon.setImageResource(R.drawable.icon_favourite);
        }
    }

    private Boolean isFavouriteChannel() {
        // Returns false when no model was supplied.
        return model != null && model.is_favorite;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only onPause sets this flag; onStart, onResume, onBackPressed and onDestroy clear it.
        isPause = true;
        if (myJCVideoPlayerStandard != null) {
            myJCVideoPlayerStandard.onPauseScreen();
        }
        if (custom_banner_ads != null) {
            custom_banner_ads.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the player is in guide mode, resuming does nothing: the player stays paused and
        // the fullscreen flag is not reapplied.
        if (myJCVideoPlayerStandard != null && myJCVideoPlayerStandard.isGuideMode) {
            // no code
        } else {
            isPause = false;
            if (getWindow() != null) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (myJCVideoPlayerStandard != null) {
                myJCVideoPlayerStandard.onResumeScreen();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player is released and exited before navigation, so playback stops even when the
        // process is ended below.
        isPause = false;
        if (myJCVideoPlayerStandard != null) {
            myJCVideoPlayerStandard.release();
            myJCVideoPlayerStandard.exitFromPlayer();
        }

        // When the activity was opened from a notification, back relaunches the app's launcher
        // activity in a cleared new task and then ends the process, instead of returning to
        // whatever lay underneath.
        if (NotificationOpenedManager.isNotificationMode) {
            Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mStartActivity);
            System.exit(0);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPause = false;
        if (myJCVideoPlayerStandard != null) {
            myJCVideoPlayerStandard.release();
            myJCVideoPlayerStandard.exitFromPlayer();
        }
        // The banner is destroyed whether it is shown or hidden by settings or landscape mode.
        if (custom_banner_ads != null) {
            custom_banner_ads.onDestroy();
        }
        // The intent-mode listener is static and would otherwise keep this activity.
        DataParsing_Utils.intentModeParsingListener = null;
    }

    /**
     * Request code shared by requestRead's permission check and the result handler below.
     */
    private static final int READ_STORAGE_REQUEST_CODE = 111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == READ_STORAGE_REQUEST_CODE) {
            // An empty result array, as after a cancelled request, counts as denied. The activity
            // then finishes, and the toast still shows because it is created before the activity
            // is gone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same path resolution as requestRead's local mode, done here because the
                // permission was not yet held when requestRead ran.
                String realPath = General_Utils.getFilePathFromUri(this, Uri.parse(streamUrl));
                streamUrl = Uri.fromFile(new File(realPath)).toString();

                initPlayer();
            } else {
                finish();
                Toast.makeText(StreamPlayer.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The premium default applies only when the extra exists but is not a boolean, since
     * getBoolean returns its default for a wrong type.
     */
    private void startStreamPlayer() {
        if (intent.getExtras() != null && intent.hasExtra(EXTRA_IS_PREMIUM)) {
            isPremium = intent.getExtras().getBoolean(EXTRA_IS_PREMIUM, Video_Player_Settings_Model.is_trial_version);
        }
        if (intent.hasExtra(EXTRA_STREAM_URL)) {
            streamUrl = intent.getExtras().getString(EXTRA_STREAM_URL, "");
            requestRead();
        } else {
            Uri data = intent.getData();
            if (data != null) {
                streamUrl = data.toString();
            }
            // The listener is installed before parsing starts, so a parse that completes
            // synchronously still reaches requestRead; onDestroy clears it.
            DataParsing_Utils.intentModeParsingListener = new DataParsing_Utils.IntentModeParsingListener() {
                @Override
                public void onParsingComplete() {
                    requestRead();
                }
            };
            DataParsing_Utils.intentFilterDataParsing(StreamPlayer.this);
        }
    }

    @SuppressLint("ResourceType")
    public void requestRead() {

        // A string accepted by any of the three checks counts as a network stream, for example an
        // http or https address. Anything they all reject goes down the local-file path.
        boolean is_url_mode = Patterns.WEB_URL.matcher(streamUrl).matches() || URLUtil.isHttpsUrl(streamUrl) || URLUtil.isHttpUrl(streamUrl);

        if (is_url_mode) {
            initPlayer();
        } else {
            // Local Path Mode
            if (General_Utils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_REQUEST_CODE, true)) {

                String realPath = General_Utils.getFilePathFromUri(this, Uri.parse(streamUrl));
                streamUrl = Uri.fromFile(new File(realPath)).toString();

                initPlayer();
            }
        }

        // Banner visibility is decided even when playback is still waiting on a permission answer.
        if (Admob_Settings.is_stream_player_banner_ads) {
            custom_banner_ads.setVisibility(View.VISIBLE);
            custom_banner_ads.onResume();
        } else {
            custom_banner_ads.setVisibility(View.GONE);
        }
    }

    public void initPlayer() {

        if (intent.hasExtra(EXTRA_STREAM_TITLE)) {
            streamTitle = intent.getStringExtra(EXTRA_STREAM_TITLE);
        } else {
            String[] split_array = streamUrl.split("/");

            String filename = (split_array != null && split_array.length > 0) ? split_array[split_array.length - 1] : "";

            streamTitle = (filename != null && !filename.equalsIgnoreCase("")) ? filename.split("\\.")[0] : "";
        }
        if (intent.hasExtra(EXTRA_THUMB_URL)) {
            thumbUrl = intent.getStringExtra(EXTRA_THUMB_URL);
        }

        if(intent.hasExtra(EXTRA_WITHOUT_STREAM_ENCODE_URL)){
            streamUrl_without_encode = intent.getStringExtra(EXTRA_WITHOUT_STREAM_ENCODE_URL);
        }

        if(intent.hasExtra(EXTRA_ENCODE_TAG)){
            encode_Tag = intent.getStringExtra(EXTRA_ENCODE_TAG);
        }

        // The favourite flag is re-read through getStatusOfFavorite rather than trusted from the
        // serialized copy, and the icon follows it.
        if (intent.hasExtra(EXTRA_THUMB_MODEL)) {
            model = (ThumbModel) intent.getSerializableExtra(EXTRA_THUMB_MODEL);
            model.is_favorite = model.getStatusOfFavorite();
            if (model.is_favorite) {
                favourite_channel_icon.setImageResource(R.drawable.icon_favourite_selected);
            } else {
                favourite_channel_icon.setImageResource(R.drawable.icon_favourite);
            }
        }

        // The first call looks up the views, wires the report button, and passes every setting to
        // setUp. Later calls only reset the player and restart it with the new URL and title, so a
        // changed model, premium flag, or encode values are not passed again.
        if (myJCVideoPlayerStandard == null) {
            myJCVideoPlayerStandard = findViewById(R.id.jc_video);
            titleTextView = findViewById(R.id.title);
            btn_report_channel = findViewById(R.id.btn_report_channel);
            btn_report_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StreamPlayer.this , ChannelReportPopup.class);
                    intent.putExtra("stream_title",streamTitle);
                    intent.putExtra("stream_url",streamUrl);
                    startActivity(intent);
                }
            });

            titleTextView.setText(streamTitle);
            // The report button shows only when reporting is enabled and at least one of the two
            // addresses is non-empty.
            if (!ChannelReportSupportModel.is_channel_report || (ChannelReportSupportModel.cc_email_id.equalsIgnoreCase("") && ChannelReportSupportModel.email_id.equalsIgnoreCase(""))) {
                btn_report_channel.setVisibility(View.GONE);
            } else {
                btn_report_channel.setVisibility(View.VISIBLE);
            }

            myJCVideoPlayerStandard.setUp(StreamPlayer.this, model, isPremium, streamUrl, 2, streamTitle , streamUrl_without_encode , encode_Tag);
            // The player receives the banner so that it can manage the banner itself during
            // playback.
            myJCVideoPlayerStandard.custom_banner_ads = custom_banner_ads;
            myJCVideoPlayerStandard.startVideoStanderd(btn_report_channel);
        } else {
            myJCVideoPlayerStandard.onStateNormal();
            myJCVideoPlayerStandard.startVideoStanderd(streamUrl, streamTitle);
            titleTextView.setText(streamTitle);
        }



        // The thumbnail is loaded into the player's thumb view with this activity as listener,
        // whose two callbacks ignore the result.
        if (thumbUrl != null && !thumbUrl.equalsIgnoreCase("")) {
            new ImageLoadGlide().imageLoad(thumbUrl, myJCVideoPlayerStandard.thumbImageView, this, this);

        }
    }

    /**
     * Clears the pause flag on every start, as onResume does outside guide mode.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isPause = false;
    }
}
