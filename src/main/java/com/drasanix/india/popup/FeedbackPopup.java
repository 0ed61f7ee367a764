/*
 * Shows a feedback prompt with a mail icon and no banner, using title and message text from
 * FeedbackSupportModel. Yes builds a mailto intent to the configured address, which may be
 * overridden from shared preferences, and then closes the popup. The mail body carries the push
 * service's user ID, device details and the app version, so sendFeedback first waits for that ID
 * through a OneSignal callback and calls itself again once the ID arrives.
 */
package com.drasanix.india.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.FeedbackSupportModel;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;

public class FeedbackPopup extends AppCompatActivity {

    TextView txt_Title;
    TextView txt_Description;
    ImageView img_Icon;
    Button btn_Yes;
    Button btn_No;
    ProgressBar prg_Banner;
    RelativeLayout rl_image_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);
        // The ad is shown only on first creation, not on recreation from saved state.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }
        rl_image_container = findViewById(R.id.rl_banner_container);
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Icon = findViewById(R.id.img_Icon);
        prg_Banner = findViewById(R.id.prg_Banner);
        // This shared layout has a banner area, but feedback has no image, so it is always hidden.
        rl_image_container.setVisibility(View.GONE);
        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_email_black_24dp));
        txt_Title.setText(FeedbackSupportModel.feedback_title);
        txt_Title.setSelected(true);
        txt_Description.setText(FeedbackSupportModel.feedback_message);
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sendFeedback may return before the mail starts while it waits for the ID
                // callback. The popup still finishes right away.
                sendFeedback();
                finish();
            }
        });
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /** The push service's ID of this device, once its callback has given it. */
    private String MyID = null;

    private void sendFeedback() {

        String cc_id = FeedbackSupportModel.cc_email_id;
        String to_id = FeedbackSupportModel.email_id;

        // The stored addresses replace the configured ones only when both configured addresses are
        // non-empty. The configured values serve as defaults when a key is absent.
        if (!to_id.equalsIgnoreCase("") && !cc_id.equalsIgnoreCase("")) {
            to_id = SharedPreferenceManager.get_SharePreferences().getString("feedback_email_id", to_id);
            cc_id = SharedPreferenceManager.get_SharePreferences().getString("feedback_cc_email_id", cc_id);
        }

        // The ID can arrive after idsAvailable returns, so the mail is built when it is known.
        if (MyID == null) {
            // The handler checks MyID again, so only the first delivered ID triggers the retry of
            // sendFeedback. Later callbacks are ignored.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                public void idsAvailable(String userId, String registrationId) {
                    if (MyID == null) {
                        MyID = userId;
                        sendFeedback();
                    }
                }
            });
            return;
        }
        // Subject and body are percent-encoded so spaces and newlines survive inside the mailto
        // query.
        String subject = Uri.encode(FeedbackSupportModel.email_subject);
        String body = "Please don't change Your ID.\n"
                + "\n"
                + "MY ID : " + MyID
                + "\n\n"
                + "Manufacturer : " + Build.MANUFACTURER
                + "\n"
                + "Brand : " + Build.BRAND
                + "\n"
                + "Model : " + Build.MODEL
                + "\n"
                + "Android Version: " + Build.VERSION.RELEASE
                + "\n"
                + "Api Level : " + Build.VERSION.SDK_INT
                + "\n"
                + "App Version : " + General_Utils.getAppVersionCode(FeedbackPopup.this) + "\n"
                + "\n"
                + FeedbackSupportModel.email_message;

        String encodedBody = Uri.encode(body);

        // Builds a mailto URI with cc, subject and body query parameters. ACTION_SENDTO with this
        // data targets only apps that handle mailto.
        String uriGMailString = "mailto:" + to_id + "?cc=" + cc_id + "&" + "subject=" + subject + "&" + "body=" + encodedBody;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(uriGMailString));
        // If no app can handle the mailto URI, the exception is caught and nothing is shown.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
