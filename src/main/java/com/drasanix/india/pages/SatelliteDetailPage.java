/*
 * Shows one satellite channel's details. It reads a SatelliteDetailModel from the launching
 * intent, titles the toolbar with it and hosts a SatelliteDetailFrame built from it. It also sets
 * up a navigation drawer through General_Utils, shows an interstitial only on a fresh start, and
 * forwards lifecycle calls to a banner view. On orientation changes it moves the banner to the top
 * of the detail layout in landscape and to the bottom otherwise.
 */
package com.drasanix.india.pages;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.drasanix.india.AppController;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.frames.SatelliteDetailFrame;
import com.drasanix.india.inflater.AllInOne_Banner_Ads;
import com.drasanix.india.manager.NotificationOpenedManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ads.Admob_Settings;
import com.drasanix.india.models.satellite.SatelliteDetailModel;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;

public class SatelliteDetailPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String EXTRA_MODEL = "extra_model";

    private SatelliteDetailModel satelliteDetailModel;

    FragmentTransaction fragmentTransaction;
    private LinearLayout ll_detail_view;

    private AllInOne_Banner_Ads custom_banner_ads;

    /**
     * Called only when the manifest lets this activity handle orientation changes itself;
     * otherwise the activity is recreated and this code does not run.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The banner is removed first because a view that already has a parent cannot be added
        // again. Index 0 puts it above the content in landscape. In portrait, getChildCount after
        // the removal appends it as the last child.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (custom_banner_ads != null) {
                ll_detail_view.removeView(custom_banner_ads);
                ll_detail_view.addView(custom_banner_ads, 0);
            }
        } else {
            if (custom_banner_ads != null) {
                ll_detail_view.removeView(custom_banner_ads);
                ll_detail_view.addView(custom_banner_ads, ll_detail_view.getChildCount());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_satellite_detail);

        // Points the static Project_Settings contexts at this activity and at the application
        // context; each page's onCreate overwrites them, so the most recently created one wins.
        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // savedInstanceState is null only on a fresh start, so recreation after rotation or
        // process restore does not show another interstitial.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        ll_detail_view = findViewById(R.id.ll_detail_view);
        custom_banner_ads = findViewById(R.id.allinone_banner_ads);

        // Visibility is fixed here from the flag. The start, resume and destroy callbacks below
        // forward to the banner only while it is VISIBLE.
        if (Admob_Settings.is_stream_player_banner_ads) {
            custom_banner_ads.setVisibility(View.VISIBLE);
        } else {
            custom_banner_ads.setVisibility(View.GONE);
        }

        if (getIntent().hasExtra(EXTRA_MODEL)) {
            satelliteDetailModel = (SatelliteDetailModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // If the intent had no EXTRA_MODEL, the model is still null here and this call throws
        // NullPointerException, so callers must always supply the extra.
        getSupportActionBar().setTitle(satelliteDetailModel.getCHANNEL_TITLE());

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        General_Utils.updateDrawerItems(navigationView.getMenu());

        // The replace runs on every create, including recreation, so any fragment the manager
        // restored into fragment_holder is swapped for a new one built from the current model.
        SatelliteDetailFrame _frame = new SatelliteDetailFrame(satelliteDetailModel);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_holder, _frame);
        fragmentTransaction.commit();

        // when notification is open, hide drawer top toolbar drawer icon
        if (NotificationOpenedManager.isNotificationMode) {
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first, and leaves the page only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.satellite_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_close) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        General_Utils.actionOnItemSelect(this, item);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (custom_banner_ads != null) {
            if (custom_banner_ads.getVisibility() == View.VISIBLE) {
                custom_banner_ads.onStart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (custom_banner_ads != null) {
            if (custom_banner_ads.getVisibility() == View.VISIBLE) {
                custom_banner_ads.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unlike start, resume and destroy, pause reaches the banner even when it is GONE.
        if (custom_banner_ads != null) {
            custom_banner_ads.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (custom_banner_ads != null) {
            if (custom_banner_ads.getVisibility() == View.VISIBLE) {
                custom_banner_ads.onDestroy();
            }
        }
    }
}
