/*
 * Shows a terms and privacy dialog that can't be dismissed: back does nothing, outside touches
 * don't close it, and only the accept button finishes it. The accept button turns to the primary
 * colour only while both checkboxes are ticked, and only then does a tap store is_terms_accept as
 * true and finish. The Privacy Policy label opens the policy URL in either the system browser or
 * the in-app BrowserPage.
 */
package com.drasanix.india.popup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.DisclaimerAppModel;
import com.drasanix.india.models.dialog.PrivacyPolicyModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.General_Utils;

public class TermsPopup extends AppCompatActivity {

    public static final int REQUEST_RESULT_TERMS = 1011;

    ImageView img_Icon;

    Button btn_Yes;

    TextView txt_Title;
    TextView txt_Description;
    TextView txt_privacyPolicy;

    CheckBox acceptTerms;
    CheckBox acceptPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_terms);

        Project_Settings.context = this;

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        btn_Yes = findViewById(R.id.btn_Yes);

        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        txt_privacyPolicy = findViewById(R.id.txt_privacy_policy);

        acceptTerms = findViewById(R.id.accept_terms);
        acceptPrivacyPolicy = findViewById(R.id.accept_privacy_policy);

        img_Icon = findViewById(R.id.img_Icon);

        // setSelected lets a long single-line title scroll, for example as a marquee, if the
        // layout enables it.
        txt_Title.setText("Terms & Conditions");
        txt_Title.setSelected(true);
        // Together with the empty onBackPressed this leaves accepting as the only way out.
        setFinishOnTouchOutside(false);

        txt_Description.setText(DisclaimerAppModel.disclaimer_message);

        // RelativeSizeSpan(1f) keeps the text size unchanged; the underline makes the label look
        // like a link.
        SpannableString content = new SpannableString("Privacy Policy");
        content.setSpan(new RelativeSizeSpan(1f), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_privacyPolicy.setText(content);

        txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PrivacyPolicyModel.is_system_browser)
                    General_Utils.openBrowser(TermsPopup.this, Uri.parse(PrivacyPolicyModel.privacy_policy));
                else {
                    Intent goWebBrowser = new Intent(TermsPopup.this, BrowserPage.class);
                    goWebBrowser.setData(Uri.parse(PrivacyPolicyModel.privacy_policy));
                    startActivity(goWebBrowser);
                }
            }
        });

        // Starts grey. Each checkbox listener then re-checks both boxes, so the colour always
        // follows their combined state.
        btn_Yes.setBackground(getResources().getDrawable(R.drawable.rounded_button_lightestgry));
        acceptTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads both boxes, not just isChecked, because unticking either one must turn the
                // button grey again.
                if (acceptTerms.isChecked() && acceptPrivacyPolicy.isChecked()){
                    btn_Yes.setBackground(getResources().getDrawable(R.drawable.rounded_button_primarycolor));
                }
                else {
                    btn_Yes.setBackground(getResources().getDrawable(R.drawable.rounded_button_lightestgry));
                }
            }
        });

        // Same rule as the terms listener, so the colour follows whichever box changed last.
        acceptPrivacyPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(acceptTerms.isChecked() && acceptPrivacyPolicy.isChecked()){
                    btn_Yes.setBackground(getResources().getDrawable(R.drawable.rounded_button_primarycolor));
                }
                else {
                    btn_Yes.setBackground(getResources().getDrawable(R.drawable.rounded_button_lightestgry));
                }
            }
        });

        btn_Yes.setOnClickListener((v -> {
            // The background is only a visual cue; this check is what stops acceptance unless both
            // boxes are ticked, and the stored flag is written before the screen finishes.
            if(acceptTerms.isChecked() && acceptPrivacyPolicy.isChecked()){
                SharedPreferenceManager.putBoolean("is_terms_accept",true);
                finish();
            }
        }));

    }

    @Override
    public void onBackPressed() {
    }

}
