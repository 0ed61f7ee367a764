/*
 * Shows a dialog asking whether to cast a stream to an external casting app, then sends it there.
 * onCreate reads the title, unencoded URL, encode tag and premium flag from the intent extras and
 * registers this activity as the shared Project_Settings.context. Yes hands these values to
 * Stream_Utils.update_Stream_Url with this activity as the Callback_Manager.
 * updated_Stream_Url_Ready is the interface method that takes a ready URL and launches casting
 * through WebVideoCastPlayUri. No just finishes.
 */
package com.drasanix.india.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.dialog.support.ChromecastModel;
import com.drasanix.india.models.stream.Video_Player_Settings_Model;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.Stream_Utils;

public class ChromecastVideoPopup extends AppCompatActivity implements Callback_Manager {

    RelativeLayout rl_image_container;
    ImageView img_Icon;
    Button btn_Yes, btn_No;
    TextView txt_Title, txt_Description;
    ProgressBar prg_Banner;
    private boolean isPremium = false;
    private String streamUrl = "",
            streamTitle = "",
            streamUrl_without_encode = "",
            encode_Tag = "";

    /**
     * Holds this activity so the anonymous Yes listener can pass it as the Callback_Manager.
     */
    public Callback_Manager callback_manager;

    public static final String EXTRA_IS_PREMIUM = "is_premium",
            EXTRA_STREAM_TITLE = "stream_title",
            EXTRA_WITHOUT_STREAM_ENCODE_URL = "without_encode_stream_url",
            EXTRA_ENCODE_TAG = "encode_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // The interstitial is shown only on a fresh create, not when the activity is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        callback_manager = this;

        // When the extra is absent, the premium flag falls back to
        // Video_Player_Settings_Model.is_trial_version.
        isPremium = getIntent().getBooleanExtra(EXTRA_IS_PREMIUM, Video_Player_Settings_Model.is_trial_version);
        streamTitle = getIntent().getStringExtra(EXTRA_STREAM_TITLE);
        streamUrl_without_encode = getIntent().getStringExtra(EXTRA_WITHOUT_STREAM_ENCODE_URL);
        encode_Tag = getIntent().getStringExtra(EXTRA_ENCODE_TAG);

        rl_image_container = findViewById(R.id.rl_banner_container);
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Icon = findViewById(R.id.img_Icon);
        prg_Banner = findViewById(R.id.prg_Banner);

        // The shared dialog layout has a banner area, but this dialog uses only the icon, so the
        // banner area is hidden.
        rl_image_container.setVisibility(View.GONE);
        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cast_black_24dp));

        txt_Title.setText(ChromecastModel.cast_title);
        // Selecting the title lets a title set to marquee in the layout scroll.
        txt_Title.setSelected(true);
        txt_Description.setText("Do you want to chromecast \"" + streamTitle + "\" video?");

        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThumbModel thumbModel = new ThumbModel();
                thumbModel.stream_video_url = streamUrl_without_encode;
                thumbModel.full_title = streamTitle;

                // No URL is returned here; this activity is passed as the Callback_Manager, and
                // updated_Stream_Url_Ready is the interface method that receives a ready URL.
                Stream_Utils.update_Stream_Url(ChromecastVideoPopup.this, thumbModel, isPremium, streamUrl_without_encode, streamTitle, "", encode_Tag, true, callback_manager);
            }
        });

        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Required by Callback_Manager but does nothing in this activity.
     */
    @Override
    public void setupApp() {

    }

    @Override
    public void updated_Stream_Url_Ready(String stream_url) {
        WebVideoCastPlayUri(this, streamTitle, stream_url);
    }

    public void WebVideoCastPlayUri(Context mContext, String title, String VideoUriString) {
        try {
            Intent playIntent = new Intent("android.intent.action.VIEW");
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putBoolean("secure_uri", true);
            // The User-Agent extra is added only when cast_agent is non-empty, as a name/value
            // pair such as {"User-Agent", agent}.
            if (!ChromecastModel.cast_agent.isEmpty()) {
                bundle.putStringArray("headers", new String[]{"User-Agent", ChromecastModel.cast_agent});
            }
            // The Referer pair is added under the same rule, only when cast_referer is non-empty.
            if (!ChromecastModel.cast_referer.isEmpty()) {
                bundle.putStringArray("referer", new String[]{"Referer", ChromecastModel.cast_referer});
            }
            playIntent.putExtras(bundle);
            playIntent.setDataAndType(Uri.parse(VideoUriString), "video/*");
            // Because the intent is bound to ChromecastModel.cast_package_name, startActivity
            // throws ActivityNotFoundException when that app is not installed, and the catch below
            // turns this into a toast.
            playIntent.setPackage(ChromecastModel.cast_package_name);
            mContext.startActivity(playIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "ActivityNotFoundException : " + e.getCause(), Toast.LENGTH_LONG).show();
        }
    }
}
