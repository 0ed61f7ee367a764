package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.drasanix.india.billing.v4.BillingProcessor;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.pages.SatelliteDetailPage;
import com.drasanix.india.pages.SubThumbListPage;
import com.drasanix.india.player.StreamPlayer;
import com.drasanix.india.popup.AffiliateAdsPopup;
import com.drasanix.india.popup.ChromecastVideoPopup;
import com.drasanix.india.popup.ApplicationAdsPopup;
import com.drasanix.india.popup.EarningPopup;
import com.drasanix.india.popup.PurchaseRestorePopup;
import com.drasanix.india.popup.WebAndVideoAdsPopup;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.Arrays;

public class ChannelTest extends AppTestSupport {

    /**
     * The player's video view sits under the surface_container id. Its shadow records the address
     * handed to it and whether it plays.
     */
    private static VideoView video(StreamPlayer player) {
        return player.findViewById(R.id.surface_container);
    }

    /** A channel tile opens the player on its stream; only a premium stream shows the trial bands. */
    @Test
    public void channelTilePlaysItsStream() {
        MainActivity main = openPlaylist(BASE + "channels.json");
        selectTab(main, "News");
        StreamPlayer player = play(main, "India News");
        // Only the address is compared, so the stream file set in channels.json must keep this
        // name.
        assertEquals(BASE + "streams/india-news.m3u8", shadowOf(video(player)).getVideoURIString());
        assertTrue(video(player).isPlaying());
        assertEquals("India News", ((TextView) player.findViewById(R.id.title)).getText().toString());
        // A regular stream keeps both trial bands hidden. Only the premium tile below shows the
        // top band, with its own text.
        assertEquals(View.GONE, player.findViewById(R.id.txt_Top).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.txt_Bottom).getVisibility());

        player.onBackPressed();
        // The next tile is tapped only once the main screen is on top again.
        host.runUntilOnTop(MainActivity.class, 5000);
        StreamPlayer premium = play(main, "Premium News");
        assertEquals(BASE + "streams/premium-news.m3u8", shadowOf(video(premium)).getVideoURIString());
        assertEquals(View.VISIBLE, premium.findViewById(R.id.txt_Top).getVisibility());
        assertEquals("Trial stream", ((TextView) premium.findViewById(R.id.txt_Top)).getText().toString());
    }

    /** A Planet tile plays its channel's signed address; casting it (bought) hands the cast app a freshly signed one. */
    @Test
    public void planetChannelPlaysAndCastsItsAddress() {
        // Cast is marked as bought in the billing before the app starts. The restore below brings
        // that purchase into is_purchased_cast.
        BillingProcessor.markPurchasedForTest("cast");
        MainActivity main = openPlaylist(BASE + "channels.json");
        // the bought cast is restored (the billing of this JVM may have started in an earlier test)
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Purchase_Restore, 0);
        host.runUntilOnTop(PurchaseRestorePopup.class, 5000).findViewById(R.id.btn_Yes).performClick();
        // The restore answers later than the click, so the flag is waited for rather than read at
        // once.
        host.runUntil(() -> Supports_Availability_Model.is_purchased_cast, 5000);
        host.top().finish();
        host.runUntilOnTop(MainActivity.class, 5000);
        selectTab(main, "News");
        StreamPlayer player = play(main, "Planet One");
        String played = shadowOf(video(player)).getVideoURIString();
        // The signature follows the playlist address as a query and changes with each signing, so
        // only the prefix is compared.
        assertTrue(played, played.startsWith(BASE + "streams/planet-one.m3u8?wmsAuthSign="));

        player.findViewById(R.id.btn_chromecast).performClick();
        host.runUntilOnTop(ChromecastVideoPopup.class, 5000).findViewById(R.id.btn_Yes).performClick();
        // Waits up to 10 s for an intent addressed to the cast app's package.
        host.runUntil(() -> host.externalIntents.stream().anyMatch(i -> "org.example.cast".equals(i.getPackage())), 10000);
        String cast = host.externalIntents.get(host.externalIntents.size() - 1).getDataString();
        assertTrue(cast, cast.startsWith(BASE + "streams/planet-one.m3u8?wmsAuthSign="));
        // The cast app must get a newly signed address, not the one the player already holds.
        assertNotEquals(played, cast);
    }

    /** Satellite, website and group tiles open their pages. */
    @Test
    public void tilesOpenTheirPages() {
        MainActivity main = openPlaylist(BASE + "channels.json");
        selectTab(main, "News");
        tapChannel(main, "Satellite One");
        SatelliteDetailPage satellite = host.runUntilOnTop(SatelliteDetailPage.class, 5000);
        // One more step lets the page fill its description after it comes on top.
        host.step();
        assertEquals("Frequency 11090 H, symbol rate 30000",
                ((TextView) satellite.findViewById(R.id.video_detail_description)).getText().toString());
        satellite.finish();

        host.runUntilOnTop(MainActivity.class, 5000);
        selectTab(main, "More");
        tapChannel(main, "Program Guide");
        BrowserPage browser = host.runUntilOnTop(BrowserPage.class, 5000);
        assertEquals(BASE + "privacy.html", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        browser.finish();

        host.runUntilOnTop(MainActivity.class, 5000);
        tapChannel(main, "Regional");
        SubThumbListPage sub = host.runUntilOnTop(SubThumbListPage.class, 5000);
        // The group's grid appears only after its channels load, so names are read once it exists.
        host.runUntil(() -> grid(sub) != null, 5000);
        // Both names and their order must match the group in channels.json.
        assertEquals(Arrays.asList("Tamil News", "Bangla News"), channelNames(sub));
    }

    /** Promo tiles open their popups with their texts; the application promo sends to its page when not installed. */
    @Test
    public void promoTilesOpenTheirPopups() {
        MainActivity main = openPlaylist(BASE + "channels.json");
        selectTab(main, "More");
        // Each promo's tile name and the description its popup must show, in the same order as the
        // popups array.
        String[][] promos = {{"Web Special", "A page worth a look."}, {"Partner Deal", "A deal of a partner."},
                {"Earn Points", "Earn with a referral code."}, {"Helper App", "An app that helps."}};
        Class<?>[] popups = {WebAndVideoAdsPopup.class, AffiliateAdsPopup.class, EarningPopup.class, ApplicationAdsPopup.class};
        for (int i = 0; i < promos.length; i++) {
            tapChannel(main, promos[i][0]);
            // A copy of i that the lambda can capture.
            int index = i;
            host.runUntil(a -> a.getClass() == popups[index], 5000);
            assertEquals(promos[i][1], ((TextView) host.top().findViewById(R.id.txt_Description)).getText().toString());
            if (host.top() instanceof EarningPopup) {
                // a storage permission request that the system cancels answers with no results
                host.top().onRequestPermissionsResult(333, new String[0], new int[0]);
                assertEquals("Permission Denied", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            // The last popup, the application promo, stays open so its Yes button can be pressed
            // below.
            if (i < promos.length - 1) {
                host.top().finish();
                host.runUntilOnTop(MainActivity.class, 5000);
            }
        }
        host.top().findViewById(R.id.btn_Yes).performClick();
        BrowserPage store = host.runUntilOnTop(BrowserPage.class, 5000);
        // With the helper app not installed, Yes hands its store address to the browser page.
        assertEquals("market://details?id=org.example.helper", store.getIntent().getDataString());
    }
}
