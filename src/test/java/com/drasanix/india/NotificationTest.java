package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.pages.SatelliteDetailPage;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;

public class NotificationTest extends AppTestSupport {

    /** An opened push notification naming a website loads the settings, then opens the page. */
    @Test
    public void openedNotificationOpensItsPage() throws Exception {
        // The payload's mode picks what opens: website loads website_url in the browser page.
        OneSignal.opened(new JSONObject().put("id", 1).put("name", "Pushed Page").put("mode", "website")
                .put("website_url", BASE + "privacy.html"));
        // 30 s leaves room for the settings to load before the page opens.
        BrowserPage page = host.runUntilOnTop(BrowserPage.class, 30000);
        assertEquals(BASE + "privacy.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A notification of a satellite channel with its data opens the channel's page, which the system can recreate. */
    @Test
    public void satelliteNotificationOpensItsPage() throws Exception {
        OneSignal.opened(new JSONObject().put("id", 2).put("name", "Pushed Satellite").put("mode", "satellite")
                .put("satellite_data", "Frequency 11090 H"));
        host.runUntilOnTop(SatelliteDetailPage.class, 30000);
        // recreate rebuilds the page as the system would after destroying it, so the description
        // must come back from the page's saved data.
        SatelliteDetailPage restored = (SatelliteDetailPage) host.recreate();
        assertEquals("Frequency 11090 H", ((TextView) restored.findViewById(R.id.video_detail_description)).getText().toString());
    }
}
