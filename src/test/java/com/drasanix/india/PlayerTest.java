package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.player.StreamPlayer;
import com.drasanix.india.popup.ChannelReportPopup;
import com.drasanix.india.popup.ChromecastPopup;
import com.drasanix.india.popup.RateAppPopup;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class PlayerTest extends AppTestSupport {

    /** Cast is paid: while the billing answers unpaid, the cast button opens the popup that sells it. */
    @Test
    public void castButtonSellsCastWhileUnpaid() {
        // No purchase is marked in this test, so the billing answers unpaid.
        MainActivity main = startApp();
        StreamPlayer player = play(main, "India News");
        player.findViewById(R.id.btn_chromecast).performClick();
        host.runUntilOnTop(ChromecastPopup.class, 5000);
    }

    /** Back in portrait the player takes the video_height dimension, in pixels once. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void portraitRestoresTheVideoHeight() {
        MainActivity main = startApp();
        StreamPlayer player = play(main, "India News");
        Configuration portrait = new Configuration(player.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // The change is sent to the player directly; no real rotation happens.
        player.onConfigurationChanged(portrait);
        View videoplayer = player.findViewById(R.id.videoplayer_view);
        assertEquals((int) player.getResources().getDimension(R.dimen.video_height), videoplayer.getLayoutParams().height);
    }

    /** The player's favourite, rate, share and report buttons do their jobs. */
    @Test
    public void playerButtons() {
        MainActivity main = startApp();
        StreamPlayer player = play(main, "World News");
        player.findViewById(R.id.btn_favourite).performClick();
        host.step();
        assertTrue(SharedPreferenceManager.get_SharePreferences().getString("favorite_thumb_list", "").contains("World News"));

        player.findViewById(R.id.btn_share).performClick();
        host.step();
        Intent share = host.externalIntents.get(host.externalIntents.size() - 1);
        // Either a send intent or a chooser wrapping one is accepted.
        assertTrue(share.toString(), Intent.ACTION_SEND.equals(share.getAction()) || Intent.ACTION_CHOOSER.equals(share.getAction()));

        player.findViewById(R.id.btn_rating).performClick();
        host.runUntilOnTop(RateAppPopup.class, 5000).finish();
        // The player must be on top again before the next button is pressed.
        host.runUntilOnTop(StreamPlayer.class, 5000);

        player.findViewById(R.id.btn_report_channel).performClick();
        ChannelReportPopup report = host.runUntilOnTop(ChannelReportPopup.class, 5000);
        assertEquals("World News", report.getIntent().getStringExtra("stream_title"));
        // the mail carries the device's push ID, which the push service gives after it is asked
        report.findViewById(R.id.btn_Yes).performClick();
        host.runUntil(() -> "mailto".equals(host.externalIntents.get(host.externalIntents.size() - 1).getScheme()), 5000);
        String mail = android.net.Uri.decode(host.externalIntents.get(host.externalIntents.size() - 1).getDataString());
        // 36 hex digits and hyphens, the form of a UUID, followed by a newline.
        assertTrue(mail, mail.matches("(?s).*MY ID : [0-9a-f-]{36}\n.*"));
    }
}
