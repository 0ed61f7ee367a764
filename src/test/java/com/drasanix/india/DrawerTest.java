package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.pages.IPTVListPage;
import com.drasanix.india.popup.ChromecastPopup;
import com.drasanix.india.popup.DisclaimerPopup;
import com.drasanix.india.popup.FeedbackPopup;
import com.drasanix.india.popup.PurchaseRestorePopup;
import com.drasanix.india.popup.QRcodeScannerPopup;
import com.drasanix.india.popup.RateAppPopup;
import com.drasanix.india.popup.RemoveAdsPopup;
import com.drasanix.india.popup.SocialPopup;
import com.drasanix.india.popup.UpdateAppPopup;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DrawerTest extends AppTestSupport {

    /**
     * The drawer's items, reached through the menu of nav_view.
     */
    private Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Performs an item, runs one step, and returns what is on top then. A screen that opens later
     * than that step would be missed.
     */
    private Activity pick(MainActivity main, int item) {
        drawer(main).performIdentifierAction(item, 0);
        host.step();
        return host.top();
    }

    /** The settings' flags show and hide the drawer items. */
    @Test
    public void drawerItemsFollowTheSettings() {
        MainActivity main = startApp();
        assertTrue(drawer(main).findItem(R.id.nav_Playlist).isVisible());
        assertTrue(drawer(main).findItem(R.id.nav_Privacy_Policy).isVisible());
        // off by default, and no setting turns it on
        assertFalse(drawer(main).findItem(R.id.nav_User_Community).isVisible());
        // ads are on until remove-ads is bought, so their settings show
        assertTrue(drawer(main).findItem(R.id.nav_Ads_Settings).isVisible());
    }

    /** Each drawer item opens what it names. */
    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = startApp();
        // Each item id is paired with the class it must open. The order has no bearing, since each
        // screen is closed before the next item.
        Object[][] screens = {
                {R.id.nav_Playlist, IPTVListPage.class}, {R.id.nav_QRcode_Scanner, QRcodeScannerPopup.class},
                {R.id.nav_Chromecast, ChromecastPopup.class}, {R.id.nav_RemoveAds, RemoveAdsPopup.class},
                {R.id.nav_Purchase_Restore, PurchaseRestorePopup.class}, {R.id.nav_Feedback, FeedbackPopup.class},
                {R.id.nav_Social, SocialPopup.class}, {R.id.nav_Rate_Us, RateAppPopup.class},
                {R.id.nav_Copyright, DisclaimerPopup.class}, {R.id.nav_Update_Info, UpdateAppPopup.class},
                {R.id.nav_Privacy_Policy, BrowserPage.class}};
        for (Object[] screen : screens) {
            Activity opened = pick(main, (Integer) screen[0]);
            assertEquals(screen[1], opened.getClass());
            if (opened instanceof BrowserPage)
                assertEquals(BASE + "privacy.html", shadowOf((WebView) opened.findViewById(R.id.webView)).getLastLoadedUrl());
            opened.finish();
            // The main screen must be on top again before the next pick, or pick would read the
            // old screen.
            host.runUntilOnTop(MainActivity.class, 5000);
        }

        // Share goes to another app, so it shows among the external intents, not on top.
        pick(main, R.id.nav_Share);
        Intent share = host.externalIntents.get(host.externalIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text sits in the intent that the chooser wraps.
        assertEquals("Watch TV with this app",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        pick(main, R.id.nav_About);
        // About shows a dialog, not a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
