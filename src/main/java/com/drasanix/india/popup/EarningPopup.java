/*
 * Shows a transparent popup that offers an app to earn from, filled from an EarningModel passed in
 * the intent. onCreate reads the model, binds the views, loads the optional banner through
 * ImageLoadGlide, and wires four buttons. Copy puts the referral code on the clipboard, GO opens
 * the app, a web page or a download, VIDEO plays a YouTube or stream video, and CLOSE leaves.
 * updateDialogData sets the labels and which optional parts are visible, and it runs again on each
 * resume. A download needs the storage permission first, so it may start from the permission
 * result callback instead of the click.
 */
package com.drasanix.india.popup;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.manager.NotificationOpenedManager;
import com.drasanix.india.models.DownloadAsyncTaskModel;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.dialog.EarningModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.Stream_Utils;
import com.drasanix.india.utils.Youtube_Utils;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

/**
 * Implements ImageLoadGlide.ImageLoad so the banner load can report back through onLoadFailed and
 * onSuccess. The Callback_Manager methods at the end are empty.
 */
public class EarningPopup extends AppCompatActivity implements Callback_Manager, ImageLoadGlide.ImageLoad {

    public static final String EXTRA_MODEL = "extra_model";
    public static final int REQUEST_RESULT_EARNING = 888;
    private static final String GO = "GO";
    private static final String VIDEO = "VIDEO";
    private static final String CLOSE = "CLOSE";
    /**
     * Request code that ties the checkPermission call in the GO handler to the matching branch in
     * onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 333;
    /**
     * Filled by the GO handler before the permission check, because startDownloadApp may run later
     * from onRequestPermissionsResult and reads only this field.
     */
    DownloadAsyncTaskModel downloadAsyncTaskModel;
    Button btn_Yes;
    Button btn_No;
    Button btn_Neutral;
    Button btn_Copy;
    TextView txt_Title;
    TextView txt_referral_code;
    TextView txt_Description;
    ImageView img_Banner;
    ImageView img_Icon;
    ProgressBar prg_Banner;
    LinearLayout ll_referral_code;
    RelativeLayout rl_image_container;
    public Callback_Manager callback_manager;
    private EarningModel earningModel;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_earning);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);
        // The interstitial ad is shown only on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }
        // Without the extra, an empty EarningModel is used, so every later check runs against that
        // model's default field values.
        if (getIntent().hasExtra(EXTRA_MODEL)) {
            earningModel = (EarningModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        } else {
            earningModel = new EarningModel();
        }
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);
        btn_Neutral = findViewById(R.id.btn_Neutral);
        btn_Copy = findViewById(R.id.btn_Copy);
        txt_Title = findViewById(R.id.txt_Title);
        txt_referral_code = findViewById(R.id.txt_referral_code);
        txt_Description = findViewById(R.id.txt_Description);
        img_Icon = findViewById(R.id.img_Icon);
        img_Banner = findViewById(R.id.img_Banner);
        // Caps the banner at 200dp, converted to pixels for this screen by pxFromDp.
        img_Banner.setMaxHeight(General_Utils.pxFromDp(this, 200.0F));
        prg_Banner = findViewById(R.id.prg_Banner);
        ll_referral_code = findViewById(R.id.ll_referral_code);
        rl_image_container = findViewById(R.id.rl_banner_container);
        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_attach_money_black_24dp));
        // Selection lets a marquee ellipsize scroll, if the layout sets one, for long titles and
        // codes.
        txt_Title.setSelected(true);
        txt_referral_code.setSelected(true);
        // A non-empty URL starts an async load with this activity as listener, and the listener
        // later hides either the spinner or the whole area. A null or empty URL hides the
        // container at once.
        if (earningModel.banner_url != null && !earningModel.banner_url.equalsIgnoreCase("")) {
            new ImageLoadGlide().imageLoad(earningModel.banner_url, img_Banner, this, this);
        } else {
            rl_image_container.setVisibility(View.GONE);
        }
        txt_Title.setText(earningModel.full_title);
        txt_referral_code.setText(earningModel.referral_code);
        // An empty website URL is replaced by a store details page built from the package id. For
        // example, id "com.example.app" gives "...details?id=com.example.app", which the GO
        // handler opens when the app is missing and no download URL is set.
        earningModel.website_url = (earningModel.website_url.equalsIgnoreCase(""))

                ? "https://play.google.com/store/apps/details?id=" + earningModel.application_package_id

                : earningModel.website_url;
        // Runs after the text fields are set and is repeated in onResume, so visibility always
        // follows the current model.
        updateDialogData();
        btn_Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(txt_referral_code.getText());
                Toast.makeText(EarningPopup.this, "Code Copied", Toast.LENGTH_SHORT).show();
            }
        });
        // GO has three paths. If the app is installed, it copies the referral code when that row
        // is shown and launches the app. If there is no download URL, it opens website_url in the
        // system browser or in BrowserPage, as is_system_browser says. Otherwise it builds a
        // download model and opens the download popup.
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (General_Utils.isPackageInstalled(EarningPopup.this, earningModel.application_package_id)) {
                    if (ll_referral_code.getVisibility() == View.VISIBLE) {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(txt_referral_code.getText());
                        Toast.makeText(EarningPopup.this, "Code Copied", Toast.LENGTH_SHORT).show();
                    }
                    Intent intent = getPackageManager().getLaunchIntentForPackage(earningModel.application_package_id);
                    // A package with no launcher entry gives a null intent, and then the click
                    // does nothing.
                    if (intent != null) {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException exception) {
                            Toast.makeText(getApplicationContext(), earningModel.application_package_id + " Not Found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if(earningModel.application_download_url == null || earningModel.application_download_url.equalsIgnoreCase("")){
                        if (earningModel.is_system_browser) {
                            General_Utils.openBrowser(EarningPopup.this, Uri.parse(earningModel.website_url));
                        } else {
                            Intent intent = new Intent(EarningPopup.this, BrowserPage.class);
                            intent.setData(Uri.parse(earningModel.website_url));
                            startActivity(intent);
                        }
                    } else {
                        downloadAsyncTaskModel = new DownloadAsyncTaskModel();
                        downloadAsyncTaskModel.request_From = "EarningPopup";
                        downloadAsyncTaskModel.download_URL = earningModel.application_download_url;
                        downloadAsyncTaskModel.fileName = (earningModel.application_fileName.equalsIgnoreCase(""))
                                                            ? URLUtil.guessFileName(earningModel.application_download_url, null, null)
                                                            : earningModel.application_fileName;
                        downloadAsyncTaskModel.progress_Downloading_Message = earningModel.progress_downloading_message;
                        downloadAsyncTaskModel.progress_Install_Message = earningModel.progress_install_message;
                        // When checkPermission returns false, the download waits for
                        // onRequestPermissionsResult with WRITE_STORAGE_REQUEST_CODE.
                        if (General_Utils.checkPermission(EarningPopup.this, Manifest.permission.READ_EXTERNAL_STORAGE, WRITE_STORAGE_REQUEST_CODE, false)) {
                            startDownloadApp();
                        }
                    }
                }
            }
        });
        // With a YouTube id and is_play_in_youtube set, the video opens in an outside app. With an
        // id but without the flag, Youtube_Utils plays it. With no id, the stream URL goes to
        // Stream_Utils. The button is shown only when an id or a stream URL exists.
        btn_Neutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (earningModel.youtube_video_id != null && !earningModel.youtube_video_id.equalsIgnoreCase("")) {
                    if (earningModel.is_play_in_youtube) {
                        Intent youtubeApp = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + earningModel.youtube_video_id));
                        Intent youtubeBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + earningModel.youtube_video_id));
                        youtubeApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        youtubeBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        try {
                            // Tries the YouTube app scheme first and, if no app handles it, falls
                            // back to the web watch page.
                            startActivity(youtubeApp);
                        } catch (ActivityNotFoundException ex) {
                            startActivity(youtubeBrowser);
                        }
                    } else {
                        ThumbModel thumbModel = new ThumbModel();
                        thumbModel.stream_video_url = earningModel.stream_video_url;
                        thumbModel.full_title = earningModel.full_title;
                        thumbModel.banner_url = earningModel.banner_url;
                        Youtube_Utils.playYoutubeVideo(EarningPopup.this, thumbModel, earningModel.is_premium, earningModel.youtube_video_id, earningModel.full_title, earningModel.banner_url, earningModel.is_play_in_youtube);
                    }
                } else {
                    ThumbModel thumbModel = new ThumbModel();
                    thumbModel.stream_video_url = earningModel.stream_video_url;
                    thumbModel.full_title = earningModel.full_title;
                    thumbModel.banner_url = earningModel.banner_url;
                    Stream_Utils.play_Stream(EarningPopup.this, thumbModel, earningModel.is_premium, earningModel.stream_video_url, earningModel.full_title, earningModel.banner_url, earningModel.stream_video_url, "", null);
                }
            }
        });
        // In notification mode, the app's launch activity is started in a cleared new task and the
        // process ends. Otherwise only this popup closes. onBackPressed follows the same rule.
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NotificationOpenedManager.isNotificationMode) {
                    Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    System.exit(0);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * A failed load hides the whole banner area, spinner included, so no empty frame is left.
     */
    @Override
    public void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        rl_image_container.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        prg_Banner.setVisibility(View.GONE);
    }

    /**
     * Sets fixed button labels and the visibility of the optional parts from the model. The
     * referral row is only ever set to GONE here, never back to visible, so otherwise it keeps its
     * layout visibility.
     */
    private void updateDialogData() {
        txt_Description.setText(earningModel.description);
        btn_Yes.setText(GO);
        btn_Neutral.setText(VIDEO);
        btn_No.setText(CLOSE);
        if ((earningModel.youtube_video_id != null && !earningModel.youtube_video_id.equalsIgnoreCase(""))
                || (earningModel.stream_video_url != null && !earningModel.stream_video_url.equalsIgnoreCase(""))) {
            btn_Neutral.setVisibility(View.VISIBLE);
        } else {
            btn_Neutral.setVisibility(View.GONE);
        }
        if (earningModel.referral_code != null && !earningModel.referral_code.equalsIgnoreCase("")) {
        } else {
            ll_referral_code.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the prepared download model under "download_model". downloadAsyncTaskModel must be
     * set before this runs.
     */
    private void startDownloadApp() {
        Intent intent = new Intent(EarningPopup.this, DownloadAppPopup.class);
        intent.putExtra("download_model", downloadAsyncTaskModel);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        /**Checks the permission granted or not*/
        if (requestCode == WRITE_STORAGE_REQUEST_CODE) {
            // An empty result array, which a cancelled request produces, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownloadApp();
            } else {
                Toast.makeText(EarningPopup.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes go to the superclass so its own handling still runs.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the model to the views each time the popup returns to the front.
        updateDialogData();
    }

    @Override
    public void onBackPressed() {
        if (NotificationOpenedManager.isNotificationMode) {
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setupApp() {

    }

    @Override
    public void updated_Stream_Url_Ready(String streamUrl) {

    }


}
