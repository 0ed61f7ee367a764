package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.drasanix.india.player.StreamPlayer;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Test;

/** In a class of its own: the app is not running when the address comes (each test class has a JVM of its own). */
public class MediaAddressTest extends AppTestSupport {

    /** Another app hands a video address to the app while it is not running: the player plays it. */
    @Test
    public void videoAddressFromAnotherAppPlaysOnAFreshStart() {
        // An ACTION_VIEW intent with a video type, the way another app hands over an address.
        host.launch(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(BASE + "streams/clip.mp4"), "video/mp4"));
        StreamPlayer player = host.runUntilOnTop(StreamPlayer.class, 5000);
        // The title is the file name without its extension: clip.mp4 gives clip.
        assertEquals("clip", ((TextView) player.findViewById(R.id.title)).getText().toString());
        // a first start shows the player's guide; the user closes it with back, then the address plays
        VideoView video = player.findViewById(R.id.surface_container);
        host.runUntil(() -> {
            ViewGroup decor = (ViewGroup) player.getWindow().getDecorView();
            // While it shows, the guide is the last child of the decor view. It is closed whenever
            // it appears, until the video plays.
            View guide = decor.getChildAt(decor.getChildCount() - 1);
            if (guide instanceof TapTargetView) {
                guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            return video.isPlaying();
        }, 10000);
        assertEquals(BASE + "streams/clip.mp4", shadowOf(video).getVideoURIString());
    }
}
