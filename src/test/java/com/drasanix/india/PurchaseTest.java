package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.dialog.support.OtherPlayerModel;
import com.drasanix.india.popup.PurchaseRestorePopup;
import com.drasanix.india.popup.RemoveAdsPopup;
import com.drasanix.india.utils.Ads_Utils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class PurchaseTest extends AppTestSupport {

    /** Buying remove-ads through the billing stand-in buys nothing: the ads stay. */
    @Test
    public void removeAdsStaysUnpaid() {
        // startApp hands back the main screen with ads shown, so any change after the Yes press
        // would come from the purchase flow.
        MainActivity main = startApp();
        assertTrue(Ads_Utils.isAdsShown);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_RemoveAds, 0);
        RemoveAdsPopup popup = host.runUntilOnTop(RemoveAdsPopup.class, 5000);
        popup.findViewById(R.id.btn_Yes).performClick();
        // One step lets the work the Yes press started run before the state is read.
        host.step();
        assertFalse(Supports_Availability_Model.is_purchased_remove_ads);
        assertTrue(Ads_Utils.isAdsShown);
        // With a default of true, an absent key fails this check, so the flag must be stored, and
        // stored as false.
        assertFalse(SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_remove_ads", true));
    }

    /** The player menu stores the chosen player, which the settings parse reads back; the other player stays locked until bought. */
    @Test
    public void playerChoiceIsStoredAndTheOtherPlayerIsSold() {
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.smart_player);
        assertEquals(OtherPlayerModel.SMART_PLAYER, SharedPreferenceManager.get_SharePreferences().getInt("current_player", 0));
        assertEquals(OtherPlayerModel.SMART_PLAYER, OtherPlayerModel.CURRENT_PLAYER);

        shadowOf(main).clickMenuItem(R.id.other_player);
        // Finishing the purchase popup without buying must leave the smart player chosen.
        host.runUntilOnTop(PurchaseRestorePopup.class, 5000).finish();
        assertEquals(OtherPlayerModel.SMART_PLAYER, OtherPlayerModel.CURRENT_PLAYER);

        // a new process starts with the default player; the next settings parse reads the choice back
        OtherPlayerModel.CURRENT_PLAYER = OtherPlayerModel.ANDROID_PLAYER;
        openPlaylist(BASE + "channels.json");
        // Either name shows the playlist has loaded, and only after that is the player checked.
        host.runUntil(() -> channelNames(host.find(MainActivity.class)).contains("Satellite One")
                || channelNames(host.find(MainActivity.class)).contains("Program Guide"), 20000);
        assertEquals(OtherPlayerModel.SMART_PLAYER, OtherPlayerModel.CURRENT_PLAYER);
    }
}
