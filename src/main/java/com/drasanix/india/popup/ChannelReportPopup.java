/*
 * Shows a dialog-styled screen that asks whether the user wants to report the stream named in the
 * launching intent, and on Yes opens a mail app with a prefilled report. onCreate reads the title
 * and URL extras, fills the dialog layout and wires the two buttons. sendFeedback first waits for
 * the push service's device ID through a callback, then builds the recipients, subject and body
 * and sends an ACTION_SENDTO intent. Recipients come from static model fields, which stored
 * preferences can override, and the playlist URL comes from the first entry of a JSON list kept in
 * preferences.
 */
package com.drasanix.india.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.IPTVModel;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.ChannelReportSupportModel;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;

import java.util.ArrayList;
import java.util.List;

public class ChannelReportPopup extends AppCompatActivity {

    /**
     * Intent extra keys the caller must set; a missing title shows as the text null in both the
     * question and the mail body.
     */
    public final static String EXTRA_STREAM_TITLE = "stream_title";
    public final static String EXTRA_STREAM_URL = "stream_url";

    TextView txt_Title, txt_Description;
    ProgressBar prg_Banner;
    Button btn_Yes, btn_No;
    RelativeLayout rl_image_container;

    ImageView img_Icon;

    String stream_title, stream_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because the platform rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // Only on a fresh start, so a rotation or other recreation does not show a second
        // interstitial.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        stream_title = getIntent().getStringExtra(EXTRA_STREAM_TITLE);
        stream_url = getIntent().getStringExtra(EXTRA_STREAM_URL);

        rl_image_container = findViewById(R.id.rl_banner_container);
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Icon = findViewById(R.id.img_Icon);
        prg_Banner = findViewById(R.id.prg_Banner);

        // This dialog has no banner image, so the banner area is collapsed instead of showing an
        // empty frame.
        rl_image_container.setVisibility(View.GONE);

        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_message_black_24dp));
        txt_Title.setText(ChannelReportSupportModel.channel_report_title);
        txt_Description.setText("Do you want to write about \"" + stream_title + "\"?");

        txt_Title.setSelected(true); // marquee effect

        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });

        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The push service's ID of this device, once its callback has given it. */
    private String my_ID = null;

    /**
     * Called from Yes, and again from the push callback once the device ID is known; a mail app
     * opens only on the call where my_ID is already set.
     */
    private void sendFeedback() {

        String sToEmail = ChannelReportSupportModel.email_id, sCCEmail = ChannelReportSupportModel.cc_email_id;

        // Stored addresses replace the model's only when both model addresses are non-empty; if
        // either is empty, both stay as the model gives them.
        if (!sToEmail.equalsIgnoreCase("") && !sCCEmail.equalsIgnoreCase("")) {
            sToEmail = SharedPreferenceManager.get_SharePreferences().getString("channel_report_email_id", sToEmail);
            sCCEmail = SharedPreferenceManager.get_SharePreferences().getString("channel_report_cc_email_id", sCCEmail);
        }

        // The ID can arrive after idsAvailable returns, so the mail is built when it is known.
        if (my_ID == null) {
            // The inner null check makes the callback re-enter sendFeedback just once, even if the
            // push library reports IDs more than once.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                public void idsAvailable(String userId, String registrationId) {
                    if (my_ID == null) {
                        my_ID = userId;
                        sendFeedback();
                    }
                }
            });
            // Nothing more happens on this call; the callback finishes the job.
            return;
        }

        Gson gson = new Gson();
        List<IPTVModel> IPTVList;
        // The playlist list is stored as JSON; an empty string means nothing has been saved.
        String strObject = SharedPreferenceManager.get_SharePreferences().getString("iptv_list", "");
        if (!strObject.equalsIgnoreCase(""))
            IPTVList = gson.fromJson(strObject, new TypeToken<List<IPTVModel>>() {
            }.getType());
        else
            IPTVList = new ArrayList<IPTVModel>();

        // Stays Direct when the list is missing, null after parsing, or empty; otherwise the first
        // entry's URL is reported.
        String multiportal_url = "Direct";

        if (IPTVList != null && IPTVList.size() > 0)
            multiportal_url = IPTVList.get(0).getPlaylist_Url();

        // The body repeats the push ID, device fields, version code, stream title and URL, and the
        // playlist, so a report can be matched to a device and stream.
        String sSubject = "Channel Report : " + getPackageName() + "App Version : " + getVersionInfo(),
                sBody = "Please don't change Your ID.\n\nMY ID : " + my_ID + "\n\nManufacturer : " + Build.MANUFACTURER + "\nBrand : " + Build.BRAND + "\nModel : " + Build.MODEL +
                        "\nAndroid Version: " + Build.VERSION.RELEASE + "\nApi Level : " + Build.VERSION.SDK_INT + "\nApp Version : " + General_Utils.getAppVersionCode(ChannelReportPopup.this) +
                        "\n\nTitle : \"" + stream_title + "\"\nChannel : " + stream_url + "\nPlaylist : " + multiportal_url + "\n\nWrite Us : ";

        // Subject and body are percent-encoded so spaces, quotes and line breaks survive inside
        // the mailto URI.
        String uriText = "mailto:" + sToEmail + "?cc=" + sCCEmail + "&subject=" + Uri.encode(sSubject)
                + "&body=" + Uri.encode(sBody);

        // SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(uriText));

        // If no app can handle the mail, the exception is swallowed and the dialog simply stays
        // open.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Returns this app's versionName, or an empty string when the package lookup fails.
     */
    private String getVersionInfo() {
        String strVersionName = "";
        try {
            PackageInfo pinfo = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            strVersionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException error) {
            error.printStackTrace();
        }
        return strVersionName;
    }
}
