/*
 * Transparent, title-less activity whose only job is to close itself. It finishes at once when
 * created or handed a new intent whose isFinish extra is true or missing. Otherwise it finishes
 * the first time it resumes after a pause.
 */
package com.drasanix.india.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;

public class Blank_Clear_Ads_Page extends AppCompatActivity {

    /**
     * Last lifecycle step seen, so onResume can tell a return from pause apart from the first
     * resume after onStart.
     */
    private String currentStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.blank);

        // The extra defaults to true, so an intent without it also finishes the activity
        // immediately.
        if (getIntent().getBooleanExtra("isFinish", true)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent _intent) {
        super.onNewIntent(_intent);
        // Reached when a running instance is reused for a new intent; the same isFinish rule
        // applies.
        if (_intent.getBooleanExtra("isFinish", true)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentStatus = "onStart";
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentStatus = "onPause";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A first resume sees "onStart" and stays open, while a resume after onPause finishes the
        // page.
        if (currentStatus.equalsIgnoreCase("onPause")) {
            finish();
        }

        currentStatus = "onResume";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
