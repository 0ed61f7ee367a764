/*
 * Lists the sub-items of a thumbnail category. It reads a title, a list and a ThumbModel from the
 * launching intent, titles the toolbar, and hosts a ThumbListFrame built from the model. Each
 * change to the toolbar search text is passed to the fragment currently in fragment_holder. A
 * player-selection menu item appears only when another player type is supported. The page also
 * sets up the drawer through General_Utils, shows an interstitial only on a fresh start, and
 * forwards every lifecycle call to the banner view.
 */
package com.drasanix.india.pages;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.drasanix.india.AppController;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.frames.ThumbListFrame;
import com.drasanix.india.inflater.AllInOne_Banner_Ads;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;

import java.util.ArrayList;
import java.util.List;

public class SubThumbListPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener {

    /**
     * Intent keys: EXTRA_TITLE holds a String, EXTRA_LIST a serializable ArrayList of ThumbModel,
     * and EXTRA_MODEL a serializable ThumbModel.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_LIST = "extra_list";
    public static final String EXTRA_MODEL = "extra_model";

    private String page_Title = "";
    private List<ThumbModel> thumbList;
    private ThumbModel thumbModel;

    /**
     * Set in onCreateOptionsMenu, so it stays null until the menu is built; onBackPressed checks
     * for that.
     */
    private SearchView searchView;
    private Menu mainMenu;

    private AllInOne_Banner_Ads custom_banner_ads;

    ThumbListFrame thumbListFragment;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_sub_thumb);

        // Overwrites the shared static contexts, so this page becomes the current one in
        // Project_Settings until another page's onCreate replaces it.
        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // Null only on a fresh start, so recreation does not show a second interstitial.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        custom_banner_ads = findViewById(R.id.allinone_banner_ads);

        page_Title = getIntent().getStringExtra(EXTRA_TITLE);
        // The generic cast is unchecked. A missing extra yields null, and a value that is not an
        // ArrayList throws ClassCastException.
        thumbList = (ArrayList<ThumbModel>) getIntent().getSerializableExtra(EXTRA_LIST);
        thumbModel = (ThumbModel) getIntent().getSerializableExtra(EXTRA_MODEL);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(page_Title);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        General_Utils.updateDrawerItems(navigationView.getMenu());

        thumbListFragment = new ThumbListFrame(thumbModel);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Runs on every create, so after recreation the restored fragment is replaced by a new one
        // built from the current intent's model.
        fragmentTransaction.replace(R.id.fragment_holder, thumbListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes, in order, an open drawer, then an expanded search view, and only after that
        // leaves the page.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub, menu);

        // The item shows if either support flag is set. For example, both false hides it, and one
        // true shows it.
        if (Supports_Availability_Model.is_other_player_support
                || Supports_Availability_Model.is_webview_player_support) {
            menu.findItem(R.id.player_selection).setVisible(true);
        } else {
            menu.findItem(R.id.player_selection).setVisible(false);
        }

        // Kept so that onOptionsItemSelected can hand the menu to General_Utils when a player
        // option is picked.
        mainMenu = menu;

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The cast requires the action_search item's action view to be an androidx SearchView;
        // this page then receives its query callbacks.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        General_Utils.actionOnPlayerSelectionItem(this, item, mainMenu);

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
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens
        // per keystroke in onQueryTextChange instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The fragment is looked up on each change instead of using thumbListFragment, so after
        // recreation the query reaches the fragment the manager actually holds. The cast requires
        // a ThumbListFrame in fragment_holder.
        ThumbListFrame _frame = (ThumbListFrame) getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        _frame.onQueryTextChange(newText);

        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Unlike SatelliteDetailPage, these banner calls do not check visibility, so a banner
        // present in the layout receives start, resume, pause and destroy every time.
        if (custom_banner_ads != null) {
            custom_banner_ads.onStart();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (custom_banner_ads != null) {
            custom_banner_ads.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (custom_banner_ads != null) {
            custom_banner_ads.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (custom_banner_ads != null) {
            custom_banner_ads.onDestroy();
        }
    }
}
