/*
 * Starts a zxing QR scan as soon as it is created and handles the outcome in onActivityResult.
 * Scanned text that passes isValid is sent to MainActivity as intent data, with a name guessed
 * from the URL, in a task that replaces the current one. A cancelled scan or text that is not a
 * URL shows a toast and closes this activity, so it never stays open on its own.
 */
package com.drasanix.india.popup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.drasanix.india.MainActivity;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;

import java.net.URL;

public class QRcodeScannerPopup extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setDesiredBarcodeFormats("QR_CODE");
        intentIntegrator.setPrompt("Scan a QR code for IPTV");
        intentIntegrator.setCameraId(0);  // Use a specific camera of the device
        intentIntegrator.setBeepEnabled(true);
        // Asks the scanner to also save the captured barcode image with its result.
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that did not come from the scanner,
        // and those go to super below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan ended without a code, for example when the user backed
            // out.
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                finish();
            } else {
                String iptv_url = result.getContents();
                if (isValid(iptv_url)) {
                    // Name from the URL's last path segment; for example a URL ending in
                    // "/list.m3u" gives "list.m3u".
                    String iptv_name = URLUtil.guessFileName(iptv_url, null, null);
                    Intent intent = new Intent(
                            getApplicationContext(),
                            MainActivity.class);
                    intent.putExtra("iptv_name", iptv_name);
                    intent.setData(Uri.parse(iptv_url));
                    // CLEAR_TASK together with NEW_TASK replaces the existing task, so
                    // MainActivity starts as its root.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "Wrong File", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * True only when java.net.URL accepts the protocol and toURI accepts the syntax; text without
     * a scheme, such as "host/list.m3u", or with a space fails and returns false.
     */
    private boolean isValid(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
