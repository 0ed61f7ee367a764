/*
 * Shows the URL passed in EXTRA_IPTV_URL as a 400 by 400 QR code in a transparent, title-less
 * activity styled as a dialog. On first creation it also requests an interstitial ad. Any failure
 * while encoding is reported in a toast, and the image view is then left without a bitmap.
 */
package com.drasanix.india.popup;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.utils.Ads_Utils;

public class QRCodeViewerPopup extends AppCompatActivity {

    /**
     * Intent extra key callers use to supply the text to encode.
     */
    public static final String EXTRA_IPTV_URL = "iptv_url";
    private String iptv_url;

    private ImageView iv_qr_code;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_qr_code);

        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        Intent intent = getIntent();
        iptv_url = intent.getStringExtra(EXTRA_IPTV_URL);

        // The ad is only requested on first creation, not on recreation from saved state.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // Any exception from encoding, such as one for empty contents, lands in the catch
            // below.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(iptv_url, BarcodeFormat.QR_CODE, 400, 400);
            iv_qr_code = findViewById(R.id.iv_qr_code);
            iv_qr_code.setImageBitmap(bitmap);

        } catch (Exception e) {
            // getCause may be null, in which case the toast reads "Error Generate : null".
            Toast.makeText(this, "Error Generate : " + e.getCause(), Toast.LENGTH_LONG).show();
        }

    }
}
