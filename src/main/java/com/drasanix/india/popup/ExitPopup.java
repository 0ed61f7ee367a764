/*
 * Shows a transparent exit confirmation popup whose title and message come from static fields of
 * ExitModel. The static social, share, rate and more-apps settings decide which of four shortcut
 * buttons appear, and the whole shortcut panel is hidden when none remain. Yes sends the user to
 * the home screen, No closes only the popup, and the back key is ignored.
 */
package com.drasanix.india.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.ExitModel;
import com.drasanix.india.models.dialog.MoreAppsModel;
import com.drasanix.india.models.dialog.RateAppModel;
import com.drasanix.india.models.dialog.ShareAppModel;
import com.drasanix.india.models.dialog.SocialModel;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;

public class ExitPopup extends AppCompatActivity {

    Button btn_Yes;
    Button btn_No;
    TextView txt_Title;
    TextView txt_Description;
    ImageView img_Icon;
    ImageButton btn_Social;
    ImageButton btn_Rate;
    ImageButton btn_More_apps;
    ImageButton btn_Share;
    LinearLayout ll_share_panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_exit);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);
        if (savedInstanceState == null) {
            // The ad is shown only on first creation, not on recreation from saved state. The
            // lifecycle is passed along with the activity.
            Ads_Utils.showInterstitialAdsOnConfirm(false, this,getLifecycle());
        }
        ll_share_panel = findViewById(R.id.ll_share_panel);
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);
        btn_Social = findViewById(R.id.btn_Social);
        btn_Rate = findViewById(R.id.btn_Rate);
        btn_More_apps = findViewById(R.id.btn_More_apps);
        btn_Share = findViewById(R.id.btn_Share);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Icon = findViewById(R.id.img_Icon);
        txt_Title.setText(ExitModel.exit_title);
        txt_Description.setText(ExitModel.exit_message);
        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_white_24dp));

        // The social button is hidden when the social feature is off or all eight link fields are
        // empty.
        if ((SocialModel.linkedin_page_url.equalsIgnoreCase("")
                && SocialModel.linkedin_url.equalsIgnoreCase("")
                && SocialModel.facebook_page_url.equalsIgnoreCase("")
                && SocialModel.facebook_url.equalsIgnoreCase("")
                && SocialModel.instagram_url.equalsIgnoreCase("")
                && SocialModel.google_plus_url.equalsIgnoreCase("")
                && SocialModel.twitter_url.equalsIgnoreCase("")
                && SocialModel.youtube_url.equalsIgnoreCase(""))
                || !SocialModel.is_social) {
            btn_Social.setVisibility(View.GONE);
        }

        // Share needs both the feature flag and a non-empty message.
        if (!ShareAppModel.is_share_app || ShareAppModel.share_message_app.equalsIgnoreCase("")) {
            btn_Share.setVisibility(View.GONE);
        }

        // Rate needs the flag plus either a package id or a rate URL. The same pattern applies to
        // more apps with a developer id or URL.
        if (!RateAppModel.is_rate_app || (RateAppModel.package_id.equalsIgnoreCase("")
                && RateAppModel.rate_app_url.equalsIgnoreCase(""))) {
            btn_Rate.setVisibility(View.GONE);
        }

        if (!MoreAppsModel.is_more_app || (MoreAppsModel.developer_id.equalsIgnoreCase("")
                && MoreAppsModel.more_app_url.equalsIgnoreCase(""))) {
            btn_More_apps.setVisibility(View.GONE);
        }

        // Must run after the four checks above, because it reads the visibility they set. It hides
        // the panel so no empty row is left.
        if (btn_Social.getVisibility() == View.GONE
                && btn_Share.getVisibility() == View.GONE
                && btn_Rate.getVisibility() == View.GONE
                && btn_More_apps.getVisibility() == View.GONE) {
            ll_share_panel.setVisibility(View.GONE);
        }

        btn_Social.setOnClickListener(view -> {
            Intent intent = new Intent(ExitPopup.this, SocialPopup.class);
            startActivity(intent);
        });

        btn_Rate.setOnClickListener(view -> {
            Intent intent = new Intent(ExitPopup.this, RateAppPopup.class);
            startActivity(intent);
        });
        btn_More_apps.setOnClickListener(view -> General_Utils.moreApps(ExitPopup.this));
        btn_Share.setOnClickListener(view -> General_Utils.shareApp(ExitPopup.this));
        // Finishes the popup and then opens the home screen, which moves the app to the background
        // rather than ending its process.
        btn_Yes.setOnClickListener(view -> {
            finish();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        btn_No.setOnClickListener(view -> finish());
    }

    /**
     * Empty on purpose in effect: the back key does nothing, so the popup closes only through Yes
     * or No.
     */
    @Override
    public void onBackPressed() {
    }
}
