/*
 * Shows a dialog-styled promotion for a website, built from a WebAndVideoAdsModel passed as a
 * serializable extra, or from a default instance. On first creation it triggers an interstitial
 * through Ads_Utils, then loads an optional banner through ImageLoadGlide. The ImageLoad callbacks
 * hide the progress bar or the whole banner. GO opens website_url in the system browser or in
 * BrowserPage, and CLOSE and Back finish, or in notification mode relaunch the app and end the
 * process.
 */
package com.drasanix.india.popup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.manager.NotificationOpenedManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.WebAndVideoAdsModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

public class WebAndVideoAdsPopup extends AppCompatActivity implements Callback_Manager, ImageLoadGlide.ImageLoad {
    public static final int REQUEST_RESULT_WEB_AND_VIDEO = 555;
    /**
     * Key under which callers put the serializable WebAndVideoAdsModel that onCreate reads.
     */
    public static final String EXTRA_MODEL ="extra_model";
    Button btn_Yes, btn_No;
    TextView txt_Title, txt_Description;
    ImageView img_Banner, img_Icon;
    ProgressBar prg_Banner;
    private WebAndVideoAdsModel webAndVideoAdsModel;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Instead of updating in place, the activity finishes and starts itself again with the new
        // intent and no animation, so onCreate reads the model from the new extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);

        Project_Settings.context=this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);


        // savedInstanceState is null only on a fresh start, so recreating the activity, for
        // example after rotation, does not request another interstitial.
        if(savedInstanceState==null){
            Ads_Utils.showInterstitialAds(true,this);
        }

        if(getIntent().hasExtra(EXTRA_MODEL)){
            webAndVideoAdsModel = (WebAndVideoAdsModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        }else{
            // Without the extra, the fields read below hold whatever the WebAndVideoAdsModel
            // constructor sets.
            webAndVideoAdsModel = new WebAndVideoAdsModel();
        }


        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Banner = findViewById(R.id.img_Banner);
        img_Icon = findViewById(R.id.img_Icon);
        prg_Banner = findViewById(R.id.prg_Banner);


        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_public_black_24dp));

        //Banner Image
        if(webAndVideoAdsModel.banner_url!=null && !webAndVideoAdsModel.banner_url.equalsIgnoreCase("")){
            // This activity is passed as the ImageLoad callback, so prg_Banner stays visible until
            // onSuccess or onLoadFailed hides it.
            new ImageLoadGlide().imageLoad(webAndVideoAdsModel.banner_url,img_Banner,this, this);
        }else{
            img_Banner.setVisibility(View.GONE);
            prg_Banner.setVisibility(View.GONE);
        }

        txt_Title.setText(webAndVideoAdsModel.full_title);
        // These labels are set in code and override the shared dialog_image_text layout.
        btn_No.setText("CLOSE");
        btn_Yes.setText("GO");

        txt_Description.setText(webAndVideoAdsModel.description);


        //Event

        btn_Yes.setOnClickListener(v->{
            // is_system_browser chooses between an external browser and the in-app BrowserPage,
            // which gets the URL as intent data.
            if (webAndVideoAdsModel.is_system_browser) {
                General_Utils.openBrowser(this, Uri.parse(webAndVideoAdsModel.website_url));
            } else {
                Intent intent = new Intent(WebAndVideoAdsPopup.this, BrowserPage.class);
                intent.setData(Uri.parse(webAndVideoAdsModel.website_url));
                startActivity(intent);
            }
        });
        btn_No.setOnClickListener(v->{
            if (NotificationOpenedManager.isNotificationMode) {
                // In notification mode, CLOSE restarts the app from its launch intent in a cleared
                // task and then ends this process.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                System.exit(0);
            } else {
                finish();
            }
        });

    }


    @Override
    public void setupApp() {

    }

    @Override
    public void updated_Stream_Url_Ready(String updated_stream_url) {

    }

    @Override
    public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure both the banner and its spinner go away, so the dialog falls back to title
        // and text only.
        img_Banner.setVisibility(View.GONE);
        prg_Banner.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        prg_Banner.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like CLOSE in notification mode; otherwise the default handling finishes
        // the activity.
        if (NotificationOpenedManager.isNotificationMode) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }
}
