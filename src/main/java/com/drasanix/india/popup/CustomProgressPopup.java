/*
 * Blank activity that sets an empty layout and registers itself as the shared
 * Project_Settings.context; it has no other logic, and onDestroy only calls super.
 */
package com.drasanix.india.popup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.models.Project_Settings;

public class CustomProgressPopup extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank);
        Project_Settings.context=this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
