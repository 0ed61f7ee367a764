package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.player.StreamPlayer;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class FavouriteLockTest extends AppTestSupport {

    /** Picks an entry of the long-press menu of a channel tile. */
    private void longPressAndPick(MainActivity main, String channel, int entry) {
        // The long press goes to the tile's logo view, not to the tile itself.
        tile(main, channel).findViewById(R.id.rl_Real_Logo).performLongClick();
        host.step();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // entry is a position in the long-press menu. The tests use 0 to toggle the favourite and
        // 1 to lock.
        menu.getListView().performItemClick(null, entry, entry);
        host.step();
    }

    /** A favourite set on one tab is stored and shows on the Favorite tab, through the app's broadcast. */
    @Test
    public void favouriteShowsOnTheFavoriteTab() {
        MainActivity main = startApp();
        longPressAndPick(main, "World News", 0);
        assertTrue(SharedPreferenceManager.get_SharePreferences().getString("favorite_thumb_list", "").contains("World News"));
        selectTab(main, "Favorite");
        assertEquals(Collections.singletonList("World News"), channelNames(main));

        selectTab(main, "All Channels");
        // Picking the same entry again removes the favourite.
        longPressAndPick(main, "World News", 0);
        assertTrue(!SharedPreferenceManager.get_SharePreferences().getString("favorite_thumb_list", "").contains("World News"));
    }

    /** A locked channel asks for the parental password and opens only with the right one. */
    @Test
    public void lockedChannelNeedsThePassword() {
        MainActivity main = startApp();
        longPressAndPick(main, "Cricket Live", 1);
        // Locking first asks for a new password, typed twice.
        Dialog set = ShadowDialog.getLatestDialog();
        ((TextView) set.findViewById(R.id.et_new_password)).setText("1234");
        ((TextView) set.findViewById(R.id.et_confirm_password)).setText("1234");
        ((android.app.AlertDialog) set).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        host.step();
        assertEquals("1234", SharedPreferenceManager.get_SharePreferences().getString("parental_password", ""));

        tapChannel(main, "Cricket Live");
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_enter_password)).setText("9999");
        // The same dialog and button are used again after a wrong password, so the dialog must
        // stay open on an error.
        Button ok = ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        ok.performClick();
        host.step();
        assertEquals("Wrong Password", ((TextInputLayout) ask.findViewById(R.id.txt_input_enter_password)).getError().toString());
        // A wrong password opens nothing.
        assertTrue(host.top() instanceof MainActivity);

        ((TextView) ask.findViewById(R.id.et_enter_password)).setText("1234");
        ok.performClick();
        host.runUntilOnTop(StreamPlayer.class, 5000);
    }
}
