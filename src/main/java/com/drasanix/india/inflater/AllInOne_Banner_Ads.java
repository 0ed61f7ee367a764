/*
 * Wraps one banner ad slot in a RelativeLayout. init inflates a layout that holds an ad container,
 * a loading text and a cover button laid over the ad, and the host's onResume then drives loading.
 * A load runs only while both the global ads switch and the banner setting are on; otherwise all
 * three child views are hidden. When it runs, it shows the loading text, shows the cover when any
 * network's safety-layer flag is set, sizes the overlays to the container, and hands the container
 * to Ads_Utils.commonRenewAd, whose callbacks toggle the container and the text. A configuration
 * change reloads the banner, and size changes are passed to an optional listener.
 */
package com.drasanix.india.inflater;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasanix.india.R;
import com.drasanix.india.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.india.models.ads.Admob_Settings;
import com.drasanix.india.models.ads.Applovin_Ads_Model;
import com.drasanix.india.models.ads.Facebook_Ads_Model;
import com.drasanix.india.models.ads.Google_Ads_Model;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;

public class AllInOne_Banner_Ads extends RelativeLayout {
    Context context;
    private RelativeLayout rl_Ads_Container;
    private Button btn_Safety_Layer;
    private TextView txt_Loading_Text;
    /**
     * Starts true, so only the first resume of a visible container loads; later resumes skip
     * loading while the container stays visible.
     */
    public Boolean isFirstTimeLoaded = true;

    /**
     * Notified from onSizeChanged each time layout gives this view a new size.
     */
    public interface BannerAdsSizeListener {
        public void ads_SizeChanged();
    }

    public BannerAdsSizeListener bannerAdsSizeListener;

    public AllInOne_Banner_Ads(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AllInOne_Banner_Ads(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AllInOne_Banner_Ads(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change, such as a rotation, requests a fresh banner and bypasses the
        // first-load check in resumeBannerAds.
        loadBannerAds();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        inflate(getContext(), R.layout.allinone_banner_ads, this);
        rl_Ads_Container = findViewById(R.id.rl_Ads_Container);
        txt_Loading_Text = findViewById(R.id.txt_Loading_Text);

        btn_Safety_Layer = findViewById(R.id.btn_Safety_Layer);
        btn_Safety_Layer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the cover never opens the ad. It hides itself only when the current
                // provider's one-click-remove flag is set, otherwise it stays visible, and a
                // provider name matching none of the three leaves it unchanged.
                if (Ads_Utils.currentBannerAdsProvider.equalsIgnoreCase("google_ads")) {
                    if (Google_Ads_Model.is_banner_safety_layer_one_click_remove) {
                        btn_Safety_Layer.setVisibility(GONE);
                    } else {
                        btn_Safety_Layer.setVisibility(VISIBLE);
                    }

                } else if (Ads_Utils.currentBannerAdsProvider.equalsIgnoreCase("facebook_ads")) {
                    if (Facebook_Ads_Model.is_banner_safety_layer_one_click_remove) {
                        btn_Safety_Layer.setVisibility(GONE);
                    } else {
                        btn_Safety_Layer.setVisibility(VISIBLE);
                    }

                } else if (Ads_Utils.currentBannerAdsProvider.equalsIgnoreCase("applovin_ads")) {
                    if (Applovin_Ads_Model.is_banner_safety_layer_one_click_remove) {
                        btn_Safety_Layer.setVisibility(GONE);
                    } else {
                        btn_Safety_Layer.setVisibility(VISIBLE);
                    }

                }
            }
        });
    }

    private void resumeBannerAds() {
        // A visible container loads only on its first resume, or hides everything when ads are
        // off. Example: on the first resume with both flags on, the flag turns false and the
        // banner loads, and a second resume then does nothing. A container that is not visible
        // always goes to loadBannerAds, which decides for itself.
        if (rl_Ads_Container.getVisibility() == VISIBLE) {
            if (Ads_Utils.isAdsShown) {
                if (Admob_Settings.is_banner_ads) {
                    if (isFirstTimeLoaded) {
                        isFirstTimeLoaded = false;
                        loadBannerAds();
                    }
                } else {
                    rl_Ads_Container.setVisibility(GONE);
                    txt_Loading_Text.setVisibility(GONE);
                    btn_Safety_Layer.setVisibility(GONE);
                }
            } else {
                rl_Ads_Container.setVisibility(GONE);
                txt_Loading_Text.setVisibility(GONE);
                btn_Safety_Layer.setVisibility(GONE);
            }
        } else {
            loadBannerAds();
        }
    }

    private void loadBannerAds() {
        if (Ads_Utils.isAdsShown) {
            if (Admob_Settings.is_banner_ads) {
                if (txt_Loading_Text != null) {
                    txt_Loading_Text.setVisibility(View.VISIBLE);
                    txt_Loading_Text.setText(Admob_Settings.ads_loading_text);
                }
                // The overlay covers the new ad while a network's safety layer is on; the click
                // handler may remove it after that.
                btn_Safety_Layer.setVisibility(Google_Ads_Model.is_Banner_Safety_Layer || Facebook_Ads_Model.is_Banner_Safety_Layer
                        || Applovin_Ads_Model.is_Banner_Safety_Layer ? VISIBLE : GONE);
                // Matches the loading text and the cover to the container's current height before
                // the new ad arrives.
                resizeContainer(true, "");
                // getContext() is cast to Activity, so this view must be inflated with an Activity
                // context; any other context throws ClassCastException here.
                Ads_Utils.commonRenewAd(rl_Ads_Container, (Activity) getContext(), new Ads_Utils_Callback_Manager() {
                    @Override
                    public void ads_Loaded(String txt) {
                        // After a load the text stays visible but blanked, not hidden.
                        if (txt_Loading_Text != null) {
                            txt_Loading_Text.setVisibility(VISIBLE);
                            txt_Loading_Text.setText("");
                        }
                    }

                    @Override
                    public void ads_Container_Visibility(boolean is_Visible) {
                        // Ads_Utils decides whether the container shows; showing it also puts the
                        // configured loading message back.
                        if (is_Visible) {
                            rl_Ads_Container.setVisibility(VISIBLE);
                            txt_Loading_Text.setVisibility(VISIBLE);
                            txt_Loading_Text.setText(Admob_Settings.ads_loading_text);
                        } else {
                            rl_Ads_Container.setVisibility(GONE);
                        }
                    }
                });

            } else {
                rl_Ads_Container.setVisibility(GONE);
                txt_Loading_Text.setVisibility(GONE);
                btn_Safety_Layer.setVisibility(GONE);
            }
        } else {
            rl_Ads_Container.setVisibility(GONE);
            txt_Loading_Text.setVisibility(GONE);
            btn_Safety_Layer.setVisibility(GONE);
        }
    }


    private void resizeContainer(final boolean isAds, final String url) {
        // The sizing is posted about 5 ms later on the calling thread's Looper, so it reads the
        // container height after the current call returns rather than immediately.
        new Handler().postDelayed(() -> {

            RelativeLayout.LayoutParams loadingTextParams = (RelativeLayout.LayoutParams) txt_Loading_Text.getLayoutParams();
            loadingTextParams.height = rl_Ads_Container.getHeight();
            // The loading text is capped at 90dp: a container 250dp tall gives the text 90dp,
            // while a 50dp one gives 50dp. The cover always takes the full container height.
            if (rl_Ads_Container.getHeight() > General_Utils.pxFromDp(context, 90)) {
                loadingTextParams.height = General_Utils.pxFromDp(context, 90);
            }
            txt_Loading_Text.setLayoutParams(loadingTextParams);

            RelativeLayout.LayoutParams safetyLayerParams = (RelativeLayout.LayoutParams) btn_Safety_Layer.getLayoutParams();
            safetyLayerParams.height = rl_Ads_Container.getHeight();
            btn_Safety_Layer.setLayoutParams(safetyLayerParams);
        }, 5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is optional and public; it receives only the size changes that happen after
        // it is set.
        if (bannerAdsSizeListener != null) {
            bannerAdsSizeListener.ads_SizeChanged();
        }
    }

    /**
     * onPause, onStart and onDestroy do nothing; only onResume starts loading.
     */
    public void onPause() {
    }

    public void onResume() {
        resumeBannerAds();
    }

    public void onStart() {
    }

    public void onDestroy() {
    }
}
