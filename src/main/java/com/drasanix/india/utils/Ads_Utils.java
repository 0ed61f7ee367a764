/*
 * Holds static ad state and entry points for Google Mobile Ads app-open and custom-format native
 * ads, and hands interstitial, banner, native banner and rewarded ads to one shared
 * CustomAdsUtils. initialization() sets the context, analytics, per-network flags and consent
 * status, and it starts the ads SDK. Several entry points return early when that context is null
 * or isAdsShown is false. The app-open flow relies on appOpenAd, isLoadingAd and isShowingAd to
 * avoid overlapping loads and shows, and it preloads the next ad after each show. Every analytics
 * event goes under one event name, told apart by item id and name.
 */
package com.drasanix.india.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasanix.india.AppController;
import com.drasanix.india.R;
import com.drasanix.india.adapter.thumb.ThumbAdapter;
import com.drasanix.india.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.india.interface_mgr.Rewarded_Callback_Manager;
import com.drasanix.india.listeners.OnShowAdCompleteListener;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.ads.Admob_Settings;
import com.drasanix.india.models.ads.Applovin_Ads_Model;
import com.drasanix.india.models.ads.Facebook_Ads_Model;
import com.drasanix.india.models.ads.Google_Ads_Model;

public class Ads_Utils {
    private static final String UNITY_START_ADS = "unity start ads";
    /**
     * The helper is built with an Activity and held in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static CustomAdsUtils customAdsUtils;

    /**
     * UNKNOWN_ADS is the consent status used when none has been stored.
     */
    public static final String UNKNOWN_ADS = "unknow";
    public static final String PERSONALIZED_ADS = "personalized";
    public static final String NON_PERSONALIZED_ADS = "non_personalized";
    public static final String GOOGLE_ADS = "google_ads";
    public static final String APPLOVIN_ADS = "applovin_ads";
    public static final String FACEBOOK_ADS = "facebook_ads";
    public static final String CUSTOM_ADS = "custom_ads";
    /**
     * These two keys are passed to each network's updateFlagBasedOnAdsClick.
     */
    public static final String INTERSTITIAL_ADS = "INTERSTITIAL_ADS";
    public static final String BANNER_ADS = "BANNER_ADS";

    public static String currentInterstitialAdsProvider = "";
    public static String currentBannerAdsProvider = "";
    /**
     * Set just before an app-open ad is shown and cleared on dismiss or on a failure to show.
     * While it is true, showAdIfAvailable returns at once.
     */
    public static boolean isShowingAd = false;
    /**
     * Guards against a second app-open load while one is in flight; both load callbacks clear it.
     */
    private static boolean isLoadingAd = false;
    /**
     * Master switch. When it is false, initialization skips consent and SDK setup, and the request
     * methods bail out.
     */
    public static boolean isAdsShown = true;
    /*
    Open Ads
     */
    private static AppOpenAd appOpenAd = null;
    private static long loadTime = 0;
    /**
     * Set only when it is still null, so the first initialization call fixes it.
     */
    private static Context mContext;
    /**
     * Written by the showInterstitialAds methods and read by commonInterstitialAds.
     */
    private static Activity mActivity;

    private static AdRequest adRequest;
    private static RewardedAdLoadCallback geRewardedWrapperListener;
    private static InterstitialAdLoadCallback geWrapperInterestialListener;
    private static AppLovinInterstitialAdDialog mApplovinInterstitialAd;
    private static InterstitialAd mFacebookInterstitialAd;
    private static com.google.android.gms.ads.interstitial.InterstitialAd mGoogleInterstitialAd;
    private static InterstitialAdLoadCallback mInterstitialAdLoadCallback;
    private static RewardedAd mRewardedAd;
    private static RewardedAdLoadCallback mRewardedListener;
    private static TextView txt_Loading_Ads;

    /*
    Analytics
     */
    private static FirebaseAnalytics mFirebaseAnalytics = null;
    private static Boolean isGESDKSet = false;

    private static ProgressDialog pd;

    /**
     * The context comes from Project_Settings.context when that is set, and from the application
     * context otherwise.
     */
    public static void initialization() {
        if (mContext == null) {
            if (Project_Settings.context == null)
                mContext = AppController.mInstance.getApplicationContext();
            else
                mContext = Project_Settings.context;
        }
        // Analytics must be set here; before that, setAnalyticsLog only logs an error.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        Facebook_Ads_Model.updateFlagBasedOnAdsClick(INTERSTITIAL_ADS);
        Facebook_Ads_Model.updateFlagBasedOnAdsClick(BANNER_ADS);

        Applovin_Ads_Model.updateFlagBasedOnAdsClick(INTERSTITIAL_ADS);
        Applovin_Ads_Model.updateFlagBasedOnAdsClick(BANNER_ADS);

        Google_Ads_Model.updateFlagBasedOnAdsClick(INTERSTITIAL_ADS);
        Google_Ads_Model.updateFlagBasedOnAdsClick(BANNER_ADS);


        if (isAdsShown) {
            // Consent is restored from preferences under "current_consent_status" and defaults to
            // UNKNOWN_ADS.
            Admob_Settings.consent_status = SharedPreferenceManager.get_SharePreferences().getString("current_consent_status", Ads_Utils.UNKNOWN_ADS);
            // The ads SDK is started before consent handling is set up.
            initialize_AdNetwork();
            General_Utils.setupConsentAds(mContext);
        }
    }

    private static void setAnalyticsLog(String id, String name) {
        // Defaults the content type to "text".
        setAnalyticsLog(id, name, "text");
    }

    private static void setAnalyticsLog(String id, String name, String type) {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    id);
            bundle.putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    name);
            bundle.putString(
                    FirebaseAnalytics.Param.CONTENT_TYPE,
                    type);
            // All events share the name "admob_setting"; the bundle's item id and name tell them
            // apart.
            mFirebaseAnalytics.logEvent("admob_setting", bundle);
        } else {
            Log.e("setAnalyticsLog: ", "Firebase Analytics is null");
        }
    }

    private static void initialize_AdNetwork() {
        if (Google_Ads_Model.is_ads) {
            // The completion listener is empty, so nothing here waits for the SDK to finish
            // starting.
            MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
    }

    private static void resetAllInterstitialAdsReloadCount() {
        Google_Ads_Model.banner_ads_reload_count = 0;
        Facebook_Ads_Model.banner_ads_reload_count = 0;
        Applovin_Ads_Model.banner_ads_reload_count = 0;
    }


    /*
        Google Open App Ads
     */
    private static void requestGoogleOpenAd() {
        // Skips loading when ads are off, app-open ads are disabled, or initialization has not set
        // a context.
        if (!isAdsShown || !Google_Ads_Model.is_open_ads || mContext == null) {
            Log.e("AD Open ", "is_open_ads   return: ");
            return;
        }
        // A load starts only when none is running and no ad is cached, so repeated calls during a
        // load do nothing.
        if (!isLoadingAd && !isAdAvailable()) {
            setAnalyticsLog("open_ad", "ADOpen Requested");
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    mContext,
                    Google_Ads_Model.open_ad_unit_id,
                    request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            setAnalyticsLog("open_ad", "ADOpen onAdLoaded");
                            // From here, isAdAvailable is true until a show callback clears
                            // appOpenAd.
                            appOpenAd = ad;
                            isLoadingAd = false;
                            Log.e("AD Open ", "onAdLoaded: ");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load is not retried here; the next showAdIfAvailable call
                            // starts a new request.
                            isLoadingAd = false;
                            setAnalyticsLog("open_ad", "ADOpen onAdFailedToLoad");
                            Log.e("AD Open", "onAdFailedToLoad: " + loadAdError.toString());
                        }
                    });
        }
    }

    private static boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows a cached app-open ad with a listener that does nothing.
     */
    public static void showAdIfAvailable() {
        showAdIfAvailable(() -> {
        });
    }

    private static void showAdIfAvailable(
            @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
        if (isShowingAd) {
            Log.e("Open AD: ", "isShowingAd return");
            return;
        }
        // With no cached ad, the caller's listener completes at once so the caller can continue,
        // and a load starts for the next call.
        if (!isAdAvailable()) {
            onShowAdCompleteListener.onShowAdComplete();
            requestGoogleOpenAd();
            Log.e("Open AD: ", "isAd not Available() return");
            return;
        }
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        setAnalyticsLog("open_ad", "ADOpen onAdDismissedFullScreenContent");
                        Log.e("Open AD: : ", "onAdDismissedFullScreenContent   Open Ad Request");
                        // After a dismiss, the ad is dropped, the failure count resets to 0 and
                        // the next ad is preloaded.
                        appOpenAd = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        Google_Ads_Model.open_ads_reload_count = 0;
                        requestGoogleOpenAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        setAnalyticsLog("open_ad", "ADOpen onAdFailedToShowFullScreenContent");
                        Log.e("Open AD: ", "onAdFailedToShowFullScreenContent   Open Ad Request");
                        appOpenAd = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        // Failed shows are counted, and a reload happens while the count is at
                        // most the configured limit. With a limit of 2, the first and second
                        // failures reload and the third does not. Only a dismiss resets the count.
                        Google_Ads_Model.open_ads_reload_count++;
                        if (Google_Ads_Model.open_ads_reload_count <= Admob_Settings.open_ads_reload_count)
                            requestGoogleOpenAd();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        setAnalyticsLog("open_ad", "ADOpen onAdShowedFullScreenContent");
                        Log.e("Open AD: ", "onAdShowedFullScreenContent   Open Ad Request");
                    }
                });
        // Setting the flag before show makes calls made during the show return at the isShowingAd
        // check.
        isShowingAd = true;
        // The ad is shown on an Activity: the one created last when the stored context is the
        // application's.
        appOpenAd.show((Activity) (mContext instanceof Activity ? mContext : Project_Settings.context));
    }

    /**
     * Google Native Ads
     **/
    @SuppressLint("SetTextI18n")
    public static void requestNativeAd(View view, final int position, final ThumbModel model,
                                       final int ads_reload_count, final ThumbAdapter.MessageAdapterListener listener) {

        // When ads are off, native ads are disabled or no context is set, the listener removes
        // this item at the given position.
        if (!isAdsShown || !Google_Ads_Model.is_native_ads || mContext == null) {
            listener.onThumbRemoved(position, model);
            return;
        }
        final Context context = view.getContext();
        if (context == null) {
            listener.onThumbRemoved(position, model);
            return;
        }
        // The headline, caption and media views are looked up in the item view passed in.
        final FrameLayout simplecustom_media_placeholder = view.findViewById(R.id.simplecustom_media_placeholder);
        ProgressBar progressBar = view.findViewById(R.id.img_loadingbar);
        final TextView simplecustom_headline = view.findViewById(R.id.simplecustom_headline);
        final TextView simplecustom_caption = view.findViewById(R.id.simplecustom_caption);

        simplecustom_headline.setMarqueeRepeatLimit(1);
        simplecustom_caption.setMarqueeRepeatLimit(1);
        AdLoader.Builder builder = new AdLoader.Builder(context, Google_Ads_Model.native_ad_unit_id);
        builder.forCustomFormatAd(
                "10063170",
                new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                    @Override
                    public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                        // The text assets are read by the names "Headline" and "Caption"; the
                        // image asset is read as "MainImage".
                        simplecustom_headline.setText(ad.getText("Headline"));
                        simplecustom_caption.setText(ad.getText("Caption"));
                        // Ads with a video asset get no image view; an ad of image and text assets
                        // has no media content at all.
                        if (ad.getMediaContent() != null && ad.getMediaContent().getVideoController().hasVideoContent()) {
                            return;
                        }
                        // If the ad has no video asset, get the main "image" and add it to the ImageView
                        ImageView imageView = new ImageView(context);
                        imageView.setAdjustViewBounds(true);
                        imageView.setImageDrawable(ad.getImage("MainImage").getDrawable());
                        imageView.setVisibility(View.VISIBLE);
                        // The image is added as a new child of the media placeholder.
                        simplecustom_media_placeholder.addView(imageView);
                    }
                },
                new NativeCustomFormatAd.OnCustomClickListener() {
                    @Override
                    public void onCustomClick(NativeCustomFormatAd ad, String assetName) {
                        // Called when a clickable asset, such as an image, is clicked.
                        ad.performClick("MainImage");
                    }
                });

        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(
                        new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build())
                .build());

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // ads_reload_count is the number of the current attempt, starting at 0. With a
                // limit of 3, attempts 0, 1 and 2 run, and a failure on attempt 2 removes the item
                // because 3 < 3 is false.
                if ((ads_reload_count + 1) < Admob_Settings.native_ads_reload_count) {
                    requestNativeAd(view, position, model, ads_reload_count + 1, listener);
                } else
                    listener.onThumbRemoved(position, model);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        };
        // The load uses an AdManagerAdRequest, not the AdRequest used for app-open ads.
        builder.withAdListener(adListener).build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    /*
             ---------------------------> Interestial Ads
     */
    public static void showInterstitialAds(boolean isAdsRequest, Activity activity, Lifecycle lifecycle) {
        // Does nothing until initialization has set a context.
        if (mContext != null) {
            mActivity = activity;
            commonInterstitialAds(lifecycle);
        }
    }

    public static void showInterstitialAds(boolean isAdsRequest, Activity activity) {
        if (mContext != null) {
            mActivity = activity;
            commonInterstitialAds(null);
        }
    }

    public static void showInterstitialAdsOnConfirm(boolean isAdsRequest, Activity activity, Lifecycle lifecycle) {
        // Unlike showInterstitialAds, this does not check the context, and any exception is logged
        // and swallowed.
        try {
            mActivity = activity;
            commonInterstitialAds(lifecycle);
        } catch (Exception e) {
            Log.d("Error_", e.toString());
        }

    }

    @SuppressLint("LogNotNull")
    private static void commonInterstitialAds(Lifecycle lifecycle) {
        // Interstitials also need Admob_Settings.is_interstitial_ads, and nothing happens when
        // mActivity is null.
        if (isAdsShown && Admob_Settings.is_interstitial_ads) {

            // The completion callback only logs.
            if (mActivity != null)
                adsHelper(mActivity).loadInterestialAds(mActivity, lifecycle,
                        () -> {Log.e("showComplete: ", " =================");
                        });
        }
    }

    /**
     * The helper that MainActivity makes. A screen opened first, by a notification or another app,
     * makes it here.
     */
    private static CustomAdsUtils adsHelper(Activity activity) {
        // The helper is made once with the first Activity passed in; later calls reuse it and
        // ignore their activity argument.
        if (customAdsUtils == null)
            customAdsUtils = new CustomAdsUtils(activity);
        return customAdsUtils;
    }


    /**
     **************** Ads Implementation with Activity Instance  *********************************************
     ***********************************************************************************************
     *********************************************************************************************************
     **/
    public static void commonRenewAd(RelativeLayout adContainer, Activity activity, Ads_Utils_Callback_Manager callback_manager) {
        Log.e("commonRenewAd: ", " Step 1");
        // The container is made visible and the callback told so before the banner load starts.
        if (adContainer == null || !isAdsShown || !Admob_Settings.is_banner_ads) return;
        adContainer.setVisibility(View.VISIBLE);
        callback_manager.ads_Container_Visibility(true);

        // This overload passes a null lifecycle to the helper.
        adsHelper(activity).loadBanner(activity, null, adContainer, callback_manager);

    }

    /**
     **************** Ads Implementation With LifeCycle Instance  *********************************************
     ***********************************************************************************************
     *********************************************************************************************************
     **/
    public static void commonRenewAd(RelativeLayout adContainer, Activity activity, Lifecycle lifecycle,
                                     Ads_Utils_Callback_Manager callback_manager) {
        Log.e("commonRenewAd: ", " Step 1");
        if (adContainer == null || !isAdsShown || !Admob_Settings.is_banner_ads) return;
        adContainer.setVisibility(View.VISIBLE);
        callback_manager.ads_Container_Visibility(true);

        adsHelper(activity).loadBanner(activity, lifecycle, adContainer, callback_manager);

    }

    /**
     **************** Native Ads Implementation with Activity Instance  *********************************************
     ***********************************************************************************************
     *********************************************************************************************************
     **/

    public static void commonRenewNativeAd(RelativeLayout adContainer, Activity activity,
                                           Ads_Utils_Callback_Manager callback_manager) {
        // Native containers are gated by Admob_Settings.is_native_ads.
        if (adContainer == null || !isAdsShown || !Admob_Settings.is_native_ads) return;
        adContainer.setVisibility(View.VISIBLE);
        callback_manager.ads_Container_Visibility(true);
        adsHelper(activity).loadNative(activity, adContainer, callback_manager);
    }

    /**
     * Google Rewards Ads
     */

    public static void requestGoogleRewards(Rewarded_Callback_Manager manager, Activity activity, Lifecycle lifecycle) {
        // When ads are off, showComplete is called at once so the caller carries on as though the
        // ad had finished.
        if (!isAdsShown) {
            Log.e("requestGoogleRewards: ", "Condition is Direct true   " + isAdsShown + " - ---  " + Google_Ads_Model.is_rewards_ads);
            manager.showComplete();
            return;
        }
        // Otherwise the helper loads the rewarded ad; no context check is made first.
        adsHelper(activity).loadRewardAds(activity, lifecycle, manager);
    }
}
