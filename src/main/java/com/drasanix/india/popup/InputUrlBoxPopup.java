package com.drasanix.india.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.models.IPTVModel;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.utils.General_Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

/**
 * The add-by-address box: a playlist's name and address. OK returns the playlist as iptv_model;
 * a wrong or empty address is refused in the box.
 */
public class InputUrlBoxPopup extends AppCompatActivity {

    public static final String EXTRA_IPTV_MODEL = "iptv_model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_inputurlbox);

        // Points the shared static context at this box; General_Utils.openSocial starts activities
        // from that context.
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        final TextInputEditText et_Playlist_Name = findViewById(R.id.et_Playlist_Name);
        final TextInputEditText et_Playlist_URL = findViewById(R.id.et_Playlist_URL);
        final TextInputLayout txt_input_layout_url = findViewById(R.id.txt_input_layout_url);
        Button btn_Yes = findViewById(R.id.btn_Yes);
        Button btn_No = findViewById(R.id.btn_No);

        btn_Yes.setOnClickListener(v -> {
            // A null text counts as empty, so the check below refuses it.
            String url = et_Playlist_URL.getText() == null ? "" : et_Playlist_URL.getText().toString().trim();
            // Needs an http or https address that also matches the web address pattern; on failure
            // the error shows on the field and the box stays open.
            if (url.isEmpty() || !URLUtil.isNetworkUrl(url) || !Patterns.WEB_URL.matcher(url).matches()) {
                txt_input_layout_url.setError("Enter a valid playlist address");
                return;
            }
            String name = et_Playlist_Name.getText() == null ? "" : et_Playlist_Name.getText().toString().trim();
            IPTVModel iptvModel = new IPTVModel();
            iptvModel.setPlaylist_Name(name.isEmpty() ? URLUtil.guessFileName(url, null, null) : name);
            iptvModel.setPlaylist_Url(url);
            iptvModel.setTimestamp(new Date().getTime());
            iptvModel.setImportant(false);
            // Picks from the mdcolor_400 array; grey when the app has no such array.
            iptvModel.setColor(General_Utils.getRandomMaterialColor(this, "400"));
            Intent result = new Intent();
            result.putExtra(EXTRA_IPTV_MODEL, iptvModel);
            setResult(Activity.RESULT_OK, result);
            finish();
        });
        btn_No.setOnClickListener(v -> {
            // Cancel returns no data, so the caller must not read iptv_model.
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }
}
