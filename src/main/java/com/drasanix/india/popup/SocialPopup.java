/*
 * Shows a dialog-styled screen of social buttons whose title and message come from SocialModel.
 * Each button calls the matching General_Utils opener and is hidden when its URL fields are empty,
 * so only configured networks appear. The close button just finishes the activity.
 */
package com.drasanix.india.popup;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.SocialModel;
import com.drasanix.india.utils.General_Utils;

public class SocialPopup extends AppCompatActivity {
    Button btn_No;

    TextView txt_Title;
    TextView txt_Description;

    ImageButton btn_Facebook;
    ImageButton btn_Instagram;
    ImageButton btn_Twitter;
    ImageButton btn_Google_Plus;
    ImageButton btn_Youtube;
    ImageButton btn_LinkedIn;
    ImageView img_Icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title removal and transparent background come before setContentView so the layout
        // shows as a floating dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_social);

        Project_Settings.context = this;

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        btn_No = findViewById(R.id.btn_No);

        img_Icon = findViewById(R.id.img_Icon);

        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);

        txt_Title.setText(SocialModel.social_title);
        txt_Description.setText(SocialModel.social_message);

        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_thumb_up_black_24dp));

        btn_Facebook = findViewById(R.id.btn_Facebook);
        // Listeners are attached before the visibility check; a hidden button keeps its listener
        // but can't be tapped.
        btn_Facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General_Utils.go_Facebook();
            }
        });
        // Facebook has two URL fields, profile and page, and the button stays when either is set;
        // for example an empty facebook_url with a non-empty facebook_page_url keeps it visible.
        if(SocialModel.facebook_url.equalsIgnoreCase("") && SocialModel.facebook_page_url.equalsIgnoreCase(""))
            btn_Facebook.setVisibility(View.GONE);

        btn_Instagram = findViewById(R.id.btn_Instagram);
        btn_Instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General_Utils.go_Instagram();
            }
        });
        // Instagram, Twitter, Google Plus and YouTube each depend on a single URL field, so an
        // empty value hides the button.
        if(SocialModel.instagram_url.equalsIgnoreCase(""))
            btn_Instagram.setVisibility(View.GONE);

        btn_Twitter = findViewById(R.id.btn_Twitter);
        btn_Twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General_Utils.go_Twittr();
            }
        });
        if(SocialModel.twitter_url.equalsIgnoreCase(""))
            btn_Twitter.setVisibility(View.GONE);

        btn_Google_Plus = findViewById(R.id.btn_Google_Plus);
        btn_Google_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General_Utils.go_Google();
            }
        });
        if(SocialModel.google_plus_url.equalsIgnoreCase(""))
            btn_Google_Plus.setVisibility(View.GONE);

        btn_Youtube = findViewById(R.id.btn_Youtube);
        btn_Youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General_Utils.go_Youtube();
            }
        });
        if(SocialModel.youtube_url.equalsIgnoreCase(""))
            btn_Youtube.setVisibility(View.GONE);

        btn_LinkedIn = findViewById(R.id.btn_LinkedIn);
        btn_LinkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General_Utils.go_LinkedIn();
            }
        });
        // Like Facebook, LinkedIn has a profile and a page URL and is hidden only when both are
        // empty.
        if(SocialModel.linkedin_url.equalsIgnoreCase("") && SocialModel.linkedin_page_url.equalsIgnoreCase(""))
            btn_LinkedIn.setVisibility(View.GONE);

        // Closing only finishes this screen; no choice is recorded.
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
