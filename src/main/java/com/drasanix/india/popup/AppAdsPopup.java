package com.drasanix.india.popup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.Thumblist_Settings;
import com.drasanix.india.models.dialog.AppAdsModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.General_Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Promotes the apps of the settings' apps list, in a random order when is_shuffle is set; a tap
 * opens the app's page.
 */
public class AppAdsPopup extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title must be removed before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.page_listview);

        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // The list is copied so the shuffle does not reorder the shared ads list.
        final List<ThumbModel> apps = new ArrayList<>(Thumblist_Settings.ads_List);
        if (AppAdsModel.is_shuffle)
            Collections.shuffle(apps);

        ListView listView = findViewById(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<ThumbModel>(this, android.R.layout.simple_list_item_2, android.R.id.text1, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The rows and the click handler read the same list the adapter holds, so the row
                // at a position is the app that opens. The text set by the superclass is replaced
                // with the app's name and sub name.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(apps.get(position).name);
                ((TextView) row.findViewById(android.R.id.text2)).setText(apps.get(position).sub_name);
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ThumbModel app = apps.get(position);
            // The app's flag chooses the device browser, or the in-app BrowserPage with the
            // address as the intent's data.
            if (app.is_system_browser) {
                General_Utils.openBrowser(this, Uri.parse(app.website_url));
            } else {
                Intent intent = new Intent(this, BrowserPage.class);
                intent.setData(Uri.parse(app.website_url));
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_Close).setOnClickListener(v -> finish());
    }
}
