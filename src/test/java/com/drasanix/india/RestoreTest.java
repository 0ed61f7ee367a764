package com.drasanix.india;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drasanix.india.billing.v4.BillingProcessor;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.popup.PurchaseRestorePopup;
import com.drasanix.india.utils.Ads_Utils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class RestoreTest extends AppTestSupport {

    /** Restoring asks the billing service: a remove-ads purchase it knows of turns the ads off. */
    @Test
    public void restoreTurnsOffTheAdsOfABoughtRemoveAds() {
        MainActivity main = startApp();
        assertFalse(Supports_Availability_Model.is_purchased_remove_ads);
        // Marked after start-up, so the check above sees no purchase, and only the restore can
        // pick this one up.
        BillingProcessor.markPurchasedForTest("remove_ads");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Purchase_Restore, 0);
        host.runUntilOnTop(PurchaseRestorePopup.class, 5000).findViewById(R.id.btn_Yes).performClick();
        // The restore answers in the background, so the test waits on the flag.
        host.runUntil(() -> Supports_Availability_Model.is_purchased_remove_ads, 5000);
        assertFalse(Ads_Utils.isAdsShown);
        // Default false: the flag must be stored as true.
        assertTrue(com.drasanix.india.manager.SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_remove_ads", false));
    }
}
