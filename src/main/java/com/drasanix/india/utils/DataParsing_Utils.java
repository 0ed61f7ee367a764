/*
 * Loads the app's settings and channel lists, then runs the final app setup. On the first call, a
 * Firebase root listener supplies a settings URL. The settings JSON is fetched with Volley, or
 * read from the bundled Default_Settings.json when that path cannot be read, and each text is
 * parsed on a DataParse AsyncTask into static model classes. Completion listeners chain the next
 * step: settings, then the user's playlist (from the network, or as a content URI when the
 * download fails), then the app ads list, whose entries are mixed into the channel groups. The
 * chains end in actionAfterDataLoaded, which may set up billing, initializes ads, calls setupApp
 * and fires the one-shot notification and intent listeners.
 */
package com.drasanix.india.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.firebase.client.Firebase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.drasanix.india.billing.v4.BillingProcessor;
import com.drasanix.india.billing.v4.PurchaseInfo;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.jplaylistparser.exception.JPlaylistParserException;
import com.drasanix.india.jplaylistparser.parser.AutoDetectParser;
import com.drasanix.india.jplaylistparser.playlist.Playlist;
import com.drasanix.india.manager.NotificationOpenedManager;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Guide_Model;
import com.drasanix.india.models.IPTVModel;
import com.drasanix.india.models.PlaylistDetailModel;
import com.drasanix.india.models.SplashModel;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.Thumblist_Settings;
import com.drasanix.india.models.ads.Admob_Settings;
import com.drasanix.india.models.dialog.AboutAppModel;
import com.drasanix.india.models.dialog.AppAdsModel;
import com.drasanix.india.models.dialog.ChannelReportSupportModel;
import com.drasanix.india.models.dialog.DisclaimerAppModel;
import com.drasanix.india.models.dialog.ErrorReportSupportModel;
import com.drasanix.india.models.dialog.ExitModel;
import com.drasanix.india.models.dialog.FeedbackSupportModel;
import com.drasanix.india.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.india.models.dialog.LiveSupportModel;
import com.drasanix.india.models.dialog.MoreAppsModel;
import com.drasanix.india.models.dialog.OfficialWebsiteModel;
import com.drasanix.india.models.dialog.PrivacyPolicyModel;
import com.drasanix.india.models.dialog.RateAppModel;
import com.drasanix.india.models.dialog.RedirectAppModel;
import com.drasanix.india.models.dialog.ShareAppModel;
import com.drasanix.india.models.dialog.SocialModel;
import com.drasanix.india.models.dialog.Start_Up_Popup_Model;
import com.drasanix.india.models.dialog.UpdateAppModel;
import com.drasanix.india.models.dialog.UserCommunityModel;
import com.drasanix.india.models.dialog.support.ChromecastModel;
import com.drasanix.india.models.dialog.support.OtherPlayerModel;
import com.drasanix.india.models.dialog.support.PurchaseRestoreModel;
import com.drasanix.india.models.dialog.support.RemoveAdsModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.models.stream.Video_Player_Settings_Model;
import com.drasanix.india.popup.AppAdsPopup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * Used only through static members, so the context, callback, running task and listeners are
 * shared by every caller and kept across calls.
 */
public class DataParsing_Utils {

    /**
     * Context used for assets, Volley queues, the content resolver, billing and starting the
     * popup. setupFirebaseAndDataParsing always overwrites it; the other entry points set it only
     * while it is still null.
     */
    private static Context mContext;
    private static ProgressDialog pDialog;
    /**
     * Holds the latest parse task. Each new parse first cancels it, and AsyncTask skips
     * onPostExecute for a cancelled task, so only the newest task's listener reaches
     * onParsingComplete and only one completion chain continues.
     */
    @SuppressLint("StaticFieldLeak")
    private static AsyncTask<String, String, Boolean> dataParse;
    /**
     * Receives the raw downloaded or bundled text before it is parsed, and the final setupApp
     * call.
     */
    private static Callback_Manager callback_manager;
    private static DataParse.ParsingListener parsingListener;
    /**
     * Also tells whether setup already ran. While it is null, the next call registers the Firebase
     * listener; later calls skip Firebase and go straight to the playlist.
     */
    private static FirebaseDatabase mFirebaseDatabase;
    /**
     * Key of the Firebase node and also the optional wrapper object that parseJsonData steps into.
     */
    private static final String MAIN_IDENTIFIER = "TV_Data";
    /**
     * Key of the settings object inside the parse root; the channel and ads data sit beside it,
     * not inside it.
     */
    private static final String SETTINGS = "Settings";
    /**
     * Second key of the Firebase path TV_Data/India/new_setting_url.
     */
    private static final String SUB_IDENTIFIER = "India";
    /**
     * One-shot callbacks that callers assign. The finishing code calls each one once and then sets
     * it to null, so one assignment yields one call.
     */
    public static IntentModeParsingListener intentModeParsingListener;
    public static NotificationModeParsingListener notificationModeParsingListener;

    //Initialize Firebase Database
    public static void setupFirebaseAndDataParsing(final Context context, final IPTVModel iptvModel) {
        mContext = context;
        // The context must implement Callback_Manager, otherwise this cast throws
        // ClassCastException before any loading starts.
        callback_manager = (Callback_Manager) context;
        if (iptvModel != null) showProgressDialog();
        //Firebase
        Firebase.setAndroidContext(mContext);
        //Get Firebase Database Reference
        if (mFirebaseDatabase == null) {
            mFirebaseDatabase = FirebaseDatabase.getInstance();
            DatabaseReference myRef = mFirebaseDatabase.getReference();
            // keepSynced makes the client keep the root's data current in its local cache, so
            // later reads can be served locally.
            myRef.keepSynced(true);
            // addValueEventListener stays registered, so onDataChange runs on the first read and
            // again on each later change. Each run restarts the whole chain with the iptvModel
            // captured from this first call.
            myRef.addValueEventListener(new ValueEventListener() {

                public void onDataChange(DataSnapshot snapshot) {
                    try {
                        // If the path is missing, getValue() returns null and toString() throws.
                        // The catch below then falls back to the bundled defaults.
                        String data = snapshot
                                .child(MAIN_IDENTIFIER)
                                .child(SUB_IDENTIFIER)
                                .child("new_setting_url")
                                .getValue().toString();
                        System.out.println("new_setting_url === " + data);
                        // This URL points at the settings JSON. The playlist, if any, is fetched
                        // only after that parse finishes.
                        loadDataFromJsonUrl(data, iptvModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // Same fallback as for a missing path. An IOException from opening the
                            // asset skips parsing and finishes setup with whatever model values
                            // are already set.
                            loadSettingsData();
                        } catch (IOException e1) {
                            actionAfterDataLoaded();
                            e1.printStackTrace();
                        }
                    }
                }

                // Called when the read is refused or fails; the bundled defaults are used just as
                // above.
                public void onCancelled(DatabaseError e) {
                    try {
                        loadSettingsData();
                    } catch (IOException e1) {
                        actionAfterDataLoaded();
                        e1.printStackTrace();
                    }
                }
            });
        } else {
            // Repeat calls skip the settings download and only reload the playlist, which then
            // continues to the app ads step.
            if (iptvModel != null && !iptvModel.getPlaylist_Url().equalsIgnoreCase("")) {
                loadDataFromJsonUrl(iptvModel);
            } else {
                actionAfterDataLoaded();
            }
        }
    }

    private static void loadSettingsData() throws IOException {
        try {
            // Reads the bundled asset one line at a time, adding back the newline that readLine
            // strips. The text then goes through the same callback and parse path as downloaded
            // settings.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(mContext.getResources().getAssets().open("Default_Settings.json")));
            // do reading, usually loop until end of file reading
            StringBuilder jsonString = new StringBuilder();
            String mLine = "";
            while ((mLine = reader.readLine()) != null) {
                jsonString.append(mLine);
                jsonString.append("\n");
            }
            reader.close();
            String data = jsonString.toString();
            // The raw text is handed over before parsing, so the receiver sees exactly the string
            // the parser gets.
            if (callback_manager != null) callback_manager.updated_Stream_Url_Ready(data);
            if (dataParse != null) dataParse.cancel(true);
            parsingListener = new DataParse.ParsingListener() {
                @Override
                public void onParsingComplete() {
                    actionAfterDataLoaded();
                }
            };
            // An empty file URL is passed, as for the saved-settings reparse. It matters only if
            // the JSON parse fails and the playlist parsers take over.
            dataParse = new DataParse(parsingListener).execute(data, "");
        } catch (SecurityException e) {
            // Asset access was denied, so parsing is skipped and setup finishes with the current
            // values.
            actionAfterDataLoaded();
        }
    }

    //Load JSON Data From Given URL
    private static void loadDataFromJsonUrl(final String json_url, final IPTVModel iptvModel) {
        // JSON Request to url have JSON Data
        StringRequest jsObjRequest = new StringRequest(json_url,
                response -> {
                    // Volley delivers this on the main thread. The settings URL is passed along as
                    // the file URL, which the playlist parsers receive if the text is not JSON.
                    if (dataParse != null) dataParse.cancel(true);
                    //After data Load
                    if (callback_manager != null) callback_manager.updated_Stream_Url_Ready(response);
                    parsingListener = new DataParse.ParsingListener() {
                        @Override
                        public void onParsingComplete() {
                            // With a non-empty playlist URL, the playlist fetch follows. Without a
                            // model or a URL, setup finishes after the settings alone.
                            if (iptvModel != null && !iptvModel.getPlaylist_Url().equalsIgnoreCase(""))
                                loadDataFromJsonUrl(iptvModel);
                            else
                                actionAfterDataLoaded();
                        }
                    };
                    // start AsyncTask class for parsing data
                    dataParse = new DataParse(parsingListener).execute(response, json_url);
                }, error -> {
            try {
                // On a network error, the playlist is read from storage instead, treating its URL
                // as a content URI. This skips the settings parse, so models keep their earlier or
                // default values.
                if (iptvModel != null) {
                    readFromFile(iptvModel);
                } else {
                    actionAfterDataLoaded();
                }
            } catch (IOException e) {
                e.printStackTrace();
                actionAfterDataLoaded();
            }
        });
        //Request Queue for maintain volley library
        RequestQueue rQueue = Volley.newRequestQueue(mContext);
        //Add Request on Queue
        rQueue.add(jsObjRequest);
        //Clear Before Added Cache
        rQueue.getCache().clear();
    }

    //Load JSON Data From Given URL
    private static void loadDataFromJsonUrl(final IPTVModel iptvModel) {
        // Channel data is reset before the fetch, so the playlist parse starts from the defaults
        // of Thumblist_Settings.
        Thumblist_Settings.reset();
        // JSON Request to url have JSON Data
        StringRequest jsObjRequest = new StringRequest(iptvModel.getPlaylist_Url(),
                // Response listener
                new Response.Listener<String>() {
                    // Unlike the settings response, completion here goes on to the app ads fetch,
                    // which finishes setup.
                    public void onResponse(final String response) {
                        if (dataParse != null) dataParse.cancel(true);
                        //After data Load
                        if (callback_manager != null)
                            callback_manager.updated_Stream_Url_Ready(response);
                        // start AsyncTask class for parsing data
                        parsingListener = new DataParse.ParsingListener() {
                            @Override
                            public void onParsingComplete() {
                                loadAppsAdsDataFromJsonUrl();
                            }
                        };
                        // The playlist URL is passed as the file URL that the playlist parsers
                        // receive when the text is not a JSON object.
                        dataParse = new DataParse(parsingListener).execute(response, iptvModel.getPlaylist_Url());
                    }
                },
                // Error Listener
                error -> {
                    try {
                        // A failed download is retried as a local content URI. That path finishes
                        // setup directly and does not run the app ads step.
                        readFromFile(iptvModel);
                    } catch (IOException e) {
                        actionAfterDataLoaded();
                    }
                });
        //Request Queue for maintain volley library
        RequestQueue rQueue = Volley.newRequestQueue(mContext);
        //Add Request on Queue
        rQueue.add(jsObjRequest);
        //Clear Before Added Cache
        rQueue.getCache().clear();
    }

    //Load JSON Data From Given URL for Apps Ads
    public static void loadAppsAdsDataFromJsonUrl() {
        // Without a non-empty AppAdsModel.app_list_url, setup finishes at once and no ads are
        // mixed in.
        if (AppAdsModel.app_list_url != null && !AppAdsModel.app_list_url.isEmpty()) {
            StringRequest jsObjRequest = new StringRequest(AppAdsModel.app_list_url,
                    response -> {
                        // The response is parsed like settings. Its app_update_list array appends
                        // entries to Thumblist_Settings.ads_List before the merge below runs.
                        if (dataParse != null) dataParse.cancel(true);
                         parsingListener = new DataParse.ParsingListener() {
                                @Override
                                public void onParsingComplete() {
                                    try {
                                        // Mixes ads into each channel group. Any exception here,
                                        // including one from a null ads list, is swallowed, so
                                        // setup still finishes below.
                                        if (Thumblist_Settings.ads_List.size() > 0) {
                                            for (int i = 0; i < Thumblist_Settings.thumb_List.size(); i++) {
                                                // The ads list is shuffled per group, so each group
                                                // gets its own ad order, always starting from
                                                // adsCount 0.
                                                Collections.shuffle(Thumblist_Settings.ads_List);
                                                final ThumbModel channel_Data = Thumblist_Settings.thumb_List.get(i);
                                                boolean adShown_as_website = false;
                                                // Detecting website items uses streams, which need
                                                // API 24. On older devices the flag stays false, so
                                                // every group takes the insertion branch below.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    List<ThumbModel> listWebsiteAddress = channel_Data.thumbList.stream().filter(item -> item.mode.equals("website")).collect(Collectors.toList());
                                                    adShown_as_website = !listWebsiteAddress.isEmpty();
                                                }
                                                // For groups that hold website items, each such item
                                                // is overwritten in place by the next ad, cycling
                                                // through the list. For example, 3 website items and
                                                // 2 ads give ads 0, 1, 0.
                                                if (adShown_as_website) {
                                                    int adsCount = 0;
                                                    for (int j = 0; j < channel_Data.thumbList.size(); j++) {
                                                        // adsCount wraps before each item is checked, so it
                                                        // is always a valid index into a non-empty ads list.
                                                        if (adsCount >= Thumblist_Settings.ads_List.size()) adsCount = 0;
                                                        final ThumbModel thumbItem = channel_Data.thumbList.get(j);
                                                        if (thumbItem.mode.equals("website")) {
                                                            // Ads are placed only when ads are on, remove-ads is
                                                            // not bought and at least one ad format is enabled.
                                                            // Otherwise the website placeholders are dropped
                                                            // from the group.
                                                            if (Ads_Utils.isAdsShown && !Supports_Availability_Model.is_purchased_remove_ads && (Admob_Settings.is_banner_ads || Admob_Settings.is_interstitial_ads)) {
                                                                thumbItem.thumbnail_url = Thumblist_Settings.ads_List.get(adsCount).app_feature_image;
                                                                thumbItem.name = Thumblist_Settings.ads_List.get(adsCount).name;
                                                                thumbItem.sub_name = Thumblist_Settings.ads_List.get(adsCount).sub_name + " (Ad)";
                                                                thumbItem.website_url = Thumblist_Settings.ads_List.get(adsCount).website_url;
                                                                adsCount += 1;
                                                            } else {
                                                                channel_Data.thumbList.remove(thumbItem);
                                                                // stay on the same index, the next item has shifted into it
                                                                j--;
                                                            }
                                                        }
                                                    } //for : list_items
                                                } else {
                                                    // Groups without website items get new ad entries
                                                    // inserted under the same ad conditions. Nothing is
                                                    // removed when those conditions fail.
                                                    if (Ads_Utils.isAdsShown && !Supports_Availability_Model.is_purchased_remove_ads && (Admob_Settings.is_banner_ads || Admob_Settings.is_interstitial_ads)) {
                                                        // channel_ads_sequence takes part in a list index,
                                                        // so it is an integer type and the division
                                                        // truncates before Math.round. A sequence of 0
                                                        // throws ArithmeticException, which the outer catch
                                                        // swallows. The loop may run up to twice this count
                                                        // but stops at the size check.
                                                        int adsCount = 0, adsQty = Math.round(channel_Data.thumbList.size() / Admob_Settings.channel_ads_sequence);
                                                        for (int j = 1; j <= (adsQty * 2); j++) {
                                                            // Positions are computed on the list as it grows, so
                                                            // each ad lands at every sequence-th slot, counting
                                                            // earlier ads. For 12 channels and a sequence of 4,
                                                            // adsQty is 3 and ads go in at 3, 7, 11 and 15. Then
                                                            // j=5 gives 19, which exceeds the size of 16, and
                                                            // the loop stops.
                                                            int addPosition = (Admob_Settings.channel_ads_sequence * j) - 1;
                                                            // A position equal to the current size is allowed
                                                            // and appends at the end; only a larger one ends the
                                                            // loop.
                                                            if (addPosition > channel_Data.thumbList.size()) break;
                                                            if (adsCount >= Thumblist_Settings.ads_List.size()) adsCount = 0;
                                                            ThumbModel thumbModel = new ThumbModel();
                                                            thumbModel.thumbnail_url = Thumblist_Settings.ads_List.get(adsCount).app_feature_image;
                                                            thumbModel.name = Thumblist_Settings.ads_List.get(adsCount).name;
                                                            // Inserted entries copy mode and browser choice from
                                                            // the ad. In-place replacement above keeps the
                                                            // website item's own mode and browser flag.
                                                            thumbModel.mode = Thumblist_Settings.ads_List.get(adsCount).mode;
                                                            thumbModel.is_system_browser = Thumblist_Settings.ads_List.get(adsCount).is_system_browser;
                                                            thumbModel.sub_name = Thumblist_Settings.ads_List.get(adsCount).sub_name + " (Ad)";
                                                            thumbModel.website_url = Thumblist_Settings.ads_List.get(adsCount).website_url;
                                                            channel_Data.thumbList.add(addPosition, thumbModel);
                                                            adsCount += 1;
                                                        }
                                                    }
                                                } // else : adShown_as_website
                                            } // for: all data_list
                                        } //if: ads list
                                    } catch (Exception ignored) {
                                    }
                                    // Setup is triggered first. The ads popup is posted one second
                                    // later on the main looper.
                                    actionAfterDataLoaded();
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        // Ads Settings
                                        try {
                                            // The popup opens only when AppAdsModel asks for a
                                            // dialog and ads are currently shown. Any exception
                                            // from starting the activity is ignored.
                                            if (AppAdsModel.is_popup_dialog && Ads_Utils.isAdsShown) {
                                                Intent appAdsEnable_intent = new Intent(mContext, AppAdsPopup.class);
                                                mContext.startActivity(appAdsEnable_intent);
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }, 1000);
                                }
                            };
                            dataParse = new DataParse(parsingListener).execute(response, AppAdsModel.app_list_url);
                    }, error -> actionAfterDataLoaded());
            //Request Queue for maintain volley library
            RequestQueue rQueue = Volley.newRequestQueue(mContext);
            //Add Request on Queue
            rQueue.add(jsObjRequest);
            //Clear Before Added Cache
            rQueue.getCache().clear();
        } else {
            actionAfterDataLoaded();
        }
    }

    //Get Response Json Data Pass Storage Accessed
    private static String getResultFromStorage(final Context context, IPTVModel iptvModel) throws IOException {
        // Reads the whole playlist through the content resolver, treating its URL as a content
        // URI. Returns an empty string when the resolver gives no stream or access is denied.
        // Other I/O errors, such as a missing file, propagate to the caller.
        if (mContext == null) mContext = context;
        String result = "";
        try {
            @SuppressWarnings("ConstantConditions") InputStream inputStream = mContext.getContentResolver().openInputStream(Uri.parse(iptvModel.getPlaylist_Url()));
            if (inputStream != null) {
                BufferedReader file_Reader = new BufferedReader(new InputStreamReader(inputStream));
                // IOUtils reads the reader to the end of the stream in one call, keeping line
                // breaks as they are.
                result = IOUtils.toString(file_Reader);
                file_Reader.close();
            }
        } catch (SecurityException ignored) {
        }
        return result;
    }

    //Parsing and Showing data using JSON data stored form the internal / external storage
    private static void readFromFile(final IPTVModel iptvModel) throws IOException {
        // The file is read on the calling thread. After one second, a DataParse task parses the
        // text and then finishes setup; the app ads step does not run on this path. new Handler()
        // binds to the calling thread's looper, such as the main thread where Volley delivers
        // errors.
        String jsonData = getResultFromStorage(mContext, iptvModel);
        new Handler().postDelayed(() -> {
            //After data Load
            if (dataParse != null) dataParse.cancel(true);
            parsingListener = new DataParse.ParsingListener() {
                @Override
                public void onParsingComplete() {
                    actionAfterDataLoaded();
                }
            };
            // start AsyncTask class for parsing data
            dataParse = new DataParse(parsingListener).execute(jsonData, iptvModel.getPlaylist_Url());
        }, 1000);
    }

    //After data Load is Complete
    private static void actionAfterDataLoaded() {
        // Runs the final setup once data is parsed. Billing is set up only when no processor
        // exists yet and the configured purchase package matches this app; the remaining steps
        // then wait for onBillingInitialized. In the other cases, including every call after a
        // processor exists, the same steps run at once.
        if (InappPurchaseSettingsModel.billingProcessor == null) {
            if (InappPurchaseSettingsModel.purchase_package_id.equalsIgnoreCase(mContext.getPackageName())) {
                InappPurchaseSettingsModel.billingProcessor = new BillingProcessor(mContext, InappPurchaseSettingsModel.inapp_base64EncodedPublicKey, new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onProductPurchased(String productId, PurchaseInfo details) {

                    }

                    @Override
                    public void onPurchaseHistoryRestored() {
                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                    }

                    @Override
                    public void onBillingInitialized() {
                        // Stored flags are read first, then raised by the live purchase checks and
                        // written back. A purchase recorded once stays recorded even if a later
                        // check does not find it.
                        Supports_Availability_Model.is_purchased_remove_ads = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_remove_ads", false);
                        // Ads follow the stored remove-ads flag until the live purchase check just
                        // below.
                        Ads_Utils.isAdsShown = !Supports_Availability_Model.is_purchased_remove_ads;
                        Supports_Availability_Model.is_purchased_cast = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_cast", false);
                        Supports_Availability_Model.is_purchased_other_player = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_other_player", false);
                        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(RemoveAdsModel.inapp_remove_ads_sku)) {
                            Supports_Availability_Model.is_purchased_remove_ads = true;
                            Ads_Utils.isAdsShown = false;
                        }
                        SharedPreferenceManager.putBoolean("is_purchased_remove_ads", Supports_Availability_Model.is_purchased_remove_ads);
                        // Other player and cast count as owned when bought, or when the feature is
                        // not offered as an in-app item.
                        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(OtherPlayerModel.inapp_other_player_sku) || !Supports_Availability_Model.is_inapp_other_player_support) {
                            Supports_Availability_Model.is_purchased_other_player = true;
                        }
                        SharedPreferenceManager.putBoolean("is_purchased_other_player", Supports_Availability_Model.is_purchased_other_player);
                        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(ChromecastModel.inapp_cast_sku) || !Supports_Availability_Model.is_inapp_cast_support) {
                            Supports_Availability_Model.is_purchased_cast = true;
                        }
                        SharedPreferenceManager.putBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);
                        // Ads are initialized only after the purchase flags are final, so
                        // Ads_Utils sees the remove-ads result.
                        Ads_Utils.initialization();
                        if (callback_manager != null) callback_manager.setupApp();
                        // Each listener fires once and is cleared, so a later finish does not call
                        // it again.
                        if (notificationModeParsingListener != null) {
                            notificationModeParsingListener.onParsingComplete();
                            notificationModeParsingListener = null;
                        }
                        if (intentModeParsingListener != null) {
                            intentModeParsingListener.onParsingComplete();
                            intentModeParsingListener = null;
                        }
                        hideProgressDialog();
                    }
                });
                // Starts the billing connection. The steps above run from its initialized
                // callback, not from here.
                InappPurchaseSettingsModel.billingProcessor.initialize();
            } else {
                // No billing for this package, so setup finishes at once with the flags parsed
                // from settings and preferences.
                Ads_Utils.initialization();
                if (callback_manager != null) callback_manager.setupApp();
                if (notificationModeParsingListener != null) {
                    notificationModeParsingListener.onParsingComplete();
                    notificationModeParsingListener = null;
                }
                if (intentModeParsingListener != null) {
                    intentModeParsingListener.onParsingComplete();
                    intentModeParsingListener = null;
                }
                hideProgressDialog();
            }
        } else {
            // A processor already exists from an earlier run, so finishing does not wait for
            // billing again.
            Ads_Utils.initialization();
            if (callback_manager != null) callback_manager.setupApp();
            if (notificationModeParsingListener != null) {
                notificationModeParsingListener.onParsingComplete();
                notificationModeParsingListener = null;
            }
            if (intentModeParsingListener != null) {
                intentModeParsingListener.onParsingComplete();
                intentModeParsingListener = null;
            }
            hideProgressDialog();
        }
    }

    //If Notification Mode is Active Data Parsing
    public static void notificationModeDataParsing(final Context context) {
        // Reparses the settings text saved by an earlier parse (stored only when it held
        // Admob_Settings), with no network access. Outside notification mode, or with nothing
        // saved, setup finishes with the current values.
        if (mContext == null) mContext = context;
        showProgressDialog();
        if (NotificationOpenedManager.isNotificationMode) {
            String jsonSettings = SharedPreferenceManager.get_SharePreferences().getString("json_settings", "");
            if (!jsonSettings.equalsIgnoreCase("")) {
                if (dataParse != null) dataParse.cancel(true);
                parsingListener = new DataParse.ParsingListener() {
                    @Override
                    public void onParsingComplete() {
                        actionAfterDataLoaded();
                    }
                };
                dataParse = new DataParse(parsingListener).execute(jsonSettings, "");
            } else {
                actionAfterDataLoaded();
            }
        } else {
            actionAfterDataLoaded();
        }
    }

    //If Intent Filter is Active Data Parsing
    public static void intentFilterDataParsing(final Context context) {
        // Works like notificationModeDataParsing, but without the notification-mode check.
        if (mContext == null) mContext = context;
        showProgressDialog();
        String jsonSettings = SharedPreferenceManager.get_SharePreferences().getString("json_settings", "");
        if (!jsonSettings.equalsIgnoreCase("")) {
            if (dataParse != null) dataParse.cancel(true);
            parsingListener = new DataParse.ParsingListener() {
                @Override
                public void onParsingComplete() {
                    actionAfterDataLoaded();
                }
            };
            dataParse = new DataParse(parsingListener).execute(jsonSettings, "");
        } else {
            actionAfterDataLoaded();
        }
    }

    //Load Default
    public static void resetAllFlags() {
        // Restores defaults for the listed models only. Models that parseJsonData fills but that
        // are not listed here, such as Start_Up_Popup_Model or SplashModel, keep their last parsed
        // values.
        Admob_Settings.reset();
        Supports_Availability_Model.reset();
        OtherPlayerModel.reset();
        ChromecastModel.reset();
        RemoveAdsModel.reset();
        PurchaseRestoreModel.reset();
        DisclaimerAppModel.reset();
        AboutAppModel.reset();
        ExitModel.reset();
        RateAppModel.reset();
        MoreAppsModel.reset();
        ShareAppModel.reset();
        OfficialWebsiteModel.reset();
        FeedbackSupportModel.reset();
        ChannelReportSupportModel.reset();
        ErrorReportSupportModel.reset();
        SocialModel.reset();
        AppAdsModel.reset();
        Live_Streams_Setting.reset();
        Video_Player_Settings_Model.reset();
        UpdateAppModel.reset();
        Thumblist_Settings.reset();
    }

    /**
     * Async task class to parse the loaded settings or playlist data
     */
    private static class DataParse extends AsyncTask<String, String, Boolean> {

        /**
         * Copies of the two execute arguments: the text to parse, and the file URL handed to the
         * playlist parsers.
         */
        String m_Result, m_File_url;
        ParsingListener parsingListener;

        /**
         * The listener is stored per task, so cancelling this task drops only its own callback.
         */
        public DataParse(ParsingListener parsingListener) {
            this.parsingListener = parsingListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a background thread and always returns true. Failures are handled inside
         * parseJsonData and otherFileParsing. It reads exactly two arguments: the text first, then
         * the file URL.
         */
        @Override
        protected Boolean doInBackground(String... data) {
            m_Result = data[0];
            m_File_url = data[1];
            parseJsonData(m_Result, m_File_url);
            return true;
        }

        /**
         * Runs on the main thread. AsyncTask skips it when the task was cancelled, which is how an
         * older task's chain is stopped.
         */
        @Override
        protected void onPostExecute(Boolean isParseSuccess) {
            if (parsingListener != null) parsingListener.onParsingComplete();
        }

        // parsing the jSon data
        private void parseJsonData(String jsonStr, String m_File_url) {
            // Accepts the settings JSON either bare or wrapped in TV_Data. Each settings section
            // is parsed only if present, so absent sections keep earlier or default values. A null
            // text parses nothing, yet the listener still runs.
            if (jsonStr != null) {
                try {
                    // Text that is not a JSON object throws here and is handed to the playlist
                    // parsers in the catch below.
                    JSONObject rootObject = new JSONObject(jsonStr);
                    if (rootObject.has(MAIN_IDENTIFIER)) {
                        rootObject = rootObject.getJSONObject(MAIN_IDENTIFIER);
                    }
                    JSONObject settingObject = null;
                    if (rootObject.has(SETTINGS))
                        settingObject = rootObject.getJSONObject(SETTINGS);
                    if (settingObject != null) {
                        // Admob_Settings
                        if (settingObject.has("Admob_Settings")) {
                            Admob_Settings.parsing(settingObject.getJSONObject("Admob_Settings"));
                            // The whole text is saved only when it holds Admob_Settings. This
                            // saved copy is what the notification and intent reparse read later.
                            SharedPreferenceManager.putString("json_settings", jsonStr);
                        }
                        // Start_Up_Popup
                        if (settingObject.has("Start_Up_Popup"))
                            Start_Up_Popup_Model.parsing(settingObject.getJSONObject("Start_Up_Popup"));
                        // Supports_Availability
                        if (settingObject.has("Supports_Availability"))
                            Supports_Availability_Model.parsing(settingObject.getJSONObject("Supports_Availability"));
                        //Other Player in App Purchase
                        if (settingObject.has("Other_Player_Support"))
                            OtherPlayerModel.parsing(settingObject.getJSONObject("Other_Player_Support"));
                        // Inapp_Purchase_settings
                        if (settingObject.has("Inapp_Purchase_Settings"))
                            InappPurchaseSettingsModel.parsing(settingObject.getJSONObject("Inapp_Purchase_Settings"));
                        //Chromecast in App Purchase
                        if (settingObject.has("Chromecast_Support"))
                            ChromecastModel.parsing(settingObject.getJSONObject("Chromecast_Support"));
                        //Remove Ads in App Purchase
                        if (settingObject.has("Remove_Ads_Support"))
                            RemoveAdsModel.parsing(settingObject.getJSONObject("Remove_Ads_Support"));
                        //Purchase Restore in App Purchase
                        if (settingObject.has("Purchase_Restore_Support"))
                            PurchaseRestoreModel.parsing(settingObject.getJSONObject("Purchase_Restore_Support"));
                        // Disclaimer_App_Settings
                        if (settingObject.has("Disclaimer_App"))
                            DisclaimerAppModel.parsing(settingObject.getJSONObject("Disclaimer_App"));
                        // About_App
                        if (settingObject.has("About_App"))
                            AboutAppModel.parsing(settingObject.getJSONObject("About_App"));
                        // Exit_Dialog
                        if (settingObject.has("Exit_Dialog"))
                            ExitModel.parsing(settingObject.getJSONObject("Exit_Dialog"));
                        // Rate_App
                        if (settingObject.has("Rate_App"))
                            RateAppModel.parsing(settingObject.getJSONObject("Rate_App"));
                        // More_Apps
                        if (settingObject.has("More_Apps"))
                            MoreAppsModel.parsing(settingObject.getJSONObject("More_Apps"));
                        // Share_App
                        if (settingObject.has("Share_App"))
                            ShareAppModel.parsing(settingObject.getJSONObject("Share_App"));
                        // Official_Website
                        if (settingObject.has("Official_Website"))
                            OfficialWebsiteModel.parsing(settingObject.getJSONObject("Official_Website"));
                        // Privacy_Policy
                        if (settingObject.has("Privacy_Policy"))
                            PrivacyPolicyModel.parsing(settingObject.getJSONObject("Privacy_Policy"));
                        // Splash_Screen
                        if (settingObject.has("Splash_Screen"))
                            SplashModel.parsing(settingObject.getJSONObject("Splash_Screen"));
                        // Playlist_Detail
                        if (settingObject.has("Playlist_Detail"))
                            PlaylistDetailModel.parsing(settingObject.getJSONObject("Playlist_Detail"));
                        // Feedback_Support
                        if (settingObject.has("Feedback_Support"))
                            FeedbackSupportModel.parsing(settingObject.getJSONObject("Feedback_Support"));
                        // Channel_Report_Support
                        if (settingObject.has("Channel_Report_Support"))
                            ChannelReportSupportModel.parsing(settingObject.getJSONObject("Channel_Report_Support"));
                        // Error_Report_Support
                        if (settingObject.has("Error_Report_Support"))
                            ErrorReportSupportModel.parsing(settingObject.getJSONObject("Error_Report_Support"));
                        // Social_Support
                        if (settingObject.has("Social_Support"))
                            SocialModel.parsing(settingObject.getJSONObject("Social_Support"));
                        //Live Support
                        if (settingObject.has("Live_Support"))
                            LiveSupportModel.parsing(settingObject.getJSONObject("Live_Support"));
                        //User Community Support
                        if (settingObject.has("User_Community_Support"))
                            UserCommunityModel.parsing(settingObject.getJSONObject("User_Community_Support"));
                        // Live_Stream_Settings
                        if (settingObject.has("Live_Stream_Settings"))
                            Live_Streams_Setting.parsing(settingObject.getJSONObject("Live_Stream_Settings"));
                        // Video_Player_Settings
                        if (settingObject.has("Video_Player_Settings"))
                            Video_Player_Settings_Model.parsing(settingObject.getJSONObject("Video_Player_Settings"));
                        // App_Update_Information
                        if (settingObject.has("App_Update_Information"))
                            UpdateAppModel.parsing(settingObject.getJSONObject("App_Update_Information"));
                        // App_Redirect_Popup
                        if (settingObject.has("App_Redirect_Popup"))
                            RedirectAppModel.parsing(settingObject.getJSONObject("App_Redirect_Popup"));
                        // App_Guide_Data
                        if (settingObject.has("App_Guide_Data"))
                            Guide_Model.parsing(settingObject.getJSONObject("App_Guide_Data"));
                        // App_ads
                        if (settingObject.has("App_ads"))
                            AppAdsModel.parsing(settingObject.getJSONObject("App_ads"));
                    } // if : settingObject != null
                    // Thumblist_Settings
                    if (rootObject.has("Channel_List"))
                        Thumblist_Settings.parsing(rootObject.getJSONObject("Channel_List"));
                    // Purchase flags can only be raised from preferences, never cleared: a flag
                    // that is already true stays true.
                    if (!Supports_Availability_Model.is_purchased_cast)
                        Supports_Availability_Model.is_purchased_cast = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);
                    if (!Supports_Availability_Model.is_purchased_other_player)
                        Supports_Availability_Model.is_purchased_other_player = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_other_player", Supports_Availability_Model.is_purchased_other_player);
                    if (!Supports_Availability_Model.is_purchased_remove_ads)
                        Supports_Availability_Model.is_purchased_remove_ads = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_remove_ads", Supports_Availability_Model.is_purchased_remove_ads);
                    // Owning remove-ads turns ads off here too, before billing is checked.
                    if (Supports_Availability_Model.is_purchased_remove_ads)
                        Ads_Utils.isAdsShown = false;
                    // The saved player choice overrides the value from settings; when none is
                    // saved, the current value is kept.
                    OtherPlayerModel.CURRENT_PLAYER = SharedPreferenceManager.get_SharePreferences().getInt("current_player", OtherPlayerModel.CURRENT_PLAYER);
                    //Ads List
                    if (rootObject.has("app_update_list")) {
                        // Each object becomes a ThumbModel built key by key. It is appended to
                        // ads_List, which is created on first use, only when it has a non-empty
                        // website_url. Entries are appended, not replaced.
                        JSONArray jsonArray = rootObject.getJSONArray("app_update_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            if (Thumblist_Settings.ads_List == null)
                                Thumblist_Settings.ads_List = new ArrayList<>();
                            ThumbModel thumbModel = null;
                            Iterator<String> iterator = object.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                // An object with no keys leaves thumbModel null, so nothing is
                                // added for it.
                                if (thumbModel == null) thumbModel = new ThumbModel();
                                thumbModel.parsing(object, key);
                            }
                            if (thumbModel != null && thumbModel.website_url != null && !thumbModel.website_url.isEmpty())
                                Thumblist_Settings.ads_List.add(thumbModel);
                        }
                    }

                } catch (final JSONException e) {
                    // A JSON error at any point sends the whole text to the playlist parsers.
                    // Sections parsed before the error keep their new values.
                    e.printStackTrace();
                    otherFileParsing(jsonStr, m_File_url);
                }
            }
        }

        // Runs in doInBackground, so its toasts are posted to the main thread.
        private void otherFileParsing(String jsResult, String m_File_url) {
            // The playlist parsers get the file URL and the text. Whatever the Playlist holds
            // afterwards, after success or failure, is passed to Thumblist_Settings.
            AutoDetectParser autoDetectParser = new AutoDetectParser();
            Playlist playlist = new Playlist();
            try {
                autoDetectParser.parse(m_File_url, jsResult, playlist);
            } catch (IOException e) {
                e.printStackTrace();
                // The toast shows only the exception's cause, which prints as null when there is
                // none.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, " : IOException : " + e.getCause(), Toast.LENGTH_LONG).show());
            } catch (SAXException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, " : SAXException : " + e.getCause(), Toast.LENGTH_LONG).show());
            } catch (JPlaylistParserException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, " : JPlaylistParserException : " + e.getCause(), Toast.LENGTH_LONG).show());
            }
            // This runs even after a parser error, using the Playlist as the parser left it.
            Thumblist_Settings.parsing(playlist);

        }

        /**
         * Per-task completion callback, called from onPostExecute on the main thread.
         */
        public interface ParsingListener {
            void onParsingComplete();
        }

    }

    //ShowProgress Dialog
    private static void showProgressDialog() {
    }

    // Hide showing Progress Dialog
    public static void hideProgressDialog() {
    }

    // Notification Mode is Active Data Parse Listener
    public interface NotificationModeParsingListener {
        /**
         * Called by actionAfterDataLoaded on the next finish, whichever path reached it; the field
         * is then cleared.
         */
        void onParsingComplete();
    }

    // Intent Filter is Active Data Parse Listener
    public interface IntentModeParsingListener {
        /**
         * Called by actionAfterDataLoaded on the next finish, whichever path reached it, after the
         * notification listener; the field is then cleared.
         */
        void onParsingComplete();
    }

}
