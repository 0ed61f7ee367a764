/*
 * Shows a title-less, dialog-styled activity that asks the user to rate the app, using text and a
 * link read from static fields of RateAppModel. All setup happens in onCreate. It makes the window
 * transparent, registers this activity as the shared Project_Settings context, installs the crash
 * handler, then fills the views and wires two buttons. Yes opens the rating link in a browser and
 * leaves the popup open, while No finishes the activity.
 */
package com.drasanix.india.popup;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.RateAppModel;
import com.drasanix.india.utils.General_Utils;

public class RateAppPopup extends AppCompatActivity {

    Button btn_Yes, btn_No;

    TextView txt_Title, txt_Description;
    RelativeLayout rl_image_container;

    ImageView img_Banner, img_Icon;
    ProgressBar prg_Banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView below, because Android rejects
        // window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_rateus);
        // Project_Settings.context is static and shared, so this replaces whichever screen set it
        // last.
        Project_Settings.context = this;


        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // Handle Views
        rl_image_container = findViewById(R.id.rl_banner_container);
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);

        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);

        img_Banner = findViewById(R.id.img_Banner);
        img_Icon = findViewById(R.id.img_Icon);
        prg_Banner = findViewById(R.id.prg_Banner);
        // The banner comes from a local resource and is set synchronously, so the progress bar is
        // never needed and starts hidden.
        prg_Banner.setVisibility(View.GONE);

        txt_Title.setText(getResources().getText(R.string.app_name));
        txt_Description.setText(RateAppModel.rate_message);

        // Selecting the title lets it scroll as a marquee when the layout gives it marquee
        // ellipsizing.
        txt_Title.setSelected(true);
        img_Banner.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));

        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is not finished here, so the popup is still showing when the user
                // returns from the browser.
                General_Utils.openBrowser(RateAppPopup.this, Uri.parse(RateAppModel.rate_app_url));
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
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
