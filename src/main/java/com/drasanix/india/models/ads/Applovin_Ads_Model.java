/*
 * Keeps AppLovin ad settings in static fields filled from the applovin_ads JSON object, and tracks
 * clicks per ad type to raise the banner and interstitial safety-layer flags. register() adds one
 * click to a record saved in shared preferences under "applovin_ads_" plus the ad type, creating
 * the record with an expiry ads_clicks_duration_day days ahead. updateFlagBasedOnAdsClick()
 * re-reads that record without counting: it clears the record once it has expired, and otherwise
 * sets the flag when the count has reached that type's limit. Both methods skip an ad type whose
 * limit is zero or less, and neither sets a flag back to false.
 */
package com.drasanix.india.models.ads;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Applovin_Ads_Model {


    /**
     * Can be replaced by the JSON key "TAG" during parsing.
     */
    public static String TAG = "Applovin Ads";
    public static boolean is_ads = true;
    public static boolean is_banner_ads = true;
    public static boolean is_interstitial_ads = true;
    public static boolean is_native_ads = true;
    public static boolean is_rewared_ads = true;
    public static boolean is_initially_ads_container_visible = true;
    public static boolean is_stream_player_banner_ads = true;
    public static boolean is_banner_safety_layer_one_click_remove = true;
    public static boolean is_interstitial_safety_layer_one_click_remove = true;
    public static boolean is_permanent_safety_layer = false;
    public static boolean is_illegal_banner_ads = true;
    public static boolean is_illegal_interstitial_ads = true;
    public static boolean is_legal_banner_ads = false;
    public static boolean is_legal_interstitial_ads = false;
    public static boolean is_unlimited_ads = true;
    public static String privacy_policy = "";

    public static String ads_banner_id = "";
    public static String ads_interstitial_id = "";
    public static String ads_native_id = "";
    public static String ads_rewared_id = "";

    public static String ads_app_id = "";

    public static int visibility_percentage = 1;

    /**
     * Click limits per window. Zero or less turns click tracking off for that type in both
     * register() and updateFlagBasedOnAdsClick().
     */
    public static int ads_banner_clicks_per_duration_day = 0;
    public static int ads_interstitial_clicks_per_duration_day = 0;
    /**
     * Window length in days. It is added to the calendar date when a record is created, and used
     * again to clear records whose expiry lies too far ahead.
     */
    public static int ads_clicks_duration_day = 1;
    public static int show_interestial_show_count = 0;
    /**
     * Set to true by register() or updateFlagBasedOnAdsClick(); nothing in this class sets them
     * back to false.
     */
    public static boolean is_Banner_Safety_Layer = false;
    public static boolean is_Interstitial_Safety_Layer = false;
    public static int banner_ads_reload_count = 0;
    public static int interstitial_ads_reload_count = 0;


    /**
     * Unlike Admob_Settings.parsing, there is no override gate, so every non-null object is
     * applied. Keys missing from it keep their current values, and a JSONException stops at the
     * failing key with earlier assignments kept.
     */
    public static void parsing(JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }
        try {

            if (jsonObject.has("is_ads")) {
                is_ads = jsonObject.getBoolean("is_ads");
            }

            if (jsonObject.has("is_banner_ads")) {
                is_banner_ads = jsonObject.getBoolean("is_banner_ads");
            }

            if (jsonObject.has("is_interstitial_ads")) {
                is_interstitial_ads = jsonObject.getBoolean("is_interstitial_ads");
            }
            if (jsonObject.has("ads_app_id")) {
                ads_app_id = jsonObject.getString("ads_app_id");
            }

            if (jsonObject.has("is_initially_ads_container_visible")) {
                is_initially_ads_container_visible = jsonObject.getBoolean("is_initially_ads_container_visible");
            }


            if (jsonObject.has("is_stream_player_banner_ads")) {
                is_stream_player_banner_ads = jsonObject.getBoolean("is_stream_player_banner_ads");
            }
            if (jsonObject.has("is_banner_safety_layer_one_click_remove")) {
                is_banner_safety_layer_one_click_remove = jsonObject.getBoolean("is_banner_safety_layer_one_click_remove");
            }

            if (jsonObject.has("is_interstitial_safety_layer_one_click_remove")) {
                is_interstitial_safety_layer_one_click_remove = jsonObject.getBoolean("is_interstitial_safety_layer_one_click_remove");
            }
            if (jsonObject.has("is_permanent_safety_layer")) {
                is_permanent_safety_layer = jsonObject.getBoolean("is_permanent_safety_layer");
            }

            if (jsonObject.has("is_illegal_banner_ads")) {
                is_illegal_banner_ads = jsonObject.getBoolean("is_illegal_banner_ads");
            }

            if (jsonObject.has("is_illegal_interstitial_ads")) {
                is_illegal_interstitial_ads = jsonObject.getBoolean("is_illegal_interstitial_ads");
            }
            if (jsonObject.has("is_legal_banner_ads")) {
                is_legal_banner_ads = jsonObject.getBoolean("is_legal_banner_ads");
            }

            if (jsonObject.has("is_legal_interstitial_ads")) {
                is_legal_interstitial_ads = jsonObject.getBoolean("is_legal_interstitial_ads");
            }
            TAG = jsonObject.has("TAG") ? jsonObject.getString("TAG") : TAG;
            privacy_policy = jsonObject.has("privacy_policy") ? jsonObject.getString("privacy_policy") : privacy_policy;

            visibility_percentage = jsonObject.has("visibility_percentage") ? jsonObject.getInt("visibility_percentage") : visibility_percentage;

            ads_banner_clicks_per_duration_day = jsonObject.has("ads_banner_clicks_per_duration_day") ? jsonObject.getInt("ads_banner_clicks_per_duration_day") : ads_banner_clicks_per_duration_day;
            ads_interstitial_clicks_per_duration_day = jsonObject.has("ads_interstitial_clicks_per_duration_day") ? jsonObject.getInt("ads_interstitial_clicks_per_duration_day") : ads_interstitial_clicks_per_duration_day;
            // Not range-checked. With 0, a new record's expiry equals its creation time, so an
            // updateFlagBasedOnAdsClick call in any later millisecond clears it.
            ads_clicks_duration_day = jsonObject.has("ads_clicks_duration_day") ? jsonObject.getInt("ads_clicks_duration_day") : ads_clicks_duration_day;
            ads_app_id = jsonObject.has("ads_app_id") ? jsonObject.getString("ads_app_id") : ads_app_id;

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }


    /**
     * adsName must be non-null, since equals is called on it. Names other than "BANNER_ADS" and
     * "INTERSTITIAL_ADS" are still counted and saved, but never set a flag.
     */
    public static void register(String adsName) {
        if ((adsName.equals("BANNER_ADS") && ads_banner_clicks_per_duration_day <= 0) || (adsName.equals("INTERSTITIAL_ADS") && ads_interstitial_clicks_per_duration_day <= 0)) {
            return;
        }

        AdsClickRegisterModel adsClickRegisterModel;
        // Records are kept per ad type; "BANNER_ADS", for example, is stored under
        // applovin_ads_BANNER_ADS. An empty string, which is both the default here and the value
        // written on expiry, means there is no record.
        String registerString = SharedPreferenceManager.get_SharePreferences().getString("applovin_ads_" + adsName, "");
        if (registerString != null && !registerString.equalsIgnoreCase("")) {

            Gson gson = new Gson();
            Type type = new TypeToken<AdsClickRegisterModel>() {
            }.getType();
            adsClickRegisterModel = gson.fromJson(registerString, type);
            // An existing record only gains a click and keeps its expiry, so the window is
            // measured from the first click.
            adsClickRegisterModel.click_count++;

        } else {

            // First click: start a new record that expires ads_clicks_duration_day days from now
            adsClickRegisterModel = new AdsClickRegisterModel();
            adsClickRegisterModel.click_count = 1;
            Date currentDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            calendar.add(Calendar.DAY_OF_MONTH, ads_clicks_duration_day);
            adsClickRegisterModel.expiry_date = calendar.getTime().getTime();

        }


        // Example: with ads_banner_clicks_per_duration_day set to 3, the first two clicks save
        // counts 1 and 2, and the third reaches 3 and sets is_Banner_Safety_Layer.
        if (adsName.equals("BANNER_ADS")) {
            if (adsClickRegisterModel.click_count >= ads_banner_clicks_per_duration_day) {
                is_Banner_Safety_Layer = true;
            }
        } else if (adsName.equals("INTERSTITIAL_ADS")) {
            if (adsClickRegisterModel.click_count >= ads_interstitial_clicks_per_duration_day) {
                is_Interstitial_Safety_Layer = true;
            }
        }

        // The record is saved after the flag check, and the stored count includes this click.
        SharedPreferenceManager.putAdsClickRegister("applovin_ads_" + adsName, adsClickRegisterModel);
    }


    public static void updateFlagBasedOnAdsClick(String adsName) {

        // A permanent layer sets both flags whatever adsName is. It is checked before the limit
        // and is_ads checks, so it applies even when ads are off or the limits are zero.
        if (is_permanent_safety_layer) {
            is_Banner_Safety_Layer = true;
            is_Interstitial_Safety_Layer = true;
            return;
        }

        if ((adsName.equals("BANNER_ADS") && ads_banner_clicks_per_duration_day <= 0) || (adsName.equals("INTERSTITIAL_ADS") && ads_interstitial_clicks_per_duration_day <= 0)) {
            return;
        }
        // With ads off, no record is read and nothing is cleared.
        if (!is_ads) {
            return;
        }

        AdsClickRegisterModel adsClickRegisterModel;
        String registerString = SharedPreferenceManager.get_SharePreferences().getString("applovin_ads_" + adsName, "");
        if (registerString != null && !registerString.equalsIgnoreCase("")) {

            Gson gson = new Gson();
            Type type = new TypeToken<AdsClickRegisterModel>() {
            }.getType();
            adsClickRegisterModel = gson.fromJson(registerString, type);

        } else {
            // With no stored record there are no clicks in the current window, so the flags stay
            // as they are.
            return;
        }

        long currentTime = new Date().getTime();
        long diff = Math.abs(currentTime - adsClickRegisterModel.expiry_date);
        // This uses long arithmetic and is evaluated even for expired records. A duration of 1
        // gives a divisor of 86,400,000; a duration of 0 divides by 1 ms instead of by zero.
        long diffDays = diff / Math.max(1L, ads_clicks_duration_day * 24L * 60 * 60 * 1000);

        // An expired record is cleared; otherwise the click limit decides the safety layer
        if (currentTime > adsClickRegisterModel.expiry_date || diffDays > ads_clicks_duration_day) {
            // An empty string is written rather than the key being removed. The next register()
            // then starts a fresh record at count 1 with a new expiry, and until then this method
            // returns early.
            SharedPreferenceManager.putString("applovin_ads_" + adsName, "");
        } else {

            // Same threshold test as register(), but applied to the stored count without adding a
            // click.
            if (adsName.equals("BANNER_ADS")) {
                if (adsClickRegisterModel.click_count >= ads_banner_clicks_per_duration_day) {
                    is_Banner_Safety_Layer = true;
                }
            } else if (adsName.equals("INTERSTITIAL_ADS")) {
                if (adsClickRegisterModel.click_count >= ads_interstitial_clicks_per_duration_day) {
                    is_Interstitial_Safety_Layer = true;
                }
            }
        }
    }
}
