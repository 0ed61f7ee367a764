package com.drasanix.india;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.drasanix.india.host.Host;
import com.drasanix.india.host.LocalServer;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.popup.TermsPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

/** Runs the app on the sample data of stubs/data, the way the start does (images decoded for real). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestSupport {

    /**
     * Addresses the tests put in settings go through BASE, so they reach this test's LocalServer.
     */
    protected static final String BASE = "http://127.0.0.1:" + LocalServer.PORT + "/";

    protected LocalServer server;
    /**
     * JUnit makes a new instance for each test, so each test gets its own Host.
     */
    protected Host host = new Host();

    @Before
    public void serve() throws Exception {
        // Every test serves stubs/data first; serveChangedSettings replaces that server.
        server = new LocalServer(Paths.get("stubs/data"));
    }

    @After
    public void stopServing() {
        server.close();
    }

    protected interface SettingsChange {
        void apply(org.json.JSONObject settings) throws Exception;
    }

    /** Serves a copy of stubs/data whose settings ("TV_Data"/"Settings") change changes; returns the copy's folder. */
    protected java.nio.file.Path serveChangedSettings(SettingsChange change) throws Exception {
        // The copy is served under the same BASE, so the old server is closed before the new one
        // starts.
        server.close();
        java.nio.file.Path from = Paths.get("stubs/data"), data = java.nio.file.Files.createTempDirectory("data");
        // Files.walk yields a folder before its contents, so copying a folder creates it before
        // its files arrive.
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from)) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                // The root is skipped because createTempDirectory already made it.
                if (!file.equals(from))
                    java.nio.file.Files.copy(file, data.resolve(from.relativize(file).toString()));
            }
        }
        org.json.JSONObject settings = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(data.resolve("settings.json"))));
        // change sees only TV_Data/Settings, and the rest of settings.json stays as it was. It
        // throws when those objects are missing.
        change.apply(settings.getJSONObject("TV_Data").getJSONObject("Settings"));
        java.nio.file.Files.write(data.resolve("settings.json"), settings.toString().getBytes());
        server = new LocalServer(data);
        return data;
    }

    /** Runs the app for that long, for what must not happen. */
    protected void runFor(long millis) throws InterruptedException {
        // Wall-clock time. Steps run for at least millis, so a check after this covers that whole
        // span.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            host.step();
            Thread.sleep(20);
        }
    }

    /** Launches the app as the launcher does and accepts the terms when they show. */
    protected MainActivity startApp() {
        host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.drasanix.india", Splash.class.getName()));
        // Either the terms or the main screen may come first, and only the terms need an answer.
        // The wait is up to 30 s.
        Activity first = host.runUntil(a -> a instanceof TermsPopup || a instanceof MainActivity, 30000);
        if (first instanceof TermsPopup)
            acceptTerms(first);
        answerConsent(true);
        // Returns only once the open tab's grid shows channels; see grid.
        host.runUntil(() -> host.find(MainActivity.class) != null && grid(host.find(MainActivity.class)) != null, 30000);
        dismissReviewPrompt();
        return host.find(MainActivity.class);
    }

    /** Launches the app, accepts the terms, and runs it until the main screen offers to add a playlist. */
    protected MainActivity startToEmptyState() {
        // This needs the terms to show, since it fails if TermsPopup does not reach the top within
        // 30 s.
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.drasanix.india", Splash.class.getName()));
        acceptTerms(host.runUntilOnTop(TermsPopup.class, 30000));
        answerConsent(true);
        // Done once ll_iptv_label shows, not when channels show.
        return host.runUntil(a -> a instanceof MainActivity
                && a.findViewById(R.id.ll_iptv_label).getVisibility() == View.VISIBLE, 30000);
    }

    /** The review prompt shows once after the first playlist; a user closes it. */
    protected void dismissReviewPrompt() {
        // Waits at most 1 s for the prompt; when none comes, it has still stepped for that second.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end && !(host.top() instanceof com.drasanix.india.popup.RateAppPopup))
            host.step();
        if (host.top() instanceof com.drasanix.india.popup.RateAppPopup) {
            host.top().onBackPressed();
            host.step();
        }
    }

    /** Answers the ads consent dialog when it shows, as a user does. */
    protected void answerConsent(boolean personalized) {
        // When the main screen shows first with no consent dialog, nothing is clicked.
        host.runUntil(a -> a instanceof MainActivity || consentDialog() != null, 30000);
        if (consentDialog() != null) {
            consentDialog().findViewById(personalized ? R.id.btnConsentYes : R.id.btnConsentNo).performClick();
            host.step();
        }
    }

    protected static android.app.Dialog consentDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog counts as the consent dialog only while it shows and holds btnConsentYes.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnConsentYes) != null ? dialog : null;
    }

    protected void acceptTerms(Activity terms) {
        ((CheckBox) terms.findViewById(R.id.accept_terms)).setChecked(true);
        ((CheckBox) terms.findViewById(R.id.accept_privacy_policy)).setChecked(true);
        // Both boxes are checked before btn_Yes is clicked.
        terms.findViewById(R.id.btn_Yes).performClick();
    }

    /** Opens a playlist as another app hands it in: a VIEW of its address with an M3U type that no player takes. */
    protected MainActivity openPlaylist(String url) {
        host.launch(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/x-mpegurl"));
        host.runUntil(() -> host.find(MainActivity.class) != null && grid(host.find(MainActivity.class)) != null, 30000);
        dismissReviewPrompt();
        return host.find(MainActivity.class);
    }

    /** The grid of the open tab once it holds channels, else null. */
    protected static GridView grid(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        View root = activity.findViewById(R.id.fragment_holder);
        if (pager != null && pager.getAdapter() instanceof com.drasanix.india.adapter.ViewPagerAdapter) {
            com.drasanix.india.adapter.ViewPagerAdapter adapter = (com.drasanix.india.adapter.ViewPagerAdapter) pager.getAdapter();
            // Null when the adapter has fewer pages than the current item or the fragment has no
            // view yet.
            root = adapter.getCount() > pager.getCurrentItem() ? adapter.getItem(pager.getCurrentItem()).getView() : null;
        }
        GridView grid = root == null ? null : root.findViewById(R.id.gridview);
        // The result stays null until the adapter holds an item and the grid has laid out tiles,
        // so a wait on grid waits for visible tiles.
        return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0 ? grid : null;
    }

    /** The channel names of the open tab. */
    protected static java.util.List<String> channelNames(Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        GridView grid = grid(activity);
        // With no grid, the list is empty.
        for (int i = 0; grid != null && i < grid.getAdapter().getCount(); i++)
            names.add(((ThumbModel) grid.getAdapter().getItem(i)).name);
        return names;
    }

    /** Shows the tab of that title. */
    protected void selectTab(MainActivity main, String title) {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab text is a CharSequence, hence contentEquals. When several tabs share the
            // title, each is selected in turn and the last one wins.
            if (title.contentEquals(tabs.getTabAt(i).getText()))
                tabs.getTabAt(i).select();
        }
        host.runUntil(() -> grid(main) != null && channelNames(main).size() > 0
                && title.contentEquals(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()), 10000);
    }

    /** Taps the tile of the channel of that name in the open tab, as a user does. */
    protected void tapChannel(Activity activity, String name) {
        View tile = tile(activity, name);
        // The click goes to rl_Real_Logo, not to the tile's root.
        tile.findViewById(R.id.rl_Real_Logo).performClick();
        host.step();
    }

    /** Taps the channel of that name and returns the player it opens. */
    protected com.drasanix.india.player.StreamPlayer play(MainActivity main, String channel) {
        tapChannel(main, channel);
        com.drasanix.india.player.StreamPlayer player = host.runUntilOnTop(com.drasanix.india.player.StreamPlayer.class, 10000);
        host.step();
        return player;
    }

    protected View tile(Activity activity, String name) {
        GridView grid = grid(activity);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((ThumbModel) grid.getAdapter().getItem(i)).name))
                return grid.getChildAt(i - grid.getFirstVisiblePosition());
        }
        // A missing name fails with the names present.
        throw new AssertionError("no channel " + name + " in " + channelNames(activity));
    }
}
