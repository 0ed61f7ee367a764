/*
 * Shows ads from three ad networks and a custom image format, all driven by a JSON settings blob
 * read from shared preferences. The constructor parses that blob, and loadSettingAPI then walks
 * adsSequence through loadSdk, starting each listed network in turn before it runs the caller's
 * callback. Interstitial, rewarded, banner and native requests walk the same sequence. Each step
 * tries one network, and when it skips or fails it recurses with pos + 1, so the first network
 * that delivers wins and reaching the end finishes the chain. The parsed settings, loading flags,
 * cached ad objects, last-shown time and one progress popup are kept on the instance and shared by
 * these chains. Ads run only while the configured appVersionCode is greater than the installed
 * version code.
 */
package com.drasanix.india.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.ads.Ad
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.BuildConfig
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import com.drasanix.india.R
import com.drasanix.india.custom_ads.RussiaResponse
import com.drasanix.india.interface_mgr.Ads_Utils_Callback_Manager
import com.drasanix.india.interface_mgr.Rewarded_Callback_Manager
import com.drasanix.india.manager.SharedPreferenceManager
import com.drasanix.india.models.Project_Settings
import com.drasanix.india.models.Supports_Availability_Model
import com.drasanix.india.popup.CustomAdDialog
import com.drasanix.india.popup.ProgressPopup
import com.drasanix.india.utils.imageutill.ImageLoadGlide
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

import java.util.ArrayList
import java.util.Calendar
import java.util.Random

/**
 * Holds one parsed settings object and per-network ad state. Each public load method starts a
 * chain at position 0 of adsSequence unless a position is passed. The chain's callback is carried
 * through every recursive step, so the code that ends the chain decides whether the callback runs.
 */
class CustomAdsUtils(act: Context) {


    private val TAG = "CUSTOM ADS"
    /**
     * Parsed settings. It stays null until loadSettingAPI parses non-empty JSON. While it is null,
     * every load method falls straight to its end-of-chain branch.
     */
    private var settingResponse: RussiaResponse? = null

    // Google Ads variables

    private var mGoogleInterstitialAd: InterstitialAd? = null
    private var mGoogleRewardedAd: RewardedAd? = null
    private var mRewardedAdShowCallback: FullScreenContentCallback? = null
    private var mInterestialAdShowCallback: FullScreenContentCallback? = null
    private var mRewardedAdLoadCallback: RewardedAdLoadCallback? = null
    private var mInterstitialAdLoadCallback: InterstitialAdLoadCallback? = null

    // Facebook ADs Variable
    private var mFacebookInterstitialAd: com.facebook.ads.InterstitialAd? = null
    private var mInterstitialAdLoadCallback_FB: InterstitialAdListener? = null
    private var mFacebookRewardedAd: RewardedVideoAd? = null
    private var mFacebookRewardedAdLoadCallback: RewardedVideoAdListener? = null

    // Applovin Ads Variable
    private var appLovinSDK: AppLovinSdk? = null

    private var mRewardedAppLovinAd: MaxRewardedAd? = null
    private var mRewardedAppLovinCallback: MaxRewardedAdListener? = null

    private var mInterstitialAppLovinAd: MaxInterstitialAd? = null
    private var mInterstitialAppLovinCallback: MaxAdListener? = null

    private var progressBar: ProgressPopup? = null

    /**
     * Shared by the Google, Facebook and AppLovin interstitial paths. While any of them is
     * loading, a new interstitial request is dropped at its guard.
     */
    private var mInterstitialAdIsLoading = false
    /**
     * The rewarded counterpart of mInterstitialAdIsLoading, shared by all three rewarded paths.
     */
    private var mRewardAdIsLoading = false
    /**
     * Set only by the Google reward-earned lambda and read when the Google rewarded ad is
     * dismissed. It decides whether that dismissal completes the chain.
     */
    private var isRewardVideoShowCompleted = false

    /**
     * Wall-clock time in milliseconds of the last interstitial display or dismissal. A value of 0
     * means none has been shown yet, which lets the time gate pass.
     */
    private var interestialAdInterval: Long = 0L
    private var isDefaultShowOpenAd = false
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingOpenAd = false
    private var isShowingOpenAd = false

    /**
     * The last AppLovin native ad handed to the native loader. It is destroyed through the loader
     * when the next one arrives.
     */
    private var nativeAd: MaxAd? = null

    init {


        // The settings JSON is read from the "json_settings" key with an empty default. SDK setup
        // starts only when the string is non-empty, and the empty callback means nothing waits on
        // that setup.
        val json_data =
            SharedPreferenceManager.get_SharePreferences().getString("json_settings", "")
        if (json_data != null) {
            showLog(json_data)
            if (json_data.isNotEmpty()) {
                loadSettingAPI(act, json_data) {

                }
            }
        }


    }

    /**
     * Returns the installed app's version code. Every chain compares this number against the
     * configured appVersionCode.
     */
    private fun getVersionCode(): Long {
        try {
            val pInfo: PackageInfo = Project_Settings.context.packageManager.getPackageInfo(
                Project_Settings.context.packageName,
                0
            )
            // longVersionCode exists from API 28. Older devices use the int versionCode widened to
            // Long.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // A fixed fallback used when the package lookup fails. The version gates then compare
        // appVersionCode against this number.
        return 9
    }

    // Start -------------------------- init all sdk and ads  fUNCTION --------------------------


    fun loadSettingAPI(act: Context, json_data: String, callback: () -> Unit) {
        try {
            // Gson fills RussiaResponse from the stored JSON. Malformed JSON throws, which is
            // caught below, so the callback still runs.
            settingResponse = Gson().fromJson(json_data, RussiaResponse::class.java)
            if (settingResponse != null) {
                val versionCode = getVersionCode()
                val successVersion =
                    settingResponse!!.tvData?.settings?.admobSettings?.appVersionCode ?: 1

                Log.e(TAG, "loadSettingAPI: $versionCode   $successVersion")
                // Turns all ads off when the configured version is not above the installed one.
                // For example, with appVersionCode 12 and an installed code of 12, 12 <= 12 holds,
                // so the sequence is cleared and both flags are set. With an installed code of 11,
                // ads stay on. A null appVersionCode counts as 1.
                if ((settingResponse!!.tvData?.settings?.admobSettings?.appVersionCode ?: 1) <= getVersionCode()) {
                    // Clearing the sequence makes loadSdk skip every network and call the callback
                    // at once. It also makes every later chain end immediately.
                    settingResponse!!.tvData?.settings?.admobSettings?.adsSequence?.clear()

                    Supports_Availability_Model.is_purchased_remove_ads = true
                    Ads_Utils.isAdsShown = false

                }

                // Text for the progress popup, with a built-in default when the settings give
                // none.
                val adsLoadingText =
                    settingResponse!!.tvData?.settings?.admobSettings?.adsLoadingText
                        ?: "Ads will loading..."


                // The popup exists only after a successful parse. Before that, every
                // progressBar?.show() and dismiss() call is a no-op.
                progressBar = ProgressPopup(act, adsLoadingText)

                loadSdk(act, callback)
                return
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Reached when parsing throws or yields null. The caller's callback still runs once on
        // this path.
        callback()


    }

    /**
     * Starts the networks listed in adsSequence one at a time. pos indexes the sequence, and each
     * init helper calls back into loadSdk with pos + 1 when it is done or has skipped its network.
     */
    private fun loadSdk(act: Context, callback: () -> Unit, pos: Int = 0) {


        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null) {
            val admobSettings = settingResponse!!.tvData!!.settings!!.admobSettings!!

            if (admobSettings.adsSequence.size > 0) {


                // Once pos passes the last entry, or ads are off by version, control drops to the
                // cleanup below. That cleanup is the only point in a non-empty sequence where the
                // callback runs.
                if (admobSettings.adsSequence.size > pos && (admobSettings.appVersionCode ?: 1) > getVersionCode()) {

                    // Entries are lowercased and compared with lowercased string resources, so
                    // "Google" and "google" match the same resource. An entry matching none of
                    // them is skipped at the else branch.
                    val adsType = admobSettings.adsSequence[pos].lowercase()

                    Log.e(TAG, "loadSdk: $pos   $adsType")

                    if (adsType == act.getString(R.string.google_ads)
                            .lowercase()) {

                        initMobSdk(act, callback, pos)

                        return
                    } else if (adsType == act.getString(R.string.facebook_ads)
                            .lowercase()) {
                        initFacebookSdk(act, callback, pos)
                        return
                    } else if (adsType == act.getString(R.string.app_lovin)
                            .lowercase()) {
                        initAppLovinSDK(act, callback, pos)
                        return
                    } else {
                        loadSdk(act, callback, pos + 1)
                        return

                    }
                }

                // The end of a non-empty sequence. Loading flags are reset and the popup is closed
                // before the callback, so no chain starts with a stale flag.
                Log.e(TAG, "loadSdk: $pos   Other Pos Data}")
                mInterstitialAdIsLoading = false
                mRewardAdIsLoading = false

                progressBar?.dismiss()

            }
        }

        // Also reached when the settings are null or the sequence is empty, so the callback runs
        // in those cases too.
        callback()
    }

    private fun initMobSdk(act: Context, callback: () -> Unit, pos: Int) {

        try {

            // Google Mobile Ads is started only if at least one of its five format flags is
            // exactly true. Null flags count as off.
            if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds != null && (settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.isBannerAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.isInterstitialAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.isNativeAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.isOpenAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.isRewaredAds == true)) {

                // The chain continues from the completion listener. The next network's init
                // therefore starts only after Google's initialization reports back.
                MobileAds.initialize(act) {
                    loadSdk(act, callback, pos + 1)
                }
                return
            }
        } catch (ex: Exception) {
        }
        // Reached when Google ads are disabled or the checks throw. The chain moves on without
        // initializing Google.
        loadSdk(act, callback, pos + 1)
    }

    private fun initFacebookSdk(act: Context, callback: () -> Unit, pos: Int) {

        try {
            if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds != null && (settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.isBannerAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.isInterstitialAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.isNativeAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.isRewaredAds == true)) {

                // BuildConfig here is the one imported from the Facebook ads package, so the debug
                // branch follows that library's flag rather than this app's.
                if (BuildConfig.DEBUG) {

                    AdSettings.turnOnSDKDebugger(act)
                    AdSettings.isTestMode(act)
                    AdSettings.addTestDevice("55ebd8be-199d-4bdc-85eb-69e6e7fa6d66")
                }



                // Audience Network initialization is not awaited. The chain moves to the next
                // position straight after this call.
                AudienceNetworkAds.initialize(act)
            }
        } catch (ex: Exception) {
        }

        loadSdk(act, callback, pos + 1)
    }

    private fun initAppLovinSDK(act: Context, callback: () -> Unit, pos: Int) {

        // AppLovin is started only when at least one of its four format flags is true.
        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds != null && (settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.isBannerAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.isInterstitialAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.isNativeAds == true || settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.isRewaredAds == true)) {

            val adsAppId = settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.adsAppId

            Log.e(TAG, "initAppLovinSDK: $adsAppId")

            // Builds the init configuration from the configured app id, with the mediation
            // provider set to "max".
            val initializationConfiguration: AppLovinSdkInitializationConfiguration =
                AppLovinSdkInitializationConfiguration.builder(
                    adsAppId,
                ).setMediationProvider("max").build()


            // The next position is tried only when AppLovin reports that initialization has
            // finished.
            AppLovinSdk.getInstance(act).initialize(initializationConfiguration) {
                loadSdk(act, callback, pos + 1)
            }
            // appLovinSDK is assigned right after initialize is called, before its completion may
            // fire. Every AppLovin load path checks this field, so AppLovin formats are tried only
            // after this branch has run.
            appLovinSDK = AppLovinSdk.getInstance(act)
            appLovinSDK?.settings?.setVerboseLogging(true)

            return
        }

        loadSdk(act, callback, pos + 1)

    }

    //End  -------------------------- init all sdk and ads  fUNCTION --------------------------




    // Start -------------------------- Interestial Ads  fUNCTION --------------------------

    fun loadInterestialAds(
        act: Activity, lifecyle: Lifecycle?,
        callbackManager: Rewarded_Callback_Manager
    ) {
        // Adapts the callback manager to the lambda-based chain. showComplete fires when the
        // interstitial chain ends.
        loadInterestialAds(act, lifecyle, {
            showLog("Completed Callback")
            callbackManager.showComplete()
        })
    }

    /**
     * Entry point of the interstitial chain. Each step picks the network at adsSequence[pos] and
     * either hands off to its loader or recurses with pos + 1. Loaders that fail also recurse with
     * pos + 1, and the chain's final branch calls callback.
     */
    fun loadInterestialAds(act: Activity, lifecyle: Lifecycle?, callback: () -> Unit, pos: Int = 0) {

        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null) {
            val admobSettings = settingResponse!!.tvData!!.settings!!.admobSettings!!

            var isInterestial = false

            // Global frequency gate. For example, interval 3 and count 6 give 6 mod 3 = 0. With a
            // 30 s time interval, a last show at 1,000,000 ms and now at 1,020,000 ms, 1,030,000
            // <= 1,020,000 is false, so no ad is shown. A last-shown time of 0 passes the time
            // check.
            if ((admobSettings.interestialAdsInterval ?: 0) > 0) {
                isInterestial =
                    if (Math.floorMod(
                            admobSettings.interestialAdsIntervalCount,
                            admobSettings.interestialAdsInterval ?: 0
                        ) == 0
                    ) (interestialAdInterval + (admobSettings.interstitialAdTimeInterval ?: 0) * 1000 <= Calendar.getInstance().timeInMillis || interestialAdInterval == 0L) else false
            }

            Log.e(TAG, "loadInterestialAds:  isInterestial  $isInterestial")

            if (admobSettings.adsSequence.size > 0) {


                if (admobSettings.adsSequence.size > pos && (admobSettings.appVersionCode ?: 1) > getVersionCode()) {


                    val adsType = admobSettings.adsSequence[pos].lowercase()
                    if (adsType == act.getString(R.string.google_ads)
                            .lowercase()) {


                        if (admobSettings.googleAds != null) {

                            // When the global gate passes, Google's loader is tried at once,
                            // whatever Google's own interval says.
                            if (isInterestial) {

                                loadGoogleAdsInterestialAds(act, lifecyle, callback, pos)

                                return
                            }

                            // Google's own count gate, which ignores the time interval. For
                            // example, with the global gate closed, interstitialInterval 2 and
                            // count 4 give 4 mod 2 = 0, so Google is still tried.
                            if (admobSettings.googleAds!!.interstitialInterval > 0 && Math.floorMod(
                                    admobSettings.interestialAdsIntervalCount,
                                    admobSettings.googleAds!!.interstitialInterval
                                ) == 0
                            ) {

                                loadGoogleAdsInterestialAds(act, lifecyle, callback, pos)

                                return


                            }
                        }

                    } else if (adsType == act.getString(R.string.facebook_ads)
                            .lowercase()) {

                        if (admobSettings.facebookAds != null) {


                            if (isInterestial) {

                                loadFacebookAdsInterestialAds(act, lifecyle, callback, pos)

                                return

                            }

                            // Facebook's own count gate, applied the same way as Google's when the
                            // global gate is closed.
                            if (admobSettings.facebookAds!!.interstitialInterval > 0 && Math.floorMod(
                                    admobSettings.interestialAdsIntervalCount,
                                    admobSettings.facebookAds!!.interstitialInterval
                                ) == 0

                            ) {

                                loadFacebookAdsInterestialAds(act, lifecyle, callback, pos)

                                return
                            }


                        }


                    } else if (adsType == act.getString(R.string.app_lovin)
                            .lowercase()) {


                        if (admobSettings.applovinAds != null) {


                            // An AppLovin entry marked isUnlimitedAds bypasses the global gate
                            // completely. There is no per-network count gate here.
                            if (admobSettings.applovinAds!!.isUnlimitedAds == true || isInterestial) {

                                loadAppLovinInterestialAd(act, lifecyle, callback, pos)

                                return

                            }
                        }
                    } else if (adsType == act.getString(R.string.custom_ads)
                            .lowercase()) {

                        // Custom interstitials are tried only when the global gate passes.
                        if (isInterestial) {
                            loadCustomInterestialAds(act, lifecyle, callback, pos)

                            return
                        }


                    }


                    // Reached when the entry is unknown or its network is gated off. For example,
                    // with sequence [google, custom], a closed gate and Google interval 0, both
                    // entries are skipped, the chain ends and the callback runs with no ad shown.
                    loadInterestialAds(act, lifecyle, callback, pos + 1)

                    return

                }
            }
        }
        // End of the interstitial chain. The shared flag is cleared and the popup closed before
        // the callback runs.
        mInterstitialAdIsLoading = false

        progressBar?.dismiss()

        callback()


    }

    private fun loadGoogleAdsInterestialAds(
        act: Activity, lifecyle: Lifecycle?,
        callback: () -> Unit, pos: Int
    ) {
        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.isInterstitialAds == true) {
            // An empty or missing unit id passes the slot to the next network without loading.
            if (settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.interstitialId.isNullOrEmpty()) {
                loadInterestialAds(act, lifecyle, callback, pos + 1)
                return
            }
            // The request is dropped while another interstitial is loading. Only the chain already
            // in flight will reach its callback.
            if (mInterstitialAdIsLoading) {

                showLog("Interestial Ad is Already Loading Progress...")

                return
            }

            // A Google interstitial already loaded is shown directly instead of being loaded
            // again.
            if (mGoogleInterstitialAd != null) {
                showLog("Interestial Ad is Already Loading Completed")

                showInterestialAds(act, lifecyle, callback, pos)

                return
            }

            mInterstitialAdIsLoading = true
            progressBar?.show()



            // The show callback is built anew for each request, so the dismiss handler calls back
            // into this call's act, callback and pos.
            mInterestialAdShowCallback = object : FullScreenContentCallback() {

                override fun onAdClicked() {
                    super.onAdClicked()

                }

                // Dismissal clears the cached ad so the next request loads afresh. It also stamps
                // the time for the frequency gate and completes the chain.
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()

                    mGoogleInterstitialAd = null

                    progressBar?.dismiss()

                    interestialAdInterval = Calendar.getInstance().timeInMillis

                    callback()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    progressBar?.dismiss()
                }

                // A failed show drops the ad and lets the next network in the sequence try.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showLog(" -------- onAdFailedToShowFullScreenContent Show  --- ${adError.message}")

                    mGoogleInterstitialAd = null

                    loadInterestialAds(act, lifecyle, callback, pos + 1)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    showLog(" -------- onAdImpression Show  --- ")
                }

            }

            // Like the show callback, this is built anew, so the load result is reported through
            // this call's act, callback and pos.
            mInterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    mInterstitialAdIsLoading = false
                    mGoogleInterstitialAd = interstitialAd

                    progressBar?.dismiss()

                    // The show callback is attached before showing, so dismissal and show failures
                    // reach this request's handlers.
                    mGoogleInterstitialAd?.fullScreenContentCallback = mInterestialAdShowCallback

                    // A Google interstitial is shown as soon as it loads. Loading is never done
                    // ahead of time here.
                    showInterestialAds(act, lifecyle, callback, pos)

                }

                // A load failure clears the shared flag and moves to the next network.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    mInterstitialAdIsLoading = false
                    loadInterestialAds(act, lifecyle, callback, pos + 1)
                }

            }

            if (mInterstitialAdLoadCallback != null) {
                showLog("loadGoogleAdsInterestialAds: ADNW_DEBUG_LOGGER callback is Set ")
                InterstitialAd.load(
                    act,
                    settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.interstitialId
                        ?: "",
                    getGoogleAdRequest(),
                    mInterstitialAdLoadCallback!!
                )
            }
            return
        }

        loadInterestialAds(act, lifecyle, callback, pos + 1)

    }

    private fun loadFacebookAdsInterestialAds(
        act: Activity, lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.isInterstitialAds == true) {
            if (settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.interstitialId?.isEmpty() == true) {
                loadInterestialAds(act, lifecyle, callback, pos + 1)
                return
            }
            // The same shared-flag guard as the Google path. A concurrent request returns without
            // calling its callback.
            if (mInterstitialAdIsLoading) {

                showLog("Interestial Ad is Already Loading Progress...")

                return
            }

            if (mFacebookInterstitialAd != null) {
                showLog("Interestial Ad is Already Loading Completed")

                return
            }

            mInterstitialAdIsLoading = true
            progressBar?.show()



            // Built anew for each request, so it reports to this call's act, callback and pos.
            mInterstitialAdLoadCallback_FB = object : InterstitialAdListener {
                // The display time is stamped here and again on dismissal, so the gate counts from
                // whichever came last.
                override fun onInterstitialDisplayed(ad: Ad?) {

                    progressBar?.dismiss()
                    interestialAdInterval = Calendar.getInstance().timeInMillis
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    mFacebookInterstitialAd = null

                    mInterstitialAdIsLoading = false

                    progressBar?.dismiss()

                    interestialAdInterval = Calendar.getInstance().timeInMillis

                    callback()
                }

                // Facebook reports both load and show errors here. Either one drops the ad and
                // advances the chain.
                override fun onError(ad: Ad?, adError: com.facebook.ads.AdError?) {


                    showLog(" -------- onAdFailedToShowFullScreenContent Show  --- ${adError?.errorMessage}")

                    mFacebookInterstitialAd = null

                    mInterstitialAdIsLoading = false
                    loadInterestialAds(act, lifecyle, callback, pos + 1)
                }

                // A Facebook interstitial is shown as soon as it loads.
                override fun onAdLoaded(ad: Ad?) {

                    mInterstitialAdIsLoading = false
                    progressBar?.dismiss()

                    showFacebookInterestialAds(act, lifecyle, callback, pos)
                }

                override fun onAdClicked(ad: Ad?) {

                }

                override fun onLoggingImpression(ad: Ad?) {

                }

            }


            if (mInterstitialAdLoadCallback_FB != null) {

                // A new ad object and a new listener are created on every load.
                mFacebookInterstitialAd = com.facebook.ads.InterstitialAd(
                    act,
                    settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.interstitialId
                )

                mFacebookInterstitialAd?.loadAd(
                    mFacebookInterstitialAd!!.buildLoadAdConfig()
                        .withAdListener(mInterstitialAdLoadCallback_FB)
                        .build()
                )
            }
            return
        }

        loadInterestialAds(act, lifecyle, callback, pos + 1)

    }

    private fun loadAppLovinInterestialAd(
        act: Activity, lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        // AppLovin interstitials need the SDK handle that initAppLovinSDK sets. Without it, or
        // without AppLovin settings, the slot is skipped.
        if (appLovinSDK != null && settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds != null) {
            if (settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.isInterstitialAds == true) {

                if (settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.appLovinInterestialID.isNullOrEmpty()) {
                    loadInterestialAds(act, lifecyle, callback, pos + 1)
                    return
                }

                // While another interstitial is loading, the popup is closed and the request is
                // dropped without calling its callback.
                if (mInterstitialAdIsLoading) {

                    progressBar?.dismiss()

                    showLog("Interestial Ad is Already Loading Progress...")
                    return
                }

                // An existing AppLovin interstitial object also stops a new load here. It is
                // cleared on hide and on load or display failure.
                if (mInterstitialAppLovinAd != null) {

                    progressBar?.dismiss()

                    showLog("Interestial Ad is Already Loading Completed")
                    return
                }


                mInterstitialAdIsLoading = true

                showLog("Interestial Ad AppLovin is Started ...")

                // Errors from the progress popup are ignored so they cannot stop the load that
                // follows.
                try {
                    progressBar?.show()
                } catch (ex: Exception) {

                }

                // Built anew for each request, so it reports to this call's act, callback and pos.
                mInterstitialAppLovinCallback = object : MaxAdListener {
                    override fun onAdLoaded(ad: MaxAd) {

                        showLog(" -------- onAdLoaded apploving 12312  --- ")
                        mInterstitialAdIsLoading = false



                        try {
                            progressBar?.dismiss()
                        } catch (ex: Exception) {

                        }

                        showAppLovinInterestialAds(act, lifecyle, callback, pos)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        mInterstitialAdIsLoading = false
                        showLog(" -------- onAdDisplayed apploving 12312  --- ")
                    }

                    override fun onAdClicked(ad: MaxAd) {

                    }

                    // Hiding the ad clears state and stamps the gate time. It is the point where a
                    // shown AppLovin interstitial completes the chain.
                    override fun onAdHidden(ad: MaxAd) {

                        mInterstitialAdIsLoading = false
                        mInterstitialAppLovinAd = null
                        interestialAdInterval = Calendar.getInstance().timeInMillis
                        callback()

                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        showLog("onAdLoadFailed: AppLovin Ad Failed  ------ ")
                        mInterstitialAppLovinAd = null
                        mInterstitialAdIsLoading = false

                        try {
                            progressBar?.dismiss()
                        } catch (ex: Exception) {

                        }
                        loadInterestialAds(act, lifecyle, callback, pos + 1)
                    }

                    // A display failure is handled like a load failure: state is cleared and the
                    // next network is tried.
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        mInterstitialAppLovinAd = null

                        mInterstitialAdIsLoading = false
                        showLog("onAdDisplayFailed: AppLovin Ad Failed   ------    ")
                        loadInterestialAds(act, lifecyle, callback, pos + 1)

                    }

                }


                // A new MaxInterstitialAd is created for each load, bound to the configured unit
                // id, the initialized SDK and this activity.
                mInterstitialAppLovinAd =
                    MaxInterstitialAd(
                        settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.appLovinInterestialID,
                        appLovinSDK,
                        act
                    )

                mInterstitialAppLovinAd?.setListener(mInterstitialAppLovinCallback)

                mInterstitialAppLovinAd?.loadAd()

                return
            }
        }



        loadInterestialAds(act, lifecyle, callback, pos + 1)

    }

    /**
     * Shows the in-house interstitial dialog. It needs no network load, so the loading flag and
     * popup are cleared first.
     */
    private fun loadCustomInterestialAds(
        act: Activity, lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds!!.isInterstitialAds == true) {
            mInterstitialAdIsLoading = false
            progressBar?.dismiss()

            // Closing the dialog calls callback. With no images, the chain moves to the next slot.
            if (settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds!!.qurakaIntraImage.size > 0) {
                CustomAdDialog(
                    act,
                    settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds!!,
                    CustomInterstitialDialogListener(callback)
                ).show()
                return
            }
        }
        loadInterestialAds(act, lifecyle, callback, pos + 1)
    }

    private fun showInterestialAds(
        act: Activity,
        lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        // show is wrapped so that an exception from the SDK passes the slot to the next network
        // instead of escaping.
        if (mGoogleInterstitialAd != null) {
            try {
                mGoogleInterstitialAd!!.show(act)
                return
            } catch (ex: Exception) {

            }
        }
        loadInterestialAds(act, lifecyle, callback, pos + 1)

    }

    private fun showFacebookInterestialAds(
        act: Activity,
        lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        if (mFacebookInterstitialAd != null) {
            try {

                // A Facebook interstitial is shown only if it has loaded and has not been
                // invalidated. Otherwise the chain moves on.
                if (mFacebookInterstitialAd!!.isAdLoaded && mFacebookInterstitialAd != null && !mFacebookInterstitialAd!!.isAdInvalidated) {
                    mFacebookInterstitialAd?.show()
                    return
                }

            } catch (ex: Exception) {

            }
        }
        loadInterestialAds(act, lifecyle, callback, pos + 1)

    }

    private fun showAppLovinInterestialAds(
        act: Activity,
        lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {

        // isReady is false until the MAX ad has a loaded creative. A non-ready ad sends the chain
        // to the next network.
        if (mInterstitialAppLovinAd != null && mInterstitialAppLovinAd!!.isReady) {
            mInterstitialAppLovinAd!!.showAd()
            return
        }

        loadInterestialAds(act, lifecyle, callback, pos + 1)

    }

    //End  -------------------------- Interestial Ads  fUNCTION --------------------------




    // Start -------------------------- Reward Ads  fUNCTION --------------------------

    fun loadRewardAds(
        act: Activity, lifecyle: Lifecycle?,
        callbackManager: Rewarded_Callback_Manager
    ) {
        // Adapts the callback manager to the rewarded chain. The reward is granted only when the
        // chain calls back.
        loadRewardAds(act, lifecyle, {
            callbackManager.showComplete()
        })
    }


    /**
     * Entry point of the rewarded chain. It walks adsSequence like the interstitial chain but has
     * no frequency gate.
     */
    fun loadRewardAds(act: Activity, lifecyle: Lifecycle?, callback: () -> Unit, pos: Int = 0) {

        showLog("loadRewardAds ----> $pos")

        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null) {
            val admobSettings = settingResponse!!.tvData!!.settings!!.admobSettings!!

            if (admobSettings.adsSequence.size > 0) {


                if (admobSettings.adsSequence.size > pos && (admobSettings.appVersionCode ?: 1) > getVersionCode()) {

                    // The reward flag is reset at every step, so an earlier reward cannot complete
                    // a later request.
                    isRewardVideoShowCompleted = false

                    val adsType = admobSettings.adsSequence[pos].lowercase()
                    if (adsType == act.getString(R.string.google_ads)
                            .lowercase()) {

                        loadGoogleAdsRewardAds(act, lifecyle, callback, pos)

                        return
                    } else if (adsType == act.getString(R.string.facebook_ads)
                            .lowercase()) {
                        loadFacebookAdsRewardAds(act, lifecyle, callback, pos)

                        return
                    } else if (adsType == act.getString(R.string.app_lovin)
                            .lowercase()) {
                        loadAppLovinRewardAds(act, lifecyle, callback, pos)

                        return
                    }


                    // Entries other than the three networks, custom ads among them, are skipped in
                    // the rewarded chain.
                    loadRewardAds(act, lifecyle, callback, pos + 1)

                    return
                }
            }
        }

        // End of the rewarded chain. It is reached when every network was skipped or failed, and
        // the callback still runs, so the caller cannot tell this from a completed reward.
        mRewardAdIsLoading = false

        progressBar?.dismiss()

        callback()


    }

    private fun loadGoogleAdsRewardAds(
        act: Activity, lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.isRewaredAds == true) {
            if (settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.rewaredAdsUnitId.isNullOrEmpty()) {
                showLog("=============   RewardedAd  Load is not started  ===========")
                loadRewardAds(act, lifecyle, callback, pos + 1)
                return
            }
            // A rewarded request made while another is loading returns without calling its
            // callback.
            if (mRewardAdIsLoading) {

                showLog("=============   mRewardAdIsLoading  ===========")
                return
            }

            // A Google rewarded ad already cached is shown at once instead of being reloaded.
            if (mGoogleRewardedAd != null) {

                showLog("=============   mGoogleRewardedAd is not null  ===========")

                progressBar?.dismiss()

                showGoogleRewardedAds(act, lifecyle, callback, pos)

                return
            }

            mRewardAdIsLoading = true
            progressBar?.show()



            // Built anew for each request, so it reports to this call's act, callback and pos.
            mRewardedAdShowCallback = object : FullScreenContentCallback() {


                override fun onAdClicked() {

                    super.onAdClicked()
                    showLog("=============   onAdClicked  ===========")

                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()

                    mGoogleRewardedAd = null

                    progressBar?.dismiss()

                    // The chain completes only if the user earned the reward. For example, if the
                    // user closes the video early, the flag stays false and callback is not
                    // called.
                    if (isRewardVideoShowCompleted) {
                        isRewardVideoShowCompleted = false

                        callback()
                    }

                    showLog("=============   onAdDismissedFullScreenContent  ===========")
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()


                    progressBar?.dismiss()
                    showLog("=============   onAdShowedFullScreenContent  ===========")
                }

                // A show failure moves to the next network. The cached ad is not cleared here.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    progressBar?.dismiss()

                    loadRewardAds(act, lifecyle, callback, pos + 1)

                    showLog("=============   onAdFailedToShowFullScreenContent  ===========    ${adError.message}")
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    showLog("=============   onAdImpression  ===========")
                }

            }

            // Built anew for each request, so it reports to this call's act, callback and pos.
            mRewardedAdLoadCallback = object : RewardedAdLoadCallback() {


                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)

                    showLog("=============   onAdLoaded  ===========")

                    mRewardAdIsLoading = false
                    mGoogleRewardedAd = rewardedAd

                    progressBar?.dismiss()

                    mGoogleRewardedAd?.fullScreenContentCallback = mRewardedAdShowCallback

                    showGoogleRewardedAds(act, lifecyle, callback, pos)

                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    showLog("=============   onAdFailedToLoad  ===========")
                    mRewardAdIsLoading = false
                    mGoogleRewardedAd = null
                    loadRewardAds(act, lifecyle, callback, pos + 1)
                }

            }

            if (mRewardedAdLoadCallback != null) {
                showLog("=============   RewardedAd  Load is Started  ===========")
                // The !! on the unit id holds because the isNullOrEmpty check above already
                // returned on null.
                RewardedAd.load(
                    act,
                    settingResponse!!.tvData!!.settings!!.admobSettings!!.googleAds!!.rewaredAdsUnitId!!,
                    getGoogleAdRequest(),
                    mRewardedAdLoadCallback!!
                )
                return
            }
        }
        showLog("=============   RewardedAd  Load is not started  ===========")

        loadRewardAds(act, lifecyle, callback, pos + 1)

    }

    private fun loadFacebookAdsRewardAds(
        act: Activity, lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        if (settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.isRewaredAds == true) {

            // An empty or missing Facebook rewarded id skips this network.
            if (settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.rewaredAdsUnitId.isNullOrEmpty()) {
                loadRewardAds(act, lifecyle, callback, pos + 1)
                return
            }

            // While a rewarded load is pending, or a Facebook rewarded object exists, the request
            // returns without calling its callback.
            if (mRewardAdIsLoading) {
                return
            }
            if (mFacebookRewardedAd != null) {
                return
            }

            mRewardAdIsLoading = true
            progressBar?.show()

            // Built anew for each request, so it reports to this call's act, callback and pos.
            mFacebookRewardedAdLoadCallback = object : RewardedVideoAdListener {
                // Any Facebook rewarded error drops the object and advances to the next network.
                override fun onError(ad: Ad?, adError: com.facebook.ads.AdError?) {
                    mFacebookRewardedAd = null
                    mRewardAdIsLoading = false
                    loadRewardAds(act, lifecyle, callback, pos + 1)

                }

                override fun onAdLoaded(ad: Ad?) {
                    mRewardAdIsLoading = false
                    progressBar?.dismiss()

                    showFacebokRewardedAds(act, lifecyle, callback, pos)

                    mGoogleRewardedAd?.fullScreenContentCallback = mRewardedAdShowCallback

                }

                override fun onAdClicked(ad: Ad?) {
                }

                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onRewardedVideoCompleted() {
                }

                // The chain completes when the video closes, whether or not
                // onRewardedVideoCompleted fired before it.
                override fun onRewardedVideoClosed() {
                    progressBar?.dismiss()
                    mRewardAdIsLoading = false
                    mFacebookRewardedAd = null
                    callback()
                }

            }


            if (mFacebookRewardedAdLoadCallback != null) {
                // A new RewardedVideoAd is built for each load, with the configured placement id.
                mFacebookRewardedAd = RewardedVideoAd(
                    act,
                    settingResponse!!.tvData!!.settings!!.admobSettings!!.facebookAds!!.rewaredAdsUnitId
                )

                mFacebookRewardedAd?.loadAd(
                    mFacebookRewardedAd!!.buildLoadAdConfig()
                        .withAdListener(mFacebookRewardedAdLoadCallback)
                        .build()
                )
                return
            }
        }
        loadRewardAds(act, lifecyle, callback, pos + 1)

    }

    private fun loadAppLovinRewardAds(
        act: Activity, lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        // Requires the AppLovin SDK handle, AppLovin settings and the rewarded flag. Otherwise the
        // slot is skipped.
        if (appLovinSDK != null && settingResponse != null && settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds != null && settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.isRewaredAds == true) {

            if (settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.rewaredAdsUnitId.isNullOrEmpty()) {
                loadRewardAds(act, lifecyle, callback, pos + 1)
                return
            }

            // Nothing is loaded while another rewarded load is pending or an AppLovin rewarded ad
            // is held. The method then returns without advancing or calling back.
            if (!mRewardAdIsLoading && mRewardedAppLovinAd == null) {
                mRewardAdIsLoading = true


                try {
                    progressBar?.show()
                } catch (ex: Exception) {

                }

                // Built anew for each request, so it reports to this call's act, callback and pos.
                mRewardedAppLovinCallback = object : MaxRewardedAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        showLog("onAdLoaded: Applovin Rewarded")

                        mRewardAdIsLoading = false


                        try {
                            progressBar?.dismiss()
                        } catch (ex: Exception) {

                        }

                        showAppLovinRewardedAds(act, lifecyle, callback, pos)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        progressBar?.dismiss()
                        showLog("onAdLoaded: Applovin Rewarded")

                    }

                    override fun onAdClicked(ad: MaxAd) {
                        showLog("onAdLoaded: Applovin Rewarded")
                    }

                    // Hiding the ad completes the chain, whether or not onUserRewarded fired.
                    override fun onAdHidden(ad: MaxAd) {
                        progressBar?.dismiss()
                        mRewardAdIsLoading = false
                        mRewardedAppLovinAd = null
                        callback()
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        showLog("onAdLoadFailed: Applovin Rewarded")
                        mRewardedAppLovinAd = null
                        mRewardAdIsLoading = false
                        try {
                            progressBar?.dismiss()
                        } catch (ex: Exception) {

                        }
                        loadRewardAds(act, lifecyle, callback, pos + 1)
                    }

                    // A display failure clears state and falls back to the next network, just as a
                    // load failure does.
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        showLog("onAdDisplayFailed: Applovin Rewarded")
                        mRewardAdIsLoading = false

                        mRewardedAppLovinAd = null

                        try {
                            progressBar?.dismiss()
                        } catch (ex: Exception) {

                        }
                        loadRewardAds(act, lifecyle, callback, pos + 1)
                    }


                    // The reward event is only logged here. Completion depends on onAdHidden.
                    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                        showLog("onAdLoaded: Applovin Rewarded")
                    }

                }

                // MaxRewardedAd.getInstance returns the SDK's instance for this unit id and this
                // activity.
                mRewardedAppLovinAd =
                    MaxRewardedAd.getInstance(
                        settingResponse!!.tvData!!.settings!!.admobSettings!!.applovinAds!!.rewaredAdsUnitId,
                        appLovinSDK,
                        act
                    )

                mRewardedAppLovinAd?.setListener(mRewardedAppLovinCallback)

                mRewardedAppLovinAd?.loadAd()

            }
            return
        }

        loadRewardAds(act, lifecyle, callback, pos + 1)
    }

    private fun showGoogleRewardedAds(
        act: Activity,
        lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        showLog("showGoogleRewardedAds ----> ")

        if (mGoogleRewardedAd != null) {
            try {

                showLog("showGoogleRewardedAds ----> Show")

                // The reward-earned lambda sets the flag that the dismiss handler reads to decide
                // on completion.
                mGoogleRewardedAd!!.show(act) { rewardItem ->
                    mGoogleRewardedAd = null
                    isRewardVideoShowCompleted = true
                }

                return
            } catch (ex: Exception) {
                showLog("showGoogleRewardedAds ----> ${ex.localizedMessage}")

            }
        }

        showLog("showGoogleRewardedAds ----> Other POS Data Load")
        loadRewardAds(act, lifecyle, callback, pos + 1)

    }

    /**
     * Shows the Facebook rewarded video only if it has loaded and is still valid. Any other state,
     * or an exception, advances to the next network.
     */
    private fun showFacebokRewardedAds(
        act: Activity,
        lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {
        if (mFacebookRewardedAd != null) {


            try {

                if (mFacebookRewardedAd!!.isAdLoaded && mFacebookRewardedAd != null && !mFacebookRewardedAd!!.isAdInvalidated) {
                    mFacebookRewardedAd?.show()

                    return
                }

            } catch (ex: Exception) {

            }

        }
        loadRewardAds(act, lifecyle, callback, pos + 1)

    }

    fun showAppLovinRewardedAds(
        act: Activity,
        lifecyle: Lifecycle?,
        callback: () -> Unit,
        pos: Int
    ) {



        // The MAX rewarded ad is shown only when isReady. Otherwise, or on an exception, the chain
        // tries the next network.
        if (mRewardedAppLovinAd != null) {

            try {
                if (mRewardedAppLovinAd!!.isReady) {
                    mRewardedAppLovinAd!!.showAd()

                    return
                }
            } catch (ex: Exception) {

            }
        }

        loadRewardAds(act, lifecyle, callback, pos + 1)


    }


    //End  -------------------------- Reward Ads  fUNCTION --------------------------





    fun showLog(error: String) {
        Log.e(TAG, error)
    }

    /**
     * Every Google request is built with no extras.
     */
    private fun getGoogleAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }



    // Start -------======= Ads_Utils_Banner -========------


    fun loadBanner(activity: Activity, lifecyle: Lifecycle?, adsContainer: RelativeLayout, callbackManager: Ads_Utils_Callback_Manager) {


        loadBanner(activity, lifecyle, adsContainer, callbackManager, 0)
    }

    /**
     * Banner chain. It walks adsSequence, shows the first banner that loads in adsContainer, and
     * reports visibility through callbackManager.
     */
    fun loadBanner(
        activity: Activity,
        lifecyle: Lifecycle?,
        adsContainer: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int
    ) {
            if (settingResponse!= null &&  settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null) {
            val admobSettings = settingResponse!!.tvData!!.settings!!.admobSettings!!

            if (admobSettings.adsSequence.size > 0) {
                if (admobSettings.adsSequence.size > pos && (admobSettings.appVersionCode ?: 1) > getVersionCode()) {
                    Log.e("commonRenewAd: ", " Step 2")

                    // bannerId stays empty when the network's banner flag is off. The isNotEmpty
                    // check then fails and the slot is skipped.
                    var bannerId: String? = ""
                    val adsType = admobSettings.adsSequence[pos].lowercase()

                    if (adsType == activity.getString(R.string.google_ads)
                            .lowercase()) {




                        if (admobSettings.googleAds != null && admobSettings.googleAds!!.isBannerAds == true) {
                            bannerId  = admobSettings.googleAds?.bannerId
                        }

                        if (bannerId != null && bannerId.isNotEmpty()) {
                            AdmobBannerAdView(
                                activity, lifecyle, bannerId,
                                adsContainer, callbackManager, pos
                            )
                            return
                        }
                    } else if (adsType == activity.getString(R.string.facebook_ads)
                            .lowercase()) {


                        if (admobSettings.facebookAds != null && admobSettings.facebookAds!!.isBannerAds == true) {
                            bannerId  = admobSettings.facebookAds?.bannerId
                        }


                        if (bannerId != null && bannerId.isNotEmpty()) {


                            FacebookBannerAdView(
                                activity, lifecyle, bannerId,
                                adsContainer, callbackManager, pos
                            )

                            return

                        }
                    } else if (adsType == activity.getString(R.string.app_lovin)
                            .lowercase()) {


                        if (admobSettings.applovinAds != null && admobSettings.applovinAds!!.isBannerAds == true) {
                            // AppLovin keeps its banner id in a separate appLovinBannerID field.
                            bannerId  = admobSettings.applovinAds?.appLovinBannerID
                        }
                        if (bannerId != null && bannerId.isNotEmpty()) {
                            AppLovinBannerAdView(
                                activity, lifecyle, bannerId,
                                adsContainer, callbackManager, pos
                            )

                            return

                        }
                    } else if (adsType == activity.getString(R.string.custom_ads)
                            .lowercase()) {


                        // Custom banners are tried without checking any enable flag. A custom
                        // entry therefore always hands off to CustomAdView.
                        CustomAdView(activity, lifecyle, adsContainer, callbackManager, pos)

                        return
                    }


                    // Reached for an unknown entry or an empty id, and continues with the next
                    // network.
                    loadBanner(activity, lifecyle, adsContainer, callbackManager, pos + 1)

                    return

                }
            }
        }



        // End of the banner chain. The container is hidden when no network produced a banner.
        callbackManager.ads_Container_Visibility(false)

    }


    fun AdmobBannerAdView(
        activity: Activity,
        lifecyle: Lifecycle?,
        bannerId: String,
        bannerAdView: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int
    ) {
        // The adaptive anchored size is computed for the current orientation at full screen width,
        // so rotating the screen later does not resize this view.
        val adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity,
            AdSize.FULL_WIDTH
        )
        val adView = AdView(activity)
        adView.setAdSize(adaptiveSize)
        adView.adUnitId = bannerId
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                try {
                    // Clears any earlier banner before adding the new one, so the container holds
                    // only the latest ad.
                    if (bannerAdView.getChildCount() > 0) {
                        bannerAdView.removeAllViews()
                    }
                } catch (e: java.lang.Exception) {
                }
                try {
                    bannerAdView.removeAllViewsInLayout()
                } catch (e: java.lang.Exception) {
                }
                bannerAdView.addView(adView)
                callbackManager.ads_Container_Visibility(true)
            }

            // A failed Google banner hides the container, then tries the next network.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                callbackManager.ads_Container_Visibility(false)


                loadBanner(activity, lifecyle, bannerAdView, callbackManager, pos + 1)

            }
        }
        adView.loadAd(getGoogleAdRequest())
    }

    fun AppLovinBannerAdView(
        activity: Activity,
        lifecyle: Lifecycle?,
        bannerId: String,
        bannerAdView: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int
    ) {
        // Without the SDK handle from initAppLovinSDK, the container is cleared and the next
        // network is tried.
        if (appLovinSDK != null) {
            Log.e("commonRenewAd: ", " Step 3")
            val adView = MaxAdView(
                bannerId,
                appLovinSDK, activity
            )
            // The MAX view takes the container's own layout params.
            adView.layoutParams = bannerAdView.layoutParams
            adView.setListener(object : MaxAdViewAdListener {
                override fun onAdExpanded(ad: MaxAd) {
                    callbackManager.ads_Container_Visibility(true)
                }

                override fun onAdCollapsed(ad: MaxAd) {
                }

                override fun onAdLoaded(ad: MaxAd) {
                    callbackManager.ads_Container_Visibility(true)
                }

                override fun onAdDisplayed(ad: MaxAd) {

                }

                override fun onAdHidden(ad: MaxAd) {
                    callbackManager.ads_Container_Visibility(true)

                }

                override fun onAdClicked(ad: MaxAd) {

                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    callbackManager.ads_Container_Visibility(false)
                    loadBanner(activity, lifecyle, bannerAdView, callbackManager, pos + 1)

                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    callbackManager.ads_Container_Visibility(false)
                    loadBanner(activity, lifecyle, bannerAdView, callbackManager, pos + 1)

                }

            })

            // The view is attached right away; the listener only reports the outcome.
            bannerAdView.addView(adView)
            adView.loadAd()
            // Auto refresh makes MAX reload the banner on its own schedule after the first load.
            adView.startAutoRefresh()
        } else {
            try {
                if (bannerAdView.getChildCount() > 0) {
                    bannerAdView.removeAllViews()
                }
            } catch (e: java.lang.Exception) {
            } finally {
                loadBanner(activity, lifecyle, bannerAdView, callbackManager, pos + 1)


            }
        }
    }

    fun FacebookBannerAdView(
        activity: Activity,
        lifecyle: Lifecycle?,
        bannerId: String,
        bannerAdView: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int
    ) {

        // Facebook banners use the fixed 50-height size regardless of the container.
        val adView = com.facebook.ads.AdView(activity, bannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

        val adListener: com.facebook.ads.AdListener = object : com.facebook.ads.AdListener {
            override fun onError(ad: Ad?, error: com.facebook.ads.AdError?) {
                callbackManager.ads_Container_Visibility(false)
                loadBanner(activity, lifecyle, bannerAdView, callbackManager, pos + 1)
            }

            // The container is filled and shown only after a successful load. Errors go to the
            // next network.
            override fun onAdLoaded(ad: Ad?) {


                try {
                    if (bannerAdView.getChildCount() > 0) {
                        bannerAdView.removeAllViews()
                    }
                } catch (e: java.lang.Exception) {
                }
                bannerAdView.addView(adView)
                callbackManager.ads_Container_Visibility(true)
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }
        }

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build())


    }

    /**
     * Shows a random image from the custom banner list and opens the configured link on tap.
     */
    fun CustomAdView(
        activity: Activity,
        lifecyle: Lifecycle?,
        bannerAdView: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int
    ) {
        if (settingResponse!= null &&  settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null) {

            val imageView = AppCompatImageView(activity)

            imageView.layoutParams = bannerAdView.layoutParams

            // A null customAds or image list gives a size of 0, which takes the else branch and
            // moves on.
            val size =   settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds?.qurakaBannerImage?.size ?: 0

            if (size > 0) {
                val random = Random()
                // nextInt(size) returns 0 to size - 1. For example, with 3 images the index is 0,
                // 1 or 2, and that image is loaded.
                var firstInt = random.nextInt(size)
                if (firstInt >= size) {
                    firstInt = size - 1
                }

                // Glide loads the chosen image. The container becomes visible only on success, and
                // a failure clears it and tries the next network.
                ImageLoadGlide().imageLoad(settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds!!.qurakaBannerImage!![firstInt], imageView, activity, object : ImageLoadGlide.ImageLoad {
                    override fun onSuccess(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) {
                        callbackManager.ads_Container_Visibility(true)
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) {
                        try {
                            if (bannerAdView.getChildCount() > 0) {
                                bannerAdView.removeAllViews()
                            }
                        } catch (e: java.lang.Exception) {
                        }

                        loadBanner(activity, lifecyle, bannerAdView, callbackManager, pos + 1)
                    }
                })
                imageView.setOnClickListener {

                    // A tap does nothing when the link is empty.
                    if (!settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds!!.qurekaLink.isNullOrEmpty()) {
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds!!.qurekaLink),
                            )
                            // The intent is first pinned to one browser package. If that package
                            // cannot handle it, startActivity throws and the fallback below opens
                            // the link with any handler.
                            intent.setPackage("com.android.chrome")
                            activity.startActivity(intent)
                        } catch (exception: Exception) {

                            try {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(settingResponse!!.tvData!!.settings!!.admobSettings!!.customAds!!.qurekaLink),
                                )
                                activity.startActivity(intent)
                            } catch (exception: Exception) {

                            }

                        }
                    }

                }
                // The image view is added at once, before Glide reports success or failure.
                bannerAdView.addView(imageView)
            } else {
                try {
                    if (bannerAdView.getChildCount() > 0) {
                        bannerAdView.removeAllViews()
                    }
                } catch (e: java.lang.Exception) {
                } finally {
                    loadBanner(activity, lifecyle, bannerAdView, callbackManager, pos + 1)

                }
            }

        }
    }


    // End -------======= Ads_Utils_Banner -========------




    // Start ---------------= Ads_Utils_Native =---------------------------

    fun loadNative(activity: Activity,
        adsContainer: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager) {


        loadNative(activity, adsContainer, callbackManager, 0)

    }

    /**
     * Native ad chain. It picks a unit id per network from adsSequence and hands off to that
     * network's view builder.
     */
    fun loadNative(
        activity: Activity,
        adsContainer: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int
    ) {
        if (settingResponse!= null &&  settingResponse!!.tvData != null && settingResponse!!.tvData!!.settings != null && settingResponse!!.tvData!!.settings!!.admobSettings != null) {
            val admobSettings = settingResponse!!.tvData!!.settings!!.admobSettings!!

            if (admobSettings.adsSequence.size > 0) {
                if (admobSettings.adsSequence.size > pos && (admobSettings.appVersionCode ?: 1) > getVersionCode()) {

                    var bannerId: String? = ""
                    val adsType = admobSettings.adsSequence[pos].lowercase()

                    if (adsType == activity.getString(R.string.google_ads)
                            .lowercase()) {




                        if (admobSettings.googleAds != null && admobSettings.googleAds!!.isNativeAds == true) {
                            bannerId  = admobSettings.googleAds?.nativeVideoAdsUnitIdAndroid
                        }

                        if (bannerId != null && bannerId.isNotEmpty()) {

                            AdmobNativeAdView(
                                activity, bannerId,
                                adsContainer, callbackManager, pos
                            )
                            return
                        }
                    } else if (adsType == activity.getString(R.string.facebook_ads)
                            .lowercase()) {


                        if (admobSettings.facebookAds != null && admobSettings.facebookAds!!.isNativeAds == true) {
                            bannerId  = admobSettings.facebookAds?.nativeAdsUnitIdAndroid
                        }


                        if (bannerId != null && bannerId.isNotEmpty()) {


                            FacebookNativeAdView(
                                activity, bannerId,
                                adsContainer, callbackManager, pos
                            )

                            return

                        }
                    } else if (adsType == activity.getString(R.string.app_lovin)
                            .lowercase()) {


                        if (admobSettings.applovinAds != null && admobSettings.applovinAds!!.isNativeAds == true) {
                            // The first non-null of manual, small and medium is chosen. For
                            // example, manual "" with small "abc" picks "", which fails the length
                            // check, so the slot is skipped.
                            bannerId  = admobSettings.applovinAds?.idUnitNativeMultiple?.manual
                                ?: admobSettings.applovinAds?.idUnitNativeMultiple?.small
                                ?: admobSettings.applovinAds?.idUnitNativeMultiple?.medium
                        }



                        if (bannerId != null && bannerId.length > 0) {

                            AppLovinNativeAdView(
                                activity, bannerId,
                                adsContainer, callbackManager, pos
                            )

                            return


                        }
                    }


                    loadNative(activity, adsContainer, callbackManager, pos + 1)

                    return

                }
            }
        }


    }
    fun FacebookNativeAdView(
        activity: Activity,
        nativeId: String,
        nativeAdView: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int
    ) {
        // The Facebook native layout is inflated without a parent and is attached to the container
        // below.
        val customAdView =
            LayoutInflater.from(activity).inflate(R.layout.native_facebook_ads, null, false)

        val nativeAdFacebook = NativeAd(activity, nativeId)
        val nativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad?) {

            }

            override fun onError(ad: Ad?, error: com.facebook.ads.AdError?) {
                try {

                    loadNative(activity, nativeAdView, callbackManager, pos + 1)
                } catch (ex: Exception) {
                }
            }

            override fun onAdLoaded(ad: Ad?) {
                Log.e("TAG", "onAdLoaded -- Facebook ADs ")
                // The ad is bound only if the callback refers to this request's NativeAd object.
                if (nativeAdFacebook != null && nativeAdFacebook == ad) {

                    inflateAd(nativeAdFacebook, customAdView, activity)


                }
            }

            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {

            }

        }
        // The container is cleared and the inflated layout added before the load result arrives.
        try {
            if (nativeAdView.getChildCount() > 0) {
                nativeAdView.removeAllViews()

            }
        } catch (e: java.lang.Exception) {
        }


        try {
            nativeAdView.removeAllViewsInLayout()
        } catch (e: java.lang.Exception) {
        }
        nativeAdView.addView(customAdView)
        nativeAdFacebook.loadAd(nativeAdFacebook.buildLoadAdConfig().withAdListener(nativeAdListener).build())

    }

    fun AdmobNativeAdView(
        activity: Activity,
        nativeId: String,
        nativeAdView: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int,
    ) {
        val customAdView =
            LayoutInflater.from(activity).inflate(R.layout.native_full_admob, null, false)

        var adLoader: AdLoader

        // Video creatives start muted, and the custom mute-this-ad option is requested.
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()



        val adOptions = NativeAdOptions.Builder()
            .setRequestCustomMuteThisAd(true)
            .setVideoOptions(videoOptions).build()
        // Each native ad delivered is handed to the TemplateView in the inflated layout.
        adLoader = AdLoader.Builder(activity, nativeId)
            .forNativeAd { ad ->
                var templateView = customAdView.findViewById<TemplateView>(R.id.templateView);

                templateView.setNativeAd(ad)


            }
            .withNativeAdOptions(adOptions)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)

                    try {
                        loadNative(activity, nativeAdView, callbackManager, pos + 1)

                    } catch (ex: Exception) {

                    }
                }

                // The container is replaced with the inflated layout only once the load succeeds.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("AppLovinNtvAdView  : ", " dispose ------- ")
                    try {
                        if (nativeAdView.getChildCount() > 0) {
                            nativeAdView.removeAllViews()

                        }
                    } catch (e: java.lang.Exception) {


                    }

                    try {
                        nativeAdView.removeAllViewsInLayout();
                    } catch (e: java.lang.Exception) {

                    }

                    nativeAdView.addView(customAdView)
                }
            }).build()

        adLoader.loadAd(getGoogleAdRequest())

    }

    fun AppLovinNativeAdView(
        activity: Activity,
        nativeId: String,
        nativeAdView: RelativeLayout,
        callbackManager: Ads_Utils_Callback_Manager,
        pos: Int
    ) {
        if (appLovinSDK != null) {
            // Each call builds a fresh MaxNativeAdView from the full template binder.
            val nativetAdView = createFullNativeAdView(activity)
            val appLovinNativeAdLoader =
                MaxNativeAdLoader(nativeId, appLovinSDK, activity)
            appLovinNativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(
                    appLovinNativeAdView: MaxNativeAdView?,
                    ad: MaxAd
                ) {
                    super.onNativeAdLoaded(appLovinNativeAdView, ad)
                    Log.e("Applovin", "onNativeAdLoaded:  ---     ")

                    // The previous AppLovin native ad is destroyed through this loader before the
                    // new one is stored.
                    if (nativeAd != null) {
                        appLovinNativeAdLoader.destroy(nativeAd)
                    }

                    try {
                        if (nativeAdView.getChildCount() > 0) {
                            nativeAdView.removeAllViews()

                        }
                    } catch (e: java.lang.Exception) {
                    }



                    nativeAd = ad


                    try {
                        loadNative(activity, nativeAdView, callbackManager, pos + 1)

                    } catch (ex: Exception) {

                    }



                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    super.onNativeAdLoadFailed(adUnitId, error)

                    try {
                        loadNative(activity, nativeAdView, callbackManager, pos + 1)

                    } catch (ex: Exception) {

                    }
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    super.onNativeAdClicked(ad)
                }
            })


            appLovinNativeAdLoader.loadAd(nativetAdView)
        } else {
            try {
                if (nativeAdView.getChildCount() > 0) {
                    nativeAdView.removeAllViews()

                }
            } catch (e: java.lang.Exception) {
            } finally {
                loadNative(activity, nativeAdView, callbackManager, pos + 1)

            }
        }
    }


    /**
     * Maps the full native template's view ids onto MAX's title, body, advertiser, icon, media and
     * call-to-action slots.
     */
    private fun createFullNativeAdView(activity: Activity): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.native_full_template)
            .setTitleTextViewId(R.id.primary)
            .setBodyTextViewId(R.id.body_text)
            .setAdvertiserTextViewId(R.id.body)
            .setIconImageViewId(R.id.icon)
            .setMediaContentViewGroupId(R.id.media_view)
            .setCallToActionButtonId(R.id.cta)
            .build()

        return MaxNativeAdView(binder, activity)
    }

    /**
     * The medium template binds the same slots as the full one, except media, and reads the body
     * from R.id.secondary.
     */
    private fun createMediumNativeAdView(activity: Activity): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.native_medium_template)
            .setTitleTextViewId(R.id.primary)
            .setBodyTextViewId(R.id.secondary)
            .setAdvertiserTextViewId(R.id.body)
            .setIconImageViewId(R.id.icon)
            .setCallToActionButtonId(R.id.cta)
            .build()
        return MaxNativeAdView(binder, activity)
    }

    /**
     * The small template binds only title, body, icon and call-to-action.
     */
    private fun createSmallNativeAdView(activity: Activity): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.native_small_template)
            .setTitleTextViewId(R.id.primary)
            .setBodyTextViewId(R.id.body)
            .setIconImageViewId(R.id.icon)
            .setCallToActionButtonId(R.id.cta)
            .build()
        return MaxNativeAdView(binder, activity)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a hex
     * value missing the leading '#'.
     */
    private fun setStyle(
        customAdView: MaxNativeAdView,
        button_back_color: String,
        button_text_color: String
    ) {
        customAdView.callToActionButton.setBackgroundColor(Color.parseColor(button_back_color))
        customAdView.callToActionButton.setTextColor(Color.parseColor(button_text_color))

    }

    /**
     * Fills the Facebook native layout from the ad's metadata and registers it for clicks.
     */
    private fun inflateAd(nativeAd: NativeAd, customAdLayoutView: View, activity: Activity) {
        // Unregister last ad
        nativeAd.unregisterView()
        val adView =
            customAdLayoutView.findViewById<NativeAdLayout>(R.id.native_ad_container)
        try {
            adView.removeAllViews()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {

                adView.addView(customAdLayoutView)

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Add the AdOptionsView
        val adChoicesContainer =
            customAdLayoutView.findViewById<LinearLayout>(R.id.ad_choices_container)
        // The AdChoices view goes at index 0 of its container, after any earlier one is removed.
        val adOptionsView =
            AdOptionsView(activity, nativeAd as NativeAdBase, adView)
        try {
            adChoicesContainer.removeAllViews()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                adChoicesContainer.addView(adOptionsView, 0)

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Create native UI using the ad metadata.
        val nativeAdIcon =
            customAdLayoutView.findViewById<View>(R.id.native_ad_icon) as MediaView
        val nativeAdTitle =
            customAdLayoutView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia =
            customAdLayoutView.findViewById<View>(R.id.native_ad_media) as MediaView
        val nativeAdSocialContext =
            customAdLayoutView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody =
            customAdLayoutView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel =
            customAdLayoutView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction =
            customAdLayoutView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Setting the Text
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // You can use the following to specify the clickable areas.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
            customAdLayoutView,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
    }


    // End ---------------= Ads_Utils_Native =---------------------------

}
