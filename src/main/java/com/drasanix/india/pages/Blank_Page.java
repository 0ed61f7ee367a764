/*
 * Transparent, title-less activity that launches Blank_Clear_Ads_Page when it is destroyed or
 * backed out of. That page finishes itself at once. On destroy, the launch depends on the current
 * interstitial provider and on that provider's one-click-remove flag.
 */
package com.drasanix.india.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.models.ads.Applovin_Ads_Model;
import com.drasanix.india.models.ads.Facebook_Ads_Model;
import com.drasanix.india.models.ads.Google_Ads_Model;
import com.drasanix.india.utils.Ads_Utils;

public class Blank_Page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.blank);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the three named provider strings are handled, and any other value launches nothing.
        // Example: the provider is "google_ads" and the Google flag is false, so the clear page is
        // started.
        if (Ads_Utils.currentInterstitialAdsProvider.equalsIgnoreCase("google_ads")) {
            if (!Google_Ads_Model.is_interstitial_safety_layer_one_click_remove) {
                clearTopActivity();
            }
        } else if (Ads_Utils.currentInterstitialAdsProvider.equalsIgnoreCase("facebook_ads")) {
            if (!Facebook_Ads_Model.is_interstitial_safety_layer_one_click_remove) {
                clearTopActivity();
            }
        } else if (Ads_Utils.currentInterstitialAdsProvider.equalsIgnoreCase("applovin_ads")) {
            if (!Applovin_Ads_Model.is_interstitial_safety_layer_one_click_remove) {
                clearTopActivity();
            }
        }
    }

    /**
     * Sets isFinish to true so the started page finishes in onCreate or onNewIntent. CLEAR_TOP
     * removes any activities stacked above an existing instance of it in its task.
     */
    private void clearTopActivity() {
        Intent intent = new Intent(Blank_Page.this, Blank_Clear_Ads_Page.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isFinish", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super finishes this page, and then the clear page is started. onDestroy can start it a
        // second time when the current provider's flag is false.
        super.onBackPressed();
        clearTopActivity();
    }
}
