package com.drasanix.india.pages;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasanix.india.AppController;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.frames.YoutubeDetailFrame;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.youtube.YoutubeDetailModel;

/**
 * Hosts the detail frame of one YouTube video: its player, counts and description.
 */
public class YoutubeDetailPage extends AppCompatActivity {

    public static final String EXTRA_MODEL = "extra_model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_youtube_detail);

        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // The model must be in the intent under EXTRA_MODEL. Without it the title line below
        // throws a NullPointerException.
        YoutubeDetailModel youtubeDetailModel = (YoutubeDetailModel) getIntent().getSerializableExtra(EXTRA_MODEL);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(youtubeDetailModel.get_VIDEO_TITLE());

        // This runs only on a fresh start. After a recreation the fragment manager restores the
        // frame itself, and adding one again would stack a second frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_holder, new YoutubeDetailFrame(youtubeDetailModel))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.satellite_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close action of the shared menu ends the page. Other items go to the default
        // handling.
        if (item.getItemId() == R.id.action_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
