package com.drasanix.india.custom_ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The house ads of the "custom_ads" object (the same object models.ads.Custom_Ads_Model reads).
 * A Java class, since its readers call it both through getters and as Kotlin properties.
 */
public class CustomAds {

    @SerializedName("is_interstitial_ads")
    private Boolean isInterstitialAds;
    /**
     * Key names must match the JSON exactly, spelling included. Each list is null when its key is
     * absent.
     */
    @SerializedName("quraka_intra_image")
    private List<String> qurakaIntraImage;
    @SerializedName("quraka_banner_image")
    private List<String> qurakaBannerImage;
    @SerializedName("qureka_link")
    private String qurekaLink;
    /**
     * Null when the key is absent, which readers must tell apart from false.
     */
    @SerializedName("close_button_to_direct_web")
    private Boolean closeButtonToDirectWeb;

    public Boolean getIsInterstitialAds() {
        return isInterstitialAds;
    }

    public List<String> getQurakaIntraImage() {
        return qurakaIntraImage;
    }

    public List<String> getQurakaBannerImage() {
        return qurakaBannerImage;
    }

    public String getQurekaLink() {
        return qurekaLink;
    }

    public Boolean getCloseButtonToDirectWeb() {
        return closeButtonToDirectWeb;
    }
}
