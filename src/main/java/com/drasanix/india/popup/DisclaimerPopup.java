/*
 * Shows the app disclaimer, and its behavior depends on the static
 * DisclaimerAppModel.is_force_approved flag. When the flag is set, the user must accept: outside
 * taps and back do nothing, Yes records acceptance and clears the flag, and No sends the app to
 * the background. When the flag is clear, Yes is hidden and No, labelled CLOSE, simply finishes,
 * as do outside taps and back.
 */
package com.drasanix.india.popup;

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
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.DisclaimerAppModel;

public class DisclaimerPopup extends AppCompatActivity {

    RelativeLayout rl_image_container;
    ImageView img_Icon;
    Button btn_Yes, btn_No;
    TextView txt_Title, txt_Description;
    ProgressBar prg_Banner;
    public static final int REQUEST_RESULT_DISCLAIMER = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        rl_image_container = findViewById(R.id.rl_banner_container);
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Icon = findViewById(R.id.img_Icon);
        prg_Banner = findViewById(R.id.prg_Banner);

        rl_image_container.setVisibility(View.GONE);
        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_copyright_black_24dp));

        txt_Title.setText(DisclaimerAppModel.disclaimer_title);
        txt_Title.setSelected(true);

        // A forced disclaimer cannot be dismissed by tapping outside the dialog.
        if (DisclaimerAppModel.is_force_approved) {
            setFinishOnTouchOutside(false);
        } else {
            setFinishOnTouchOutside(true);
        }

        if (!DisclaimerAppModel.is_force_approved) {
            btn_Yes.setVisibility(View.GONE);
            btn_No.setText("CLOSE");
        }

        txt_Description.setText(DisclaimerAppModel.disclaimer_message);

        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance is saved by setting "is_first_time_open" to false in shared
                // preferences. The static flag is then cleared, so later checks in this process
                // treat the disclaimer as not forced.
                SharedPreferenceManager.putBoolean("is_first_time_open", false);
                DisclaimerAppModel.is_force_approved = false;
                finish();
            }
        });

        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DisclaimerAppModel.is_force_approved) {
                    finish();
                } else {
                    // moveTaskToBack(true) moves the whole task to the background without
                    // finishing it, so the disclaimer is still showing when the user returns.
                    moveTaskToBack(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while acceptance is forced.
        if (!DisclaimerAppModel.is_force_approved) {
            super.onBackPressed();
        }
    }
}
