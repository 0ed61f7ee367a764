package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class AdsTest extends AppTestSupport {

    /** Settings whose ads try AdMob first and the house ads next. */
    static void adsSettings(JSONObject settings) throws Exception {
        // ads_sequence puts AdMob before the house ads. As the tests' comments state, AdMob gives
        // no fill here, so the house ads are the ones shown.
        settings.put("Admob_Settings", new JSONObject()
                .put("app_version_code", 2).put("is_banner_ads", true).put("is_interstitial_ads", true)
                .put("ads_loading_text", "Ads are loading").put("interestial_ads_interval", 1)
                .put("ads_sequence", new JSONArray().put("google_ads").put("custom_ads"))
                .put("google_ads", new JSONObject().put("is_ads", true).put("is_banner_ads", true).put("is_interstitial_ads", true)
                        .put("banner_ad_unit_id_android", "banner-unit").put("interstitial_ad_unit_id_android", "interstitial-unit"))
                .put("custom_ads", new JSONObject().put("is_ads", true).put("is_interstitial_ads", true)
                        .put("quraka_banner_image", new JSONArray().put(BASE + "img/banner.png"))
                        .put("quraka_intra_image", new JSONArray().put(BASE + "img/news.png"))
                        .put("qureka_link", BASE + "privacy.html")));
    }

    /** AdMob has no fill, so the banner falls back to the house ad, whose tap opens its link. */
    @Test
    public void bannerFallsBackToTheHouseAd() throws Exception {
        serveChangedSettings(AdsTest::adsSettings);
        MainActivity main = startApp();
        RelativeLayout container = main.findViewById(R.id.rl_Ads_Container);
        // An AppCompatImageView as first child marks the house banner, not AdMob's view. The wait
        // is up to 20 s.
        host.runUntil(() -> container.getChildCount() > 0 && container.getChildAt(0) instanceof AppCompatImageView
                && container.getVisibility() == View.VISIBLE, 20000);
        container.getChildAt(0).performClick();
        host.step();
        // The last external intent is the one from this tap.
        Intent link = host.externalIntents.get(host.externalIntents.size() - 1);
        assertEquals(BASE + "privacy.html", link.getDataString());
    }
}
