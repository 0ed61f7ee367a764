/*
 * Loads an IPTV playlist and shows its channel groups as tabbed pages, or an empty screen with an
 * add-playlist menu when nothing loads. A playlist can come from the launching intent's data URI,
 * the most recent saved playlist, the URL box, the file picker or a document tree result.
 * startDataLoading hands the current IPTVModel to DataParsing_Utils. setupApp, this class's
 * Callback_Manager method, then builds the pager from Thumblist_Settings.thumb_List, or else tries
 * the default playlist and finally falls back to the empty state. After a successful load a chain
 * of popups and one-time guide overlays runs, resumed through onActivityResult, and the saved
 * playlist list is reordered so the loaded one comes first. Much of the shared state lives in
 * static model classes and preferences, and the broadcast callback and the Play update listener
 * are both static and cleared in onDestroy.
 */
package com.drasanix.india;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasanix.india.adapter.ViewPagerAdapter;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.frames.ThumbListFrame;
import com.drasanix.india.inflater.AllInOne_Banner_Ads;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Guide_Model;
import com.drasanix.india.models.IPTVModel;
import com.drasanix.india.models.PlaylistDetailModel;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.Thumblist_Settings;
import com.drasanix.india.models.dialog.AffiliateAdsModel;
import com.drasanix.india.models.dialog.AppAdsModel;
import com.drasanix.india.models.dialog.ApplicationAdsModel;
import com.drasanix.india.models.dialog.DisclaimerAppModel;
import com.drasanix.india.models.dialog.EarningModel;
import com.drasanix.india.models.dialog.OfficialWebsiteModel;
import com.drasanix.india.models.dialog.RedirectAppModel;
import com.drasanix.india.models.dialog.Start_Up_Popup_Model;
import com.drasanix.india.models.dialog.UpdateAppModel;
import com.drasanix.india.models.dialog.WebAndVideoAdsModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.pages.IPTVListPage;
import com.drasanix.india.popup.AffiliateAdsPopup;
import com.drasanix.india.popup.ApplicationAdsPopup;
import com.drasanix.india.popup.DisclaimerPopup;
import com.drasanix.india.popup.EarningPopup;
import com.drasanix.india.popup.ExitPopup;
import com.drasanix.india.popup.InputUrlBoxPopup;
import com.drasanix.india.popup.QRcodeScannerPopup;
import com.drasanix.india.popup.RedirectAppPopup;
import com.drasanix.india.popup.UpdateAppPopup;
import com.drasanix.india.popup.WebAndVideoAdsPopup;
import com.drasanix.india.receiver.AllInOneReceiver;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.CustomAdsUtils;
import com.drasanix.india.utils.DataParsing_Utils;
import com.drasanix.india.utils.General_Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

/**
 * Besides the drawer, search and Callback_Manager contracts, it implements
 * ActionBar.OnNavigationListener, whose int-based onNavigationItemSelected overload is separate
 * from the MenuItem one used by the drawer.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        Callback_Manager,
        SearchView.OnQueryTextListener, ActionBar.OnNavigationListener {

    /**
     * Intent extra that names the playlist passed in the launching intent; when it is absent,
     * startLoadingIntentData derives the name from the data URI with URLUtil.guessFileName.
     */
    public static final String EXTRA_IPTV_NAME = "iptv_name";
    /**
     * Permission request code for opening the most recent saved playlist from local storage;
     * onRequestPermissionsResult resumes loading with it on grant and runs setupApp on denial.
     */
    public static final int READ_STORAGE_REQUEST_CODE_FOR_STARTLOADING = 222;
    /**
     * Boolean intent extra copied into Project_Settings.isCoreApp. When true, an empty load
     * finishes the activity, back finishes without the exit popup, and setupApp skips reordering
     * and saving the playlist list.
     */
    private static final String EXTRA_IS_CORE_APP = "is_core_app";
    /**
     * Permission request code from the file FAB; a grant opens the file picker with request code
     * 33, whose result onActivityResult turns into a new playlist.
     */
    private static final int READ_STORAGE_REQUEST_CODE_FOR_FILE_PICKER = 111;
    /**
     * Permission request code for a local URI received in the launching intent; on grant,
     * onRequestPermissionsResult resolves intent_iptv_Url to a file path before loading.
     */
    private static final int READ_STORAGE_REQUEST_CODE_FOR_INTENT = 333;
    /**
     * Request code given to both Play in-app update flows that openUpdatePopup can start.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    /**
     * Static, so they outlive any one activity instance; openUpdatePopup replaces them and
     * onDestroy unregisters the listener from the manager.
     */
    private static AppUpdateManager appUpdateManager;
    private static InstallStateUpdatedListener installStateUpdatedListener;
    Toolbar toolbar;
    DrawerLayout drawer;
    LinearLayout ll_iptv_label;
    LinearLayout ll_ProgressBar;
    Button btn_AddPlaylist;
    TextView txt_PlaylistDetail;
    NavigationView navigationView;
    Vector<ThumbListFrame> list_Fragments;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    ViewPagerAdapter mViewPagerAdapter;
    private AllInOne_Banner_Ads custom_banner_ads;
    /**
     * Each guide sequence is built lazily on first use and kept in its field, so later starts
     * reuse the same object.
     */
    TapTargetSequence sequence_PlayerSelectionMenu;
    TapTargetSequence sequence_SearchAction;
    TapTargetSequence sequence_NavigationDrawer;
    TapTargetSequence sequence_AddPlaylistFab;
    TapTargetSequence sequence_AddPlaylistButton;
    TapTargetSequence sequence_AddPlaylistFileFab;
    TapTargetSequence sequence_AddPlaylistURLFab;
    TapTargetSequence sequence_AddPlaylistQRCodeFab;
    TapTargetSequence sequence_AddPlaylistSearchFab;
    /**
     * Playlist currently being loaded or shown. It is set by startLoadingIntentData, by the URL
     * box, file picker and tree results, or built from the default URL in setupApp; null means
     * there is nothing to load.
     */
    IPTVModel iptvModel = null;
    /**
     * Saved playlists, stored as JSON under the iptv_list preference. setupApp keeps the most
     * recently loaded one at index 0, which is why startLoadingIntentData opens element 0 when no
     * intent URI is given.
     */
    ArrayList<IPTVModel> iptvModelArrayList;
    private Intent exitDialog;
    private FloatingActionButton fab_Add, fab_Url, fab_File, fab_QR_Scanner, fab_Web_Search;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    /**
     * Tracks whether the small FABs are expanded; animateOpenFab and animateCloseFab only animate
     * when this state actually changes.
     */
    private Boolean isFabOpen = false;
    private SearchView searchView;
    /**
     * Captured in onCreateOptionsMenu and null until the menu exists, so every caller that passes
     * it to updateMenuVisibility checks for null first.
     */
    private Menu mainMenu;
    /**
     * When set, the page selected in the pager is passed this model through notifyAllAdapter.
     */
    public ThumbModel refreshModel = null;
    /**
     * Drawer toggle icon saved in initialization before it is cleared; setupApp restores it when
     * channels load. updateMenuVisibility reads whether the toolbar has an icon to tell the loaded
     * state from the empty one.
     */
    Drawable navigationIcon;
    /**
     * Data URI of the launching intent as a string, rewritten to a file URI once the local path is
     * resolved; kept in a field so the permission callback for code 333 can finish the same
     * conversion.
     */
    String intent_iptv_Url="";

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setupApp() {
        // The Callback_Manager entry point forwards with true; both forms run the same code below.
        setupApp(true);
    }

    public void setupApp(boolean isPlayFromStartPage) {

        // Loaded state: at least one channel group is in Thumblist_Settings.thumb_List, so the
        // pager is built from it and the empty-state controls are hidden.
        if (Thumblist_Settings.thumb_List != null && Thumblist_Settings.thumb_List.size() > 0) {

            setViewPager();

            General_Utils.updateDrawerItems(navigationView.getMenu());

            mViewPager.setVisibility(View.VISIBLE);
            fab_Add.setVisibility(View.GONE);
            ll_iptv_label.setVisibility(View.GONE);
            fab_Add.setEnabled(false);
            mTabLayout.setVisibility(View.VISIBLE);
            // The icon is restored before updateMenuVisibility runs, because that method hides the
            // search and player items whenever the toolbar has no navigation icon.
            toolbar.setNavigationIcon(navigationIcon);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            if (mainMenu != null)
                updateMenuVisibility(mainMenu);

            // Popups and guides are started only from this loaded branch, never from the empty
            // state.
            showInitialPopup();

            // Moves the loaded playlist to the front of the saved list, matching by URL without
            // regard to case. For example, with [A, B, C] and B loaded the list becomes [B, A, C];
            // a new playlist D gives [D, A, B, C]. The whole list is then written back to
            // preferences.
            if (!Project_Settings.isCoreApp && iptvModelArrayList != null) {
                int temp_position = -1;
                for (int i = 0; i < iptvModelArrayList.size(); i++) {
                    IPTVModel temp_model = iptvModelArrayList.get(i);
                    if (temp_model != null && temp_model.getPlaylist_Url().equalsIgnoreCase(iptvModel.getPlaylist_Url())) {
                        temp_position = i;
                        break;
                    }
                }
                // temp_position stays -1 when no saved entry has the same URL, so the current
                // model is inserted as new; otherwise the stored instance, with its saved name and
                // color, is moved rather than the current one.
                if (temp_position == -1) {
                    if (iptvModel != null)
                        iptvModelArrayList.add(0, iptvModel);
                } else {
                    IPTVModel found_model = iptvModelArrayList.get(temp_position);
                    iptvModelArrayList.remove(found_model);
                    iptvModelArrayList.add(0, found_model);
                }
                SharedPreferenceManager.putIPTVList("iptv_list", iptvModelArrayList);
            }
            hideProgressBar();
        } else {
            // Empty load for a playlist opened as a core app: the activity closes instead of
            // showing the add-playlist screen.
            if (Project_Settings.isCoreApp) {
                this.finish();
            } else {
                // With no channels loaded, the configured default playlist is tried next, unless
                // it is the playlist that just failed. An existing model keeps its name and color,
                // but its previous URL is saved as the default before being replaced.
                if (!PlaylistDetailModel.default_playlist_url.equalsIgnoreCase("")
                        && (iptvModel == null || !PlaylistDetailModel.default_playlist_url.equalsIgnoreCase(iptvModel.getPlaylist_Url()))) {
                    String iptv_Url = PlaylistDetailModel.default_playlist_url;
                    // A fresh model takes the app name as its title, the current time as timestamp
                    // and a random material color from the 400 shade.
                    if (iptvModel == null) {
                        iptvModel = new IPTVModel();
                        iptvModel.setPlaylist_Url(iptv_Url);
                        iptvModel.setAds_Url(AppAdsModel.app_list_url);
                        String iptv_Name = getResources().getString(R.string.app_name);
                        iptvModel.setPlaylist_Name(iptv_Name);
                        iptvModel.setTimestamp(new Date().getTime());
                        iptvModel.setColor(General_Utils.getRandomMaterialColor(MainActivity.this, "400"));
                    }
                    // For a model built just above, both fields end up holding the default URL,
                    // since its URL was set to it a few lines earlier.
                    iptvModel.setDefault_Playlist_Url(iptvModel.getPlaylist_Url());
                    iptvModel.setPlaylist_Url(iptv_Url);
                    iptvModel.setAds_Url(AppAdsModel.app_list_url);
                    // startDataLoading is passed true because this path starts from the setup
                    // screen and skips hiding the FAB and tabs again. If the default URL yields no
                    // channels either, setupApp shows the empty state below.
                    startDataLoading(true);
                } else {
                    // This is the empty state: the add-playlist FAB and label are shown, tabs are
                    // hidden, and the drawer is locked closed. The zero-length fab_open animation
                    // shows the FAB at once without a visible transition. The toast is only for a
                    // playlist that was tried.
                    if (iptvModel != null)
                        Toast.makeText(MainActivity.this, "Wrong File", Toast.LENGTH_SHORT).show();
                    fab_open.setDuration(0);
                    fab_Add.startAnimation(fab_open);
                    ll_iptv_label.setVisibility(View.VISIBLE);
                    fab_Add.setEnabled(true);
                    fab_Add.setVisibility(View.VISIBLE);
                    mTabLayout.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(null);
                    // Locked closed so the drawer cannot be swiped open while there is nothing to
                    // navigate.
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    if (mainMenu != null)
                        updateMenuVisibility(mainMenu);
                    // The title goes back to the app name because startDataLoading may have set it
                    // to the failed playlist's name.
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.app_name));
                    hideProgressBar();
                }
            }
        }
    }

    private void showProgressBar() {
        if (ll_ProgressBar != null) {
            ll_ProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (ll_ProgressBar != null) {
            ll_ProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Starts at most one item per call, in priority order: redirect popup, update popup,
     * disclaimer, startup popup, then the guide chain. The first three return early; only the
     * disclaimer is started for a result, so only its close continues the chain through
     * onActivityResult.
     */
    private void showInitialPopup() {

        if (RedirectAppModel.is_popup_dialog) {
            Intent redirect_App_Intent = new Intent(MainActivity.this, RedirectAppPopup.class);
            startActivity(redirect_App_Intent);
            return;
        } else if (UpdateAppModel.is_popup_dialog && UpdateAppModel.updated_version_code > General_Utils.getAppVersionCode(MainActivity.this)) {
            Intent update_App_Intent = new Intent(MainActivity.this, UpdateAppPopup.class);
            startActivity(update_App_Intent);
            return;
        } else if (SharedPreferenceManager.get_SharePreferences().getBoolean("is_first_time_open", true) && DisclaimerAppModel.is_force_approved && DisclaimerAppModel.is_disclaimer_app) {
            Intent disclaimer_App_Intent = new Intent(MainActivity.this, DisclaimerPopup.class);
            // This request code is handled in onActivityResult, which continues to the startup
            // popup or the guide chain after the disclaimer closes.
            startActivityForResult(disclaimer_App_Intent, DisclaimerPopup.REQUEST_RESULT_DISCLAIMER);
            return;
        }
        // Clearing the static force flag means later calls in this process skip the disclaimer
        // branch and go straight to the startup popup check.
        DisclaimerAppModel.is_force_approved = false;
        String start_up_remind_code = SharedPreferenceManager.get_SharePreferences().getString("start_up_remind_code","");
        // The startup popup shows only when enabled, with a non-empty reminder code that differs
        // from the one saved after it last closed. For example, saved code A and configured code B
        // shows it once; when it closes onActivityResult saves B, so later launches skip it until
        // the code changes.
        if (Start_Up_Popup_Model.is_start_up_popup && Start_Up_Popup_Model.reminder_code != null && !Start_Up_Popup_Model.reminder_code.equalsIgnoreCase("") && !Start_Up_Popup_Model.reminder_code.equalsIgnoreCase(start_up_remind_code)) {
            show_Start_Up_Popup();
            return;
        }
        // Starts the one-time guide chain: player selection, then search, then navigation drawer.
        showcase_PlayerSelectionMenu();
    }

    /**
     * Copies the startup popup settings into the model type the popup for the configured mode
     * expects, and starts that popup for a result. When a field the popup needs is empty, the
     * popup is skipped and the guide chain starts directly instead.
     */
    private void show_Start_Up_Popup() {

        if (Start_Up_Popup_Model.mode.equalsIgnoreCase("web_and_video")) {
            WebAndVideoAdsModel webAndVideoAdsModel = new WebAndVideoAdsModel();
            webAndVideoAdsModel.thumb_url = Start_Up_Popup_Model.thumbnail_url;
            webAndVideoAdsModel.description = Start_Up_Popup_Model.description;
            webAndVideoAdsModel.full_title = Start_Up_Popup_Model.full_title;
            webAndVideoAdsModel.banner_url = Start_Up_Popup_Model.banner_url;
            webAndVideoAdsModel.website_url = Start_Up_Popup_Model.website_url;
            webAndVideoAdsModel.is_system_browser = Start_Up_Popup_Model.is_system_browser;
            // Web and video mode needs a title, a description and a website URL; the banner and
            // thumbnail may be empty.
            if (webAndVideoAdsModel.full_title.equalsIgnoreCase("") || webAndVideoAdsModel.description.equalsIgnoreCase("") || webAndVideoAdsModel.website_url.equalsIgnoreCase("")) {
                showcase_PlayerSelectionMenu();
                return;
            }
            Intent intent = new Intent(MainActivity.this, WebAndVideoAdsPopup.class);
            // The model travels as the extra_model extra; the request code brings its close back
            // to onActivityResult, which saves the reminder code and starts the guides.
            intent.putExtra("extra_model", webAndVideoAdsModel);
            startActivityForResult(intent, WebAndVideoAdsPopup.REQUEST_RESULT_WEB_AND_VIDEO);
        } else if (Start_Up_Popup_Model.mode.equalsIgnoreCase("affiliate")) {
            AffiliateAdsModel affiliateAdsModel = new AffiliateAdsModel();
            affiliateAdsModel.thumb_url = Start_Up_Popup_Model.thumbnail_url;
            affiliateAdsModel.description = Start_Up_Popup_Model.description;
            affiliateAdsModel.full_title = Start_Up_Popup_Model.full_title;
            affiliateAdsModel.banner_url = Start_Up_Popup_Model.banner_url;
            affiliateAdsModel.website_url = Start_Up_Popup_Model.website_url;
            affiliateAdsModel.is_system_browser = Start_Up_Popup_Model.is_system_browser;
            // Affiliate mode needs the same fields as web and video mode plus a banner URL.
            if (affiliateAdsModel.banner_url.equalsIgnoreCase("") || affiliateAdsModel.full_title.equalsIgnoreCase("") || affiliateAdsModel.description.equalsIgnoreCase("") || affiliateAdsModel.website_url.equalsIgnoreCase("")) {
                showcase_PlayerSelectionMenu();
                return;
            }
            Intent intent = new Intent(MainActivity.this, AffiliateAdsPopup.class);
            intent.putExtra("extra_model", affiliateAdsModel);
            // 777 is matched in onActivityResult together with the other startup popup codes.
            startActivityForResult(intent, 777);
        } else if (Start_Up_Popup_Model.mode.equalsIgnoreCase("application")) {

            ApplicationAdsModel applicationAdsModel = new ApplicationAdsModel();

            applicationAdsModel.thumb_url = Start_Up_Popup_Model.thumbnail_url;
            applicationAdsModel.description = Start_Up_Popup_Model.description;
            applicationAdsModel.full_title = Start_Up_Popup_Model.full_title;
            applicationAdsModel.image_url = Start_Up_Popup_Model.banner_url;
            applicationAdsModel.package_id = Start_Up_Popup_Model.application_package_id;
            applicationAdsModel.filename = Start_Up_Popup_Model.application_fileName;
            applicationAdsModel.download_url = Start_Up_Popup_Model.application_download_url;
            applicationAdsModel.website_url = Start_Up_Popup_Model.website_url.equalsIgnoreCase("") ? "market://details?id=" + Start_Up_Popup_Model.application_package_id : Start_Up_Popup_Model.website_url;
            applicationAdsModel.is_system_browser = Start_Up_Popup_Model.is_system_browser;
            applicationAdsModel.progress_downloading_message = Start_Up_Popup_Model.progress_downloading_message;
            applicationAdsModel.progress_install_message = Start_Up_Popup_Model.progress_install_message;

            // Application mode needs a package id, title and description; the website URL was
            // already filled above.
            if (applicationAdsModel.package_id.equalsIgnoreCase("") || applicationAdsModel.full_title.equalsIgnoreCase("") || applicationAdsModel.description.equalsIgnoreCase("")) {
                showcase_PlayerSelectionMenu();
                return;
            }

            Intent intent = new Intent(MainActivity.this, ApplicationAdsPopup.class);
            intent.putExtra("extra_model", applicationAdsModel);
            // 666 is matched in onActivityResult together with the other startup popup codes.
            startActivityForResult(intent, 666);
        } else if (Start_Up_Popup_Model.mode.equalsIgnoreCase("earning")) {
            EarningModel earningModel = new EarningModel();
            earningModel.referral_code = Start_Up_Popup_Model.referral_code;
            earningModel.youtube_video_id = Start_Up_Popup_Model.youtube_video_id;
            earningModel.stream_video_url = Start_Up_Popup_Model.stream_video_url;
            earningModel.is_premium = Start_Up_Popup_Model.is_premium;
            earningModel.description = Start_Up_Popup_Model.description;
            earningModel.full_title = Start_Up_Popup_Model.full_title;
            earningModel.banner_url = Start_Up_Popup_Model.banner_url;
            earningModel.application_package_id = Start_Up_Popup_Model.application_package_id;
            earningModel.application_fileName = Start_Up_Popup_Model.application_fileName;
            earningModel.application_download_url = Start_Up_Popup_Model.application_download_url;
            earningModel.progress_downloading_message = Start_Up_Popup_Model.progress_downloading_message;
            earningModel.progress_install_message = Start_Up_Popup_Model.progress_install_message;
            // Same market link fallback as the application mode uses.
            earningModel.website_url = Start_Up_Popup_Model.website_url.equalsIgnoreCase("") ? "market://details?id=" + Start_Up_Popup_Model.application_package_id : Start_Up_Popup_Model.website_url;
            earningModel.is_system_browser = Start_Up_Popup_Model.is_system_browser;
            earningModel.is_play_in_youtube = Start_Up_Popup_Model.is_play_in_youtube;
            if ((earningModel.application_package_id.equalsIgnoreCase("") && earningModel.website_url.equalsIgnoreCase("")) || earningModel.full_title.equalsIgnoreCase("") || earningModel.description.equalsIgnoreCase("")) {
                showcase_PlayerSelectionMenu();
                return;
            }
            Intent intent = new Intent(MainActivity.this, EarningPopup.class);
            intent.putExtra("extra_model", earningModel);
            startActivityForResult(intent, EarningPopup.REQUEST_RESULT_EARNING);
        }
    }

    /**
     * Replaces the thread policy with one that permits everything, so StrictMode flags no disk or
     * network work on the calling thread; initialization calls it on the main thread before any
     * loading starts.
     */
    public static void enableStrictMode() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

    }

    /**
     * A new intent arriving while the activity is alive resets the screen to the loading layout
     * (collapsed FABs, hidden pager, tabs and label, locked drawer, no navigation icon) and then
     * loads the intent's playlist the same way onCreate does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // animateCloseFab(true) collapses any open small FABs at once; the zero-length fab_close
        // then hides the main FAB without a transition.
        animateCloseFab(true);
        fab_Add.setEnabled(false);
        fab_close.setDuration(0);
        fab_Add.startAnimation(fab_close);
        mTabLayout.setVisibility(View.GONE);
        ll_iptv_label.setVisibility(View.GONE);
        fab_Add.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        toolbar.setNavigationIcon(null);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // With the navigation icon cleared just above, updateMenuVisibility hides the search and
        // player items.
        if (mainMenu != null)
            updateMenuVisibility(mainMenu);
        startLoadingIntentData(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initialization, which looks up every view in it; the
        // update check only starts after that.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_main);
        initialization();
        openUpdatePopup();
    }

    protected void initialization() {

        // The toolbar becomes the action bar before the drawer toggle is created, because the
        // toggle places its icon on this toolbar.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        enableStrictMode();

        // Project_Settings keeps this activity and the application context in static fields for
        // use outside this class.
        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        Ads_Utils.customAdsUtils = new CustomAdsUtils(this);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawer_toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // Opening the drawer hides the keyboard and collapses an expanded search view, so the
            // search field does not stay active behind the drawer.
            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);

                General_Utils.hideKeyboard(MainActivity.this);

                if (searchView != null && !searchView.isIconified()) {
                    searchView.setIconified(true);
                }

            }

            // While sliding, the drawer is moved to the front of its parent and a layout pass is
            // requested, so it draws above the content as it moves.
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                drawer.bringChildToFront(drawerView);
                drawer.requestLayout();
            }

        };
        drawer.addDrawerListener(drawer_toggle);
        // syncState puts the toggle icon on the toolbar; that icon is read into navigationIcon
        // further down before being cleared.
        drawer_toggle.syncState();

        ll_iptv_label = findViewById(R.id.ll_iptv_label);
        ll_ProgressBar = findViewById(R.id.ll_ProgressBar);
        btn_AddPlaylist = findViewById(R.id.btn_AddPlaylist);
        txt_PlaylistDetail = findViewById(R.id.txt_PlaylistDetail);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The progress layout starts hidden; startDataLoading shows it once a playlist is really
        // being loaded.
        hideProgressBar();

        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.pager);

        custom_banner_ads = findViewById(R.id.allinone_banner_ads);

        // The empty-state hint comes from PlaylistDetailModel and is set only once here.
        txt_PlaylistDetail.setText(PlaylistDetailModel.playlist_message);

        fab_Add = findViewById(R.id.fab_Add);
        fab_Url = findViewById(R.id.fab_Url);
        fab_File = findViewById(R.id.fab_File);
        fab_QR_Scanner = findViewById(R.id.fab_QR_Scanner);
        fab_Web_Search = findViewById(R.id.fab_Web_Search);

        // These four Animation objects are shared by every FAB method, so each caller sets the
        // duration just before starting one; a duration set for one call stays on the object for
        // the next.
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        fab_Url.setOnClickListener(view -> showcase_AddPlaylistURLFab());

        fab_File.setOnClickListener(view -> showcase_AddPlaylistFileFab());

        fab_QR_Scanner.setOnClickListener(view -> showcase_AddPlaylistQRCodeFab());

        // The web search FAB works only when a search URL is configured; otherwise it is hidden
        // here and kept hidden by both animate methods.
        if (PlaylistDetailModel.playlist_web_search != null && !PlaylistDetailModel.playlist_web_search.equalsIgnoreCase("")) {

            fab_Web_Search.setOnClickListener(view -> showcase_AddPlaylistWebSearchFab());

        } else {

            fab_Web_Search.setVisibility(View.GONE);

        }

        fab_Add.setOnClickListener(view -> showcase_AddPlaylistFab());

        btn_AddPlaylist.setOnClickListener(view -> showcase_AddPlaylistButton());

        // Starts in the empty layout; startLoadingIntentData below switches to the loading layout
        // when there is a playlist to open.
        mTabLayout.setVisibility(View.GONE);
        ll_iptv_label.setVisibility(View.VISIBLE);
        fab_Add.setVisibility(View.VISIBLE);
        fab_Add.setEnabled(true);
        // The toggle icon is saved before being cleared so setupApp can restore it later.
        navigationIcon = toolbar.getNavigationIcon();
        toolbar.setNavigationIcon(null);
        // The drawer stays locked until setupApp finds channels.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Built once and reused by confirmDialog on each back press that leaves the app.
        exitDialog = new Intent(this, ExitPopup.class);

        // Reads the saved playlists. An empty preference gives an empty list, and any exception
        // while parsing also gives an empty list instead of stopping startup.
        try {
            Gson gson = new Gson();
            String json = SharedPreferenceManager.get_SharePreferences().getString("iptv_list", "");
            if (json != null) {
                if (!json.equalsIgnoreCase("")) {
                    Type type = new TypeToken<List<IPTVModel>>() {
                    }.getType();
                    iptvModelArrayList = gson.fromJson(json, type);
                } else {
                    iptvModelArrayList = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            iptvModelArrayList = new ArrayList<>();
        }

        // The add button shows its plus icon only when no playlists are saved; with saved
        // playlists it opens the list page instead, as showcase_AddPlaylistButton shows.
        if (iptvModelArrayList != null && iptvModelArrayList.size() > 0) {
            btn_AddPlaylist.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_add_grey_24dp);
            btn_AddPlaylist.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        // Runs after the saved list is read, because with no intent URI it loads element 0 of that
        // list.
        startLoadingIntentData(getIntent());

        // This listener is held in a static field of AllInOneReceiver until onDestroy, so the
        // broadcast callback reaches the MainActivity that ran initialization. Any exception
        // inside it is only logged, so a bad extra leaves the lists unchanged.
        AllInOneReceiver.allInOneReceiverListener = intent -> {

            try {

                // The broadcast carries the changed channel as a Serializable ThumbModel; the
                // favorite and password flags of every matching thumb in every page are copied
                // from it.
                ThumbModel model = (ThumbModel) intent.getSerializableExtra("extra_model");

                if (mViewPagerAdapter != null) {

                    // Updates run only when the adapter holds at least limit pages: 2 when
                    // ALL_CHANNELS has entries, otherwise 1. For example, with ALL_CHANNELS
                    // non-empty and a single page, no thumb is updated.
                    int limit = Thumblist_Settings.ALL_CHANNELS.isEmpty() ? 1 : 2;

                    if (mViewPagerAdapter.list_Fragments.size() >= limit) {
                        for (int i = 0; i < mViewPagerAdapter.list_Fragments.size(); i++) {
                            ThumbListFrame allChannelFrame = mViewPagerAdapter.list_Fragments.get(i);
                            if (allChannelFrame != null && allChannelFrame.thumbAdapter != null) {
                                List<ThumbModel> temp_list = allChannelFrame.thumbAdapter.thumbList;
                                for (int j = 0; j < temp_list.size(); j++) {
                                    ThumbModel thumb = temp_list.get(j);
                                    // isMatch decides which entries stand for the same channel, so
                                    // a channel listed in several groups is updated in each of
                                    // them.
                                    if (thumb.isMatch(model)) {
                                        thumb.is_favorite = model.is_favorite;
                                        thumb.is_password_protected = model.is_password_protected;
                                    }
                                }
                                allChannelFrame.thumbAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // After the page adapters, the pager adapter is refreshed and the current item
                    // set again; the selected tab is selected again 100 ms later through a Handler
                    // post.
                    mViewPagerAdapter.notifyDataSetChanged();

                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem());
                        new Handler().postDelayed(() -> {
                            TabLayout.Tab selectedTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
                            if (selectedTab != null)
                                selectedTab.select();
                        }, 100);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        };

    }

    /**
     * Shows the player selection guide once, and only when the guide is enabled and at least one
     * player type is supported. Finishing or cancelling marks it seen and moves on to the search
     * guide, which, like the drawer guide, is started only from its predecessor's listener.
     */
    private void showcase_PlayerSelectionMenu() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_player_selection_menu", false)) {
            if (Guide_Model.guide_player_selection_menu.is_guide && (Supports_Availability_Model.is_smart_player_support || Supports_Availability_Model.is_webview_player_support || Supports_Availability_Model.is_other_player_support || Supports_Availability_Model.is_android_player_support)) {
                // The target is a toolbar menu item, so the sequence is built only when the
                // toolbar exists; the null check below then skips the start if it was not built.
                if (sequence_PlayerSelectionMenu == null && toolbar != null)
                    sequence_PlayerSelectionMenu = new TapTargetSequence(this)
                        .targets(
                            TapTarget.forToolbarMenuItem(toolbar, R.id.player_selection, Guide_Model.guide_player_selection_menu.guide_title, Guide_Model.guide_player_selection_menu.guide_description)
                                .dimColor(android.R.color.white)
                                .outerCircleColor(R.color.black)
                                .targetCircleColor(android.R.color.white)
                                .transparentTarget(true)
                                .textColor(android.R.color.white)
                                .id(1)
                        ).listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                SharedPreferenceManager.putBoolean("showcase_player_selection_menu", true);
                                showcase_SearchAction();
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                SharedPreferenceManager.putBoolean("showcase_player_selection_menu", true);
                                showcase_SearchAction();
                            }
                        });
                if (sequence_PlayerSelectionMenu != null)
                    sequence_PlayerSelectionMenu.start();
            }
        }
    }

    /**
     * Same pattern as the player guide, here targeting the search menu item and then handing over
     * to the drawer guide.
     */
    private void showcase_SearchAction() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_search_action", false)) {
            if (Guide_Model.guide_search_action.is_guide) {
                if (sequence_SearchAction == null)
                    sequence_SearchAction = new TapTargetSequence(this)
                            .targets(
                                    TapTarget.forToolbarMenuItem(toolbar, R.id.action_search, Guide_Model.guide_search_action.guide_title, Guide_Model.guide_search_action.guide_description)
                                            .dimColor(android.R.color.white)
                                            .outerCircleColor(R.color.black)
                                            .targetCircleColor(android.R.color.white)
                                            .transparentTarget(true)
                                            .textColor(android.R.color.white)
                                            .id(1)
                            ).listener(new TapTargetSequence.Listener() {
                                @Override
                                public void onSequenceFinish() {
                                    SharedPreferenceManager.putBoolean("showcase_search_action", true);
                                    showcase_NavigationDrawer();
                                }

                                @Override
                                public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                }

                                @Override
                                public void onSequenceCanceled(TapTarget lastTarget) {
                                    SharedPreferenceManager.putBoolean("showcase_search_action", true);
                                    showcase_NavigationDrawer();
                                }
                            });
                if (sequence_SearchAction != null)
                    sequence_SearchAction.start();
            }
        }
    }

    /**
     * Last step of the chain; it targets the toolbar navigation icon, which setupApp restores
     * before any guide runs.
     */
    private void showcase_NavigationDrawer() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_navigation_drawer", false)) {
            if (Guide_Model.guide_navigation_drawer.is_guide) {
                if (sequence_NavigationDrawer == null)
                    sequence_NavigationDrawer = new TapTargetSequence(this)
                            .targets(
                                    TapTarget.forToolbarNavigationIcon(toolbar, Guide_Model.guide_navigation_drawer.guide_title, Guide_Model.guide_navigation_drawer.guide_description)
                                            .dimColor(android.R.color.white)
                                            .outerCircleColor(R.color.black)
                                            .targetCircleColor(android.R.color.white)
                                            .transparentTarget(true)
                                            .textColor(android.R.color.white)
                                            .id(1)
                            ).listener(new TapTargetSequence.Listener() {
                                @Override
                                public void onSequenceFinish() {
                                    SharedPreferenceManager.putBoolean("showcase_navigation_drawer", true);
                                }

                                @Override
                                public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                }

                                @Override
                                public void onSequenceCanceled(TapTarget lastTarget) {
                                    SharedPreferenceManager.putBoolean("showcase_navigation_drawer", true);
                                }
                            });
                if (sequence_NavigationDrawer != null)
                    sequence_NavigationDrawer.start();
            }
        }
    }

    /**
     * This guide shares the showcase_add_playlist flag with the FAB guide, so seeing it from
     * either control marks it seen for both. Tapping the highlighted target does the same as the
     * else branch.
     */
    private void showcase_AddPlaylistButton() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_add_playlist", false) && Guide_Model.guide_add_playlist.is_guide) {
            if (sequence_AddPlaylistButton == null)
                sequence_AddPlaylistButton = new TapTargetSequence(this)
                        .targets(
                                TapTarget.forView(fab_Add, Guide_Model.guide_add_playlist.guide_title, Guide_Model.guide_add_playlist.guide_description)
                                        .dimColor(android.R.color.white)
                                        .outerCircleColor(R.color.black)
                                        .targetCircleColor(android.R.color.white)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(1)
                        ).listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist", true);
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                Log.d("TapTargetView", "Clicked on " + lastTarget.id());
                                // With saved playlists the button opens the playlist list page;
                                // without any it expands the add menu.
                                if (iptvModelArrayList != null && iptvModelArrayList.size() > 0) {
                                    Intent intent = new Intent(MainActivity.this, IPTVListPage.class);
                                    startActivity(intent);
                                } else {
                                    animateOpenFab(false);
                                }
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist", true);
                            }
                        });
            if (sequence_AddPlaylistButton != null)
                sequence_AddPlaylistButton.start();
        } else {
            if (iptvModelArrayList != null && iptvModelArrayList.size() > 0) {
                Intent intent = new Intent(MainActivity.this, IPTVListPage.class);
                startActivity(intent);
            } else {
                animateOpenFab(false);
            }
        }
    }

    /**
     * Guide for the main FAB; tapping the target, or any tap once the guide is seen, toggles the
     * small FABs through animateFAB.
     */
    private void showcase_AddPlaylistFab() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_add_playlist", false) && Guide_Model.guide_add_playlist.is_guide) {
            if (sequence_AddPlaylistFab == null)
                sequence_AddPlaylistFab = new TapTargetSequence(this)
                        .targets(
                                TapTarget.forView(fab_Add, Guide_Model.guide_add_playlist.guide_title, Guide_Model.guide_add_playlist.guide_description)
                                        .dimColor(android.R.color.white)
                                        .outerCircleColor(R.color.black)
                                        .targetCircleColor(android.R.color.white)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(1)
                        ).listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist", true);
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                Log.d("TapTargetView", "Clicked on " + lastTarget.id());
                                animateFAB();
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist", true);
                            }
                        });
            if (sequence_AddPlaylistFab != null)
                sequence_AddPlaylistFab.start();
        } else {
            animateFAB();
        }
    }

    /**
     * checkPermission gets READ_STORAGE_REQUEST_CODE_FOR_FILE_PICKER; when it returns false, the
     * picker is opened later from onRequestPermissionsResult if the user grants access.
     */
    private void showcase_AddPlaylistFileFab() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_add_playlist_file_fab", false) && Guide_Model.guide_add_playlist_file.is_guide) {
            if (sequence_AddPlaylistFileFab == null)
                sequence_AddPlaylistFileFab = new TapTargetSequence(this)
                        .targets(
                                TapTarget.forView(fab_File, Guide_Model.guide_add_playlist_file.guide_title, Guide_Model.guide_add_playlist_file.guide_description)
                                        .dimColor(android.R.color.white)
                                        .outerCircleColor(R.color.colorPrimaryDark)
                                        .targetCircleColor(android.R.color.white)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(1)
                        ).listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist_file_fab", true);
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                Log.d("TapTargetView", "Clicked on " + lastTarget.id());
                                if (General_Utils.checkPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_REQUEST_CODE_FOR_FILE_PICKER, false)) {
                                    // Request code 33 routes the picked document to
                                    // onActivityResult, which builds a playlist from its file
                                    // path.
                                    General_Utils.openFilePicker(MainActivity.this, 33);
                                }
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist_file_fab", true);
                            }
                        });
            if (sequence_AddPlaylistFileFab != null)
                sequence_AddPlaylistFileFab.start();
        } else {
            if (General_Utils.checkPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_REQUEST_CODE_FOR_FILE_PICKER, false)) {
                General_Utils.openFilePicker(MainActivity.this, 33);
            }
        }
    }

    /**
     * Opens the URL box in web mode for result 11; onActivityResult reads the IPTVModel it returns
     * under iptv_model and loads it.
     */
    private void showcase_AddPlaylistURLFab() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_add_playlist_url_fab", false) && Guide_Model.guide_add_playlist_url.is_guide) {
            if (sequence_AddPlaylistURLFab == null)
                sequence_AddPlaylistURLFab = new TapTargetSequence(this)
                        .targets(
                                TapTarget.forView(fab_Url, Guide_Model.guide_add_playlist_url.guide_title, Guide_Model.guide_add_playlist_url.guide_description)
                                        .dimColor(android.R.color.white)
                                        .outerCircleColor(R.color.colorPrimaryDark)
                                        .targetCircleColor(android.R.color.white)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(1)
                        ).listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist_url_fab", true);
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                Log.d("TapTargetView", "Clicked on " + lastTarget.id());
                                Intent intent = new Intent(MainActivity.this, InputUrlBoxPopup.class);
                                intent.putExtra("mode", "web");
                                startActivityForResult(intent, 11);
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist_url_fab", true);
                            }
                        });
            if (sequence_AddPlaylistURLFab != null)
                sequence_AddPlaylistURLFab.start();
        } else {
            Intent intent = new Intent(MainActivity.this, InputUrlBoxPopup.class);
            intent.putExtra("mode", "web");
            startActivityForResult(intent, 11);
        }
    }

    /**
     * The QR scanner is started without a request code, so its close does not come back through
     * onActivityResult.
     */
    private void showcase_AddPlaylistQRCodeFab() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_add_playlist_qr_code_fab", false) && Guide_Model.guide_add_playlist_qr_code.is_guide) {
            if (sequence_AddPlaylistQRCodeFab == null)
                sequence_AddPlaylistQRCodeFab = new TapTargetSequence(this)
                        .targets(
                                TapTarget.forView(fab_QR_Scanner, Guide_Model.guide_add_playlist_qr_code.guide_title, Guide_Model.guide_add_playlist_qr_code.guide_description)
                                        .dimColor(android.R.color.white)
                                        .outerCircleColor(R.color.colorPrimaryDark)
                                        .targetCircleColor(android.R.color.white)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(1)
                        ).listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist_qr_code_fab", true);
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                Log.d("TapTargetView", "Clicked on " + lastTarget.id());
                                Intent intent = new Intent(MainActivity.this, QRcodeScannerPopup.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist_qr_code_fab", true);
                            }
                        });
            if (sequence_AddPlaylistQRCodeFab != null)
                sequence_AddPlaylistQRCodeFab.start();
        } else {
            Intent intent = new Intent(MainActivity.this, QRcodeScannerPopup.class);
            startActivity(intent);
        }
    }

    /**
     * Opens the configured playlist search URL either in the system browser or in the in-app
     * BrowserPage, chosen by OfficialWebsiteModel.is_system_browser.
     */
    private void showcase_AddPlaylistWebSearchFab() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_add_playlist_web_search_fab", false) && Guide_Model.guide_add_playlist_web_search.is_guide) {
            if (sequence_AddPlaylistSearchFab == null)
                sequence_AddPlaylistSearchFab = new TapTargetSequence(this)
                        .targets(
                                TapTarget.forView(fab_Web_Search, Guide_Model.guide_add_playlist_web_search.guide_title, Guide_Model.guide_add_playlist_web_search.guide_description)
                                        .dimColor(android.R.color.white)
                                        .outerCircleColor(R.color.colorPrimaryDark)
                                        .targetCircleColor(android.R.color.white)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(1)
                        ).listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist_web_search_fab", true);
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                Log.d("TapTargetView", "Clicked on " + lastTarget.id());

                                if (OfficialWebsiteModel.is_system_browser) {
                                    General_Utils.openBrowser(MainActivity.this, Uri.parse(PlaylistDetailModel.playlist_web_search));
                                } else {

                                    /* Open display page in app */
                                    Intent intent = new Intent(MainActivity.this, BrowserPage.class);
                                    intent.setData(Uri.parse(PlaylistDetailModel.playlist_web_search));
                                    startActivity(intent);

                                }

                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                SharedPreferenceManager.putBoolean("showcase_add_playlist_web_search_fab", true);
                            }
                        });
            if (sequence_AddPlaylistSearchFab != null)
                sequence_AddPlaylistSearchFab.start();
        } else {

            if (OfficialWebsiteModel.is_system_browser) {
                General_Utils.openBrowser(MainActivity.this, Uri.parse(PlaylistDetailModel.playlist_web_search));
            } else {

                /* Open display page in app */
                Intent intent = new Intent(MainActivity.this, BrowserPage.class);
                intent.setData(Uri.parse(PlaylistDetailModel.playlist_web_search));
                startActivity(intent);

            }
        }
    }

    /**
     * Chooses the playlist to load: the intent's data URI when playlist support is on, or else the
     * most recent saved playlist. Local sources need read storage permission first; without it the
     * thumb list is reset and setupApp runs, while the permission result continues the load later.
     */
    private void startLoadingIntentData(Intent intent) {

        // The saved is_playlist_support preference wins; the model flag is only its default.
        boolean is_playlist_supports = SharedPreferenceManager.get_SharePreferences().getBoolean("is_playlist_support", Supports_Availability_Model.is_playlist_support);

        Log.e("startLoadingInData: ", "isPlaylistSupport  =====>   " + Supports_Availability_Model.is_playlist_support + "      intent.getData()  =====>     " + intent.getData());
        // With playlist support off, the intent's URI is ignored and the saved list is used
        // instead.
        Uri iptv_data = is_playlist_supports ? intent.getData() : null;

        if (iptv_data != null) {
            intent_iptv_Url = iptv_data.toString();
            // isCoreApp is set again for each intent: true only when the extras carry is_core_app
            // set to true.
            Project_Settings.isCoreApp = intent.getExtras() != null && intent.getExtras().getBoolean(EXTRA_IS_CORE_APP, false);
            iptvModel = new IPTVModel();
            iptvModel.setPlaylist_Url(intent_iptv_Url);
            String file_name = intent.hasExtra(EXTRA_IPTV_NAME) ? intent.getExtras().getString(EXTRA_IPTV_NAME) : URLUtil.guessFileName(iptv_data.toString(), null, null);
            iptvModel.setPlaylist_Name(file_name);
            iptvModel.setTimestamp(new Date().getTime());
            iptvModel.setColor(General_Utils.getRandomMaterialColor(MainActivity.this, "400"));

            if (!Patterns.WEB_URL.matcher(iptv_data.toString()).matches()) {
                if (General_Utils.checkPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_REQUEST_CODE_FOR_INTENT, false)) {
                    String file_path = General_Utils.getFilePathFromUri(MainActivity.this, Uri.parse(intent_iptv_Url));
                    intent_iptv_Url = Uri.fromFile(new File(file_path)).toString();
                    iptvModel.setPlaylist_Url(intent_iptv_Url);
                    startDataLoading(false);
                } else {
                    // Resetting first makes setupApp see an empty thumb list, so it takes its
                    // no-channels branch.
                    Thumblist_Settings.reset();
                    setupApp(false);
                    return;
                }
            } else {
                startDataLoading(false);
            }
        } else {
            // Without an intent URI the launch is not a core app, and the first saved playlist is
            // loaded, or nothing when the list is empty.
            Project_Settings.isCoreApp = false;
            if (iptvModelArrayList != null && iptvModelArrayList.size() > 0) {
                iptvModel = iptvModelArrayList.get(0);
            } else {
                iptvModel = null;
            }

            // The local-versus-web test uses the playlist URL that startDataLoading loads.
            if (iptvModel != null && !Patterns.WEB_URL.matcher(iptvModel.getPlaylist_Url()).matches()) {
                if (General_Utils.checkPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_REQUEST_CODE_FOR_STARTLOADING, false)) {
                    startDataLoading(false);
                } else {
                    Thumblist_Settings.reset();
                    setupApp(false);
                    return;
                }
            } else {
                // A web URL, or a null model, goes straight to startDataLoading, which handles
                // null by running setupApp with an empty thumb list.
                startDataLoading(false);
            }
        }
    }

    /**
     * Starts parsing the current playlist. With is_setup_done false the FABs, tabs, label and
     * pager are hidden and the progress layout shown first; true skips that. The action bar title
     * becomes the playlist name, or the app name when there is no model or the name is empty.
     */
    private void startDataLoading(boolean is_setup_done) {

        if (!is_setup_done) {
            animateCloseFab(true);
            fab_Add.setEnabled(false);
            fab_close.setDuration(0);
            fab_Add.startAnimation(fab_close);
            mTabLayout.setVisibility(View.GONE);
            ll_iptv_label.setVisibility(View.GONE);
            fab_Add.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            showProgressBar();
        }

        // A null model is not parsed; the thumb list is cleared and setupApp chooses between the
        // default playlist and the empty state.
        if (iptvModel != null)
            DataParsing_Utils.setupFirebaseAndDataParsing(MainActivity.this, iptvModel);
        else {
            Thumblist_Settings.reset();
            setupApp(false);
        }

        if (iptvModel != null && !iptvModel.getPlaylist_Name().equalsIgnoreCase(""))
            getSupportActionBar().setTitle(iptvModel.getPlaylist_Name());
        else
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
    }

    /* Close Floating Action Button */
    public void animateCloseFab(boolean isImmediate) {
        // Collapses the small FABs with the shared fab_close animation and disables their clicks,
        // over 300 ms or at once when isImmediate is true. The state is set to closed even when it
        // already was.
        if (isFabOpen) {
            if (!isImmediate) {
                rotate_backward.setDuration(300);
                fab_Add.startAnimation(rotate_backward);
                fab_close.setDuration(300);
                fab_File.startAnimation(fab_close);
                fab_File.setClickable(false);
                fab_Url.startAnimation(fab_close);
                fab_Url.setClickable(false);
                fab_QR_Scanner.startAnimation(fab_close);
                fab_QR_Scanner.setClickable(false);
                // A web search FAB without a configured URL is hidden instead of animated.
                if (PlaylistDetailModel.playlist_web_search != null && !PlaylistDetailModel.playlist_web_search.equalsIgnoreCase("")) {
                    fab_Web_Search.startAnimation(fab_close);
                    fab_Web_Search.setClickable(false);
                } else {
                    fab_Web_Search.setVisibility(View.GONE);
                }
            } else {
                rotate_backward.setDuration(0);
                fab_Add.startAnimation(rotate_backward);
                fab_close.setDuration(0);
                fab_File.startAnimation(fab_close);
                fab_File.setClickable(false);
                fab_Url.startAnimation(fab_close);
                fab_Url.setClickable(false);
                fab_QR_Scanner.startAnimation(fab_close);
                fab_QR_Scanner.setClickable(false);
                if (PlaylistDetailModel.playlist_web_search != null && !PlaylistDetailModel.playlist_web_search.equalsIgnoreCase("")) {
                    fab_Web_Search.startAnimation(fab_close);
                    fab_Web_Search.setClickable(false);
                } else {
                    fab_Web_Search.setVisibility(View.GONE);
                }
            }
        }
        isFabOpen = false;
    }

    /* Open Floating Action Button */
    public void animateOpenFab(boolean isImmediate) {
        // Mirror of animateCloseFab: rotates the main FAB forward and opens the small ones with
        // their clicks enabled, over 300 ms or at once.
        if (!isFabOpen) {
            if (!isImmediate) {
                rotate_forward.setDuration(300);
                fab_Add.startAnimation(rotate_forward);

                fab_open.setDuration(300);
                fab_QR_Scanner.startAnimation(fab_open);
                fab_QR_Scanner.setClickable(true);
                if (PlaylistDetailModel.playlist_web_search != null && !PlaylistDetailModel.playlist_web_search.equalsIgnoreCase("")) {
                    fab_Web_Search.startAnimation(fab_open);
                    fab_Web_Search.setClickable(true);
                } else {
                    fab_Web_Search.setVisibility(View.GONE);
                }
                fab_File.startAnimation(fab_open);
                fab_File.setClickable(true);
                fab_Url.startAnimation(fab_open);
                fab_Url.setClickable(true);
            } else {
                rotate_forward.setDuration(0);
                fab_Add.startAnimation(rotate_forward);

                fab_open.setDuration(0);
                fab_QR_Scanner.startAnimation(fab_open);
                fab_QR_Scanner.setClickable(true);
                if (PlaylistDetailModel.playlist_web_search != null && !PlaylistDetailModel.playlist_web_search.equalsIgnoreCase("")) {
                    fab_Web_Search.startAnimation(fab_open);
                    fab_Web_Search.setClickable(true);
                } else {
                    fab_Web_Search.setVisibility(View.GONE);
                }
                fab_File.startAnimation(fab_open);
                fab_File.setClickable(true);
                fab_Url.startAnimation(fab_open);
                fab_Url.setClickable(true);
            }
        }
        isFabOpen = true;
    }

    /* Toggle Floating Action Button */
    public void animateFAB() {
        // Toggles on isFabOpen, always with the 300 ms animations.
        if (isFabOpen) {
            animateCloseFab(false);
        } else {
            animateOpenFab(false);
        }
    }

    private void setMenuItemsVisible(boolean isVisible) {

        Menu menu = navigationView.getMenu();

        for (int i = 0; i < menu.size(); i++) {

            MenuItem item = menu.getItem(i);
            item.setVisible(isVisible);

        }
    }

    /**
     * Rebuilds one ThumbListFrame per channel group that has a channel list, skipping groups whose
     * thumbList is null. The adapter and its page listener are created on the first call only;
     * later calls swap its fragment list and notify it.
     */
    private void setViewPager() {

        list_Fragments = new Vector<>();

        if (Thumblist_Settings.thumb_List != null && Thumblist_Settings.thumb_List.size() > 0) {
            for (int i = 0; i < Thumblist_Settings.thumb_List.size(); i++) {
                ThumbModel thumbModel = Thumblist_Settings.thumb_List.get(i);
                if (thumbModel.thumbList != null) {
                    ThumbListFrame allChannelFrame = new ThumbListFrame(thumbModel);
                    list_Fragments.add(allChannelFrame);
                }
            }
        }
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, list_Fragments);
            mViewPager.setAdapter(mViewPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Every page change asks Ads_Utils for an interstitial ad before the page
                    // refresh.
                    Ads_Utils.showInterstitialAds(true, MainActivity.this);

                    // The page is looked up in list_Fragments by the selected position, and a set
                    // refreshModel is pushed to it.
                    ThumbListFrame allChannelFrame = list_Fragments.get(position);
                    if (allChannelFrame != null) {
                        if (refreshModel != null) {
                            allChannelFrame.notifyAllAdapter(refreshModel);
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mViewPagerAdapter.list_Fragments = list_Fragments;
            mViewPagerAdapter.notifyDataSetChanged();
        }
        // The tabs are attached again on each rebuild so they follow the adapter's current pages.
        mTabLayout.setupWithViewPager(mViewPager);

        // Page 1 opens when the adapter has at least limit pages: 2 when ALL_CHANNELS has entries,
        // otherwise 1. For example, with ALL_CHANNELS non-empty and 4 pages, 4 >= 2, so the second
        // page opens; 100 ms later its tab is selected again and the review popup is requested.
        int limit = Thumblist_Settings.ALL_CHANNELS.isEmpty() ? 1 : 2;

        if (mViewPagerAdapter.list_Fragments.size() >= limit) {

            /* Open Initial Page */
            mViewPager.setCurrentItem(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabLayout.Tab tab = mTabLayout.getTabAt(1);
                    if (tab != null)
                        tab.select();
                    General_Utils.openReviewPopup(MainActivity.this);
                }
            }, 100);
        }

    }

    /* Open exit confirmation popup */
    private void confirmDialog() {
        // exitDialog was built in initialization; onBackPressed reaches this only for launches
        // that are not core apps.
        startActivity(exitDialog);
    }

    /* Open update app popup */
    public void openUpdatePopup() {
        try {
            // Both the manager and the listener are static. An earlier listener is unregistered
            // before they are replaced, and onDestroy unregisters this one, so neither outlives
            // its activity. Flexible updates are preferred, and immediate ones are used only when
            // flexible is not allowed. Any failure while creating the manager is ignored.
            unregisterInstallStateUpdListener();
            appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            // Only the DOWNLOADED install status reacts; other progress states are ignored.
            installStateUpdatedListener = state -> {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdateAndUnregister();
                }
            };

            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                        // Runs only when the update info task succeeds, and starts a flow only for
                        // an available update of an allowed type.
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                appUpdateManager.registerListener(installStateUpdatedListener);
                                startAppUpdateFlexible(appUpdateInfo);
                            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                startAppUpdateImmediate(appUpdateInfo);
                            }
                        }
                    }
            );
        } catch (Exception e) {

        }
    }

    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            // setAllowAssetPackDeletion(true) lets Play remove asset packs if the device needs the
            // space for the update.
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions
                            .newBuilder(AppUpdateType.IMMEDIATE)
                            .setAllowAssetPackDeletion(true)
                            .build(),
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions
                            .newBuilder(AppUpdateType.FLEXIBLE)
                            .setAllowAssetPackDeletion(true)
                            .build(),
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // When the flexible flow cannot start, the listener registered just before it is
            // removed again.
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * Does nothing until both static fields are set, so openUpdatePopup and onDestroy may call it
     * at any point.
     */
    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null &&
                installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    private void popupSnackbarForCompleteUpdateAndUnregister() {
        // The snackbar stays until acted on, and its restart action calls completeUpdate to
        // install the downloaded update. The listener is removed right after showing it, since the
        // download has finished.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.pager),
                        getString(R.string.update_downloaded),
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.gnt_ad_green));
        snackbar.show();
        unregisterInstallStateUpdListener();
    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first, then collapses an expanded search, and only then
        // leaves: core-app launches finish directly, others show the exit popup.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (searchView != null && !searchView.isIconified()) {
                searchView.setIconified(true);
            } else {
                if (Project_Settings.isCoreApp) {
                    this.finish();
                } else {
                    confirmDialog();
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu in mainMenu so setupApp and onNewIntent can update item visibility later,
        // and makes this activity the search view's query listener.
        getMenuInflater().inflate(R.menu.main, menu);
        mainMenu = menu;
        updateMenuVisibility(menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    private void updateMenuVisibility(Menu menu) {
        // The player selection item needs other-player or webview-player support and a loaded
        // playlist, which is read from the toolbar having a navigation icon. The search item needs
        // that icon and a non-empty thumb list.
        if (!Supports_Availability_Model.is_other_player_support && !Supports_Availability_Model.is_webview_player_support) {
            MenuItem player_selection = menu.findItem(R.id.player_selection);
            player_selection.setVisible(false);
        } else {
            if (toolbar.getNavigationIcon() == null) {
                MenuItem player_selection = menu.findItem(R.id.player_selection);
                player_selection.setVisible(false);
            } else {
                MenuItem player_selection = menu.findItem(R.id.player_selection);
                player_selection.setVisible(true);
            }
        }
        MenuItem item = menu.findItem(R.id.action_search);
        if (toolbar.getNavigationIcon() == null) {
            item.setVisible(false);
        } else {
            if (Thumblist_Settings.thumb_List != null && Thumblist_Settings.thumb_List.size() > 0) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // General_Utils handles player selection with the whole menu at hand; the super call still
        // runs for every item.
        General_Utils.actionOnPlayerSelectionItem(this, item, mainMenu);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // General_Utils acts on the chosen drawer item; the drawer closes afterwards in every
        // case, and true marks the item as selected.
        General_Utils.actionOnItemSelect(this, item);

        // Close the drawer when the user selects an item
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    /* Pass the search text to the currently shown page */
    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter's item at the current position receives the text, so filtering applies only
        // to the visible page. Returning false leaves SearchView to its default behavior.
        ThumbListFrame allChannel = (ThumbListFrame) mViewPagerAdapter.getItem(mViewPager.getCurrentItem());
        allChannel.onQueryTextChange(newText);
        return false;
    }

    @Override
    public void updated_Stream_Url_Ready(String form_Url) {

    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Submitting does nothing extra, since filtering already happens on each text change.
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each code resumes the step that asked for the permission. Only the first grant result is
        // checked, since each request passes only READ_EXTERNAL_STORAGE to checkPermission.
        if (requestCode == READ_STORAGE_REQUEST_CODE_FOR_FILE_PICKER) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                General_Utils.openFilePicker(MainActivity.this, 33);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == READ_STORAGE_REQUEST_CODE_FOR_STARTLOADING) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDataLoading(false);
            } else {
                // On denial setupApp runs with the thumb list that startLoadingIntentData already
                // reset after asking.
                setupApp(false);
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == READ_STORAGE_REQUEST_CODE_FOR_INTENT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String file_path = General_Utils.getFilePathFromUri(MainActivity.this, Uri.parse(intent_iptv_Url));
                intent_iptv_Url = Uri.fromFile(new File(file_path)).toString();
                iptvModel.setPlaylist_Url(intent_iptv_Url);
                startDataLoading(false);
            } else {
                setupApp(false);
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The disclaimer result continues the chain where showInitialPopup left off: the startup
        // popup if its reminder code is new, otherwise the guide chain.
        if (requestCode == DisclaimerPopup.REQUEST_RESULT_DISCLAIMER) {
            String start_up_remind_code = SharedPreferenceManager.get_SharePreferences().getString("start_up_remind_code","");
            if (Start_Up_Popup_Model.is_start_up_popup && Start_Up_Popup_Model.reminder_code != null && !Start_Up_Popup_Model.reminder_code.equalsIgnoreCase("") && !Start_Up_Popup_Model.reminder_code.equalsIgnoreCase(start_up_remind_code)) {
                show_Start_Up_Popup();
                return;
            }
            showcase_PlayerSelectionMenu();
            return;
        } else if (requestCode == 666 || requestCode == WebAndVideoAdsPopup.REQUEST_RESULT_WEB_AND_VIDEO || requestCode == 777 || requestCode == EarningPopup.REQUEST_RESULT_EARNING) {
            SharedPreferenceManager.putString("start_up_remind_code", Start_Up_Popup_Model.reminder_code);
            showcase_PlayerSelectionMenu();
            return;
        }

        // Playlist results are handled only when the saved list exists; each one replaces
        // iptvModel and loads it through startDataLoading.
        if (iptvModelArrayList != null) {

            if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // The URL box returns a ready IPTVModel; a cancelled box or missing data
                    // leaves the current playlist as it is.
                    iptvModel = (IPTVModel) intent.getSerializableExtra("iptv_model");
                    startDataLoading(false);
                }
            } else if (requestCode == 33) {

                if (intent != null) {

                    Uri data_uri = intent.getData();
                    Uri my_uri = Uri.fromFile(new File(General_Utils.getFilePathFromUri(MainActivity.this, data_uri)));
                    iptvModel = new IPTVModel();
                    iptvModel.setImportant(false);
                    String file_name = URLUtil.guessFileName(my_uri.toString(), null, null);
                    iptvModel.setPlaylist_Name(file_name);
                    iptvModel.setPlaylist_Url(my_uri.toString());
                    iptvModel.setTimestamp(new Date().getTime());
                    iptvModel.setColor(General_Utils.getRandomMaterialColor(MainActivity.this, "400"));
                    startDataLoading(false);

                }
            } else if (requestCode == 22) {
                if (intent != null) {
                    Uri treeUri = intent.getData();
                    // Only the read grant bit of the result flags is kept before asking for a
                    // persistable permission. For example, returned flags with both read and write
                    // bits set keep only the read bit.
                    int takeFlags = intent.getFlags();
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                    iptvModel = new IPTVModel();
                    iptvModel.setImportant(false);
                    String file_name = URLUtil.guessFileName(treeUri.toString(), null, null);
                    iptvModel.setPlaylist_Name(file_name);
                    // The tree URI itself is stored as the playlist URL, not a file path.
                    iptvModel.setPlaylist_Url(treeUri.toString());
                    iptvModel.setTimestamp(new Date().getTime());
                    iptvModel.setColor(General_Utils.getRandomMaterialColor(MainActivity.this, "400"));
                    startDataLoading(false);
                }
            }
        }
    }

    /* Start Ads Integration */
    @Override
    protected void onStart() {
        // Each lifecycle step is forwarded to the banner ad view when it was found in the layout.
        super.onStart();
        if (custom_banner_ads != null)
            custom_banner_ads.onStart();
    }

    /* Resume Ads Integration */
    @Override
    protected void onResume() {
        super.onResume();
        if (custom_banner_ads != null)
            custom_banner_ads.onResume();
    }

    /* Pause Ads Integration */
    @Override
    protected void onPause() {
        super.onPause();
        if (custom_banner_ads != null)
            custom_banner_ads.onPause();
    }

    /* Destroy Ads Integration */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (custom_banner_ads != null)
            custom_banner_ads.onDestroy();
        // The static listeners would otherwise keep this activity after it is gone.
        AllInOneReceiver.allInOneReceiverListener = null;
        unregisterInstallStateUpdListener();
    }
}
