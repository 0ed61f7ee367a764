package com.drasanix.india.crushhandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.dialog.ErrorReportSupportModel;

/**
 * The crash screen: shows what went wrong, mails the report to the configured address, restarts
 * the app, or clears its stored data and restarts it.
 */
public class CrashReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_report_activity);

        // Null when the screen opens without the extra, and the text view then stays empty.
        final String stackTrace = getIntent().getStringExtra(HandleAppCrash.EXTRA_STACK_TRACE);
        TextView txt_Crash = findViewById(R.id.activity_crash);
        txt_Crash.setText(stackTrace);

        Button btnSendReport = findViewById(R.id.btnSendReport);
        // The send button shows only while error reporting is switched on.
        btnSendReport.setVisibility(ErrorReportSupportModel.is_error_report ? Button.VISIBLE : Button.GONE);
        btnSendReport.setOnClickListener(v -> sendReport(stackTrace));
        findViewById(R.id.btnRestart).setOnClickListener(v -> restart());
        findViewById(R.id.btnReset).setOnClickListener(v -> {
            // Clears every preference, including the stored report addresses, before restarting.
            SharedPreferenceManager.get_SharePreferences().edit().clear().apply();
            restart();
        });
    }

    private void sendReport(String stackTrace) {
        // A stored address wins over the default from ErrorReportSupportModel.
        String to_id = SharedPreferenceManager.get_SharePreferences()
                .getString(SharedPreferenceManager.ERROR_REPORT_EMAIL_ID, ErrorReportSupportModel.email_id);
        String cc_id = SharedPreferenceManager.get_SharePreferences()
                .getString(SharedPreferenceManager.ERROR_REPORT_CC_EMAIL_ID, ErrorReportSupportModel.cc_email_id);
        String body = "Manufacturer : " + Build.MANUFACTURER
                + "\nModel : " + Build.MODEL
                + "\nAndroid Version: " + Build.VERSION.RELEASE
                + "\n\n" + stackTrace;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto address limits the choice to mail apps. Subject and body are
        // encoded, and the addresses are used as given.
        intent.setData(Uri.parse("mailto:" + to_id + "?cc=" + cc_id + "&subject="
                + Uri.encode(getString(R.string.app_name) + " crash report") + "&body=" + Uri.encode(body)));
        try {
            // With no app for mailto, the tap does nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    private void restart() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK drops the current task, so the app starts again from its
            // launcher screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Finishes even when the package has no launch intent.
        finish();
    }
}
