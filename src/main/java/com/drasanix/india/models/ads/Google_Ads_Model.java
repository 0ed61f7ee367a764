/*
 * Holds the Google ad settings as static fields, including unit ids for banner, interstitial,
 * native, rewarded and app-open ads. It counts banner and interstitial clicks in shared
 * preferences to raise safety-layer flags. parsing fills the fields from JSON, where several keys
 * are named differently from their fields, and also stores "npa" as "1" in the shared extras
 * bundle. register counts a click under "google_ads_" plus the type and creates a record that
 * expires after the configured number of days. updateFlagBasedOnAdsClick rereads that record,
 * clears it once it has expired, and otherwise sets the flag whose limit the count has reached.
 */
package com.drasanix.india.models.ads;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Google_Ads_Model {
    public static String TAG = "Google Ads";
    /**
     * False by default, so updateFlagBasedOnAdsClick returns early until parsing sets it to true.
     * register does not check it.
     */
    public static boolean is_ads  = false;
    public static boolean is_banner_ads  = false;
    public static boolean is_interstitial_ads  = false;
    public static boolean is_rewards_ads  = false;
    public static boolean is_native_ads  = false;
    public static boolean is_initially_ads_container_visible  = true;
    public static boolean is_stream_player_banner_ads  = false;
    public static boolean is_open_ads  = false;
    public static boolean is_banner_safety_layer_one_click_remove  = true;
    public static boolean is_interstitial_safety_layer_one_click_remove  = true;
    /**
     * When true, register stores nothing, and updateFlagBasedOnAdsClick sets both safety-layer
     * flags whatever type it is given.
     */
    public static boolean is_permanent_safety_layer  = false;
    public static boolean is_illegal_banner_ads  = true;
    public static boolean is_illegal_interstitial_ads  = true;
    public static boolean is_legal_banner_ads  = false;
    public static boolean is_legal_interstitial_ads  = false;
    public static boolean is_load_default_ads_on_failed  = false;
    public static String privacy_policy = "";
    public static int visibility_percentage = 1;
    /**
     * Number of clicks in one window that raises the banner flag. A value of zero or below turns
     * off banner click tracking in both click methods.
     */
    public static int ads_banner_clicks_per_duration_day = 2;
    public static int ads_interstitial_clicks_per_duration_day = 2;
    /**
     * Window length in days. It is added to the first click's date in register and turned into
     * milliseconds in updateFlagBasedOnAdsClick.
     */
    public static int ads_clicks_duration_day = 1;
    /**
     * Read from JSON with getInt and widened to long, so a configured value stays within the int
     * range.
     */
    public static long safety_layer_delay_millisecond = 100L;
    public static String ads_app_id = "";

    public static String banner_ad_unit_id = "";
    public static String interstitial_ad_unit_id = "";
    public static String native_ad_unit_id = "";
    public static String rewarded_video_ad_unit_id = "";
    public static String open_ad_unit_id = "";
    public static int show_interestial_show_count = 0;
    /**
     * Set to true only by register or updateFlagBasedOnAdsClick. Nothing here resets it to false.
     */
    public static boolean is_Banner_Safety_Layer = false;
    public static boolean is_Interstitial_Safety_Layer = false;
    public static int banner_ads_reload_count = 0;
    public static int interstitial_ads_reload_count = 0;
    public static int native_ads_reload_count = 0;
    public static int rewards_ads_reload_count = 0;
    public static int open_ads_reload_count = 0;
    /**
     * One static bundle shared by every caller. parsing writes its entry each time it runs with a
     * non-null object.
     */
    public static Bundle non_personalize_extras = new Bundle();

    /**
     * Absent keys keep the current values. A JSONException stops at the failing key, leaving
     * earlier fields updated and later ones unchanged. A null object returns before anything is
     * written.
     */
    public static void parsing(JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            // Written before any key is read, so the entry is present even when a later key fails
            // to parse.
            non_personalize_extras.putString("npa", "1");
            if (data.has("is_ads")) {
                is_ads = data.getBoolean("is_ads");
            }
            if (data.has("is_banner_ads")) {
                is_banner_ads = data.getBoolean("is_banner_ads");
            }
            if (data.has("is_interstitial_ads")) {
                is_interstitial_ads = data.getBoolean("is_interstitial_ads");
            }
            // The flag is read from the key spelled "is_rewared_ads", so the JSON must use that
            // spelling to change is_rewards_ads.
            if (data.has("is_rewared_ads")) {
                is_rewards_ads = data.getBoolean("is_rewared_ads");
            }
            if (data.has("is_native_ads")) {
                is_native_ads = data.getBoolean("is_native_ads");
            }
            if (data.has("is_open_ads")) {
                is_open_ads = data.getBoolean("is_open_ads");
            }
            if (data.has("is_initially_ads_container_visible")) {
                is_initially_ads_container_visible = data.getBoolean("is_initially_ads_container_visible");
            }
            if (data.has("is_stream_player_banner_ads")) {
                is_stream_player_banner_ads = data.getBoolean("is_stream_player_banner_ads");
            }
            if (data.has("is_banner_safety_layer_one_click_remove")) {
                is_banner_safety_layer_one_click_remove = data.getBoolean("is_banner_safety_layer_one_click_remove");
            }
            if (data.has("is_interstitial_safety_layer_one_click_remove")) {
                is_interstitial_safety_layer_one_click_remove = data.getBoolean("is_interstitial_safety_layer_one_click_remove");
            }
            if (data.has("is_permanent_safety_layer")) {
                is_permanent_safety_layer = data.getBoolean("is_permanent_safety_layer");
            }
            if (data.has("is_illegal_banner_ads")) {
                is_illegal_banner_ads = data.getBoolean("is_illegal_banner_ads");
            }
            if (data.has("is_illegal_interstitial_ads")) {
                is_illegal_interstitial_ads = data.getBoolean("is_illegal_interstitial_ads");
            }
            if (data.has("is_legal_banner_ads")) {
                is_legal_banner_ads = data.getBoolean("is_legal_banner_ads");
            }
            if (data.has("is_legal_interstitial_ads")) {
                is_legal_interstitial_ads = data.getBoolean("is_legal_interstitial_ads");
            }
            if (data.has("is_load_default_ads_on_failed")) {
                is_load_default_ads_on_failed = data.getBoolean("is_load_default_ads_on_failed");
            }

            TAG = (data.has("TAG")) ? data.getString("TAG") : TAG;
            privacy_policy = (data.has("privacy_policy")) ? data.getString("privacy_policy") : privacy_policy;
            visibility_percentage = (data.has("visibility_percentage")) ? data.getInt("visibility_percentage") : visibility_percentage;
            ads_banner_clicks_per_duration_day = (data.has("ads_banner_clicks_per_duration_day")) ? data.getInt("ads_banner_clicks_per_duration_day") : ads_banner_clicks_per_duration_day;
            ads_interstitial_clicks_per_duration_day = (data.has("ads_interstitial_clicks_per_duration_day")) ? data.getInt("ads_interstitial_clicks_per_duration_day") : ads_interstitial_clicks_per_duration_day;
            ads_clicks_duration_day = (data.has("ads_clicks_duration_day")) ? data.getInt("ads_clicks_duration_day") : ads_clicks_duration_day;
            // getInt is used here, so a JSON value beyond the int range raises a JSONException
            // rather than filling the long field.
            safety_layer_delay_millisecond = (data.has("safety_layer_delay_millisecond")) ? data.getInt("safety_layer_delay_millisecond") : safety_layer_delay_millisecond;
            ads_app_id = (data.has("ads_app_id")) ? data.getString("ads_app_id") : ads_app_id;

            // The unit ids come from keys ending in "_android", except the rewarded id, which is
            // read from "rewared_ads_unit_id".
            banner_ad_unit_id = (data.has("banner_ad_unit_id_android")) ? data.getString("banner_ad_unit_id_android") : banner_ad_unit_id;
            interstitial_ad_unit_id = (data.has("interstitial_ad_unit_id_android")) ? data.getString("interstitial_ad_unit_id_android") : interstitial_ad_unit_id;
            native_ad_unit_id = (data.has("native_ads_unit_id_android")) ? data.getString("native_ads_unit_id_android") : native_ad_unit_id;
            rewarded_video_ad_unit_id = (data.has("rewared_ads_unit_id")) ? data.getString("rewared_ads_unit_id") : rewarded_video_ad_unit_id;
            open_ad_unit_id = (data.has("app_open_ad_unit_id_android")) ? data.getString("app_open_ad_unit_id_android") : open_ad_unit_id;
        } catch (JSONException e) {
            // A toast appears only when a base context is available. The stack trace is printed in
            // both cases.
            if (Project_Settings.base_context != null)
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Counts one click of the given type. Types other than "BANNER_ADS" or "INTERSTITIAL_ADS" are
     * stored but never raise a flag, and a null type throws on the first equals call. Expiry is
     * not checked here, so only updateFlagBasedOnAdsClick ends a window.
     */
    public static void register(String type){
        if ((type.equals("BANNER_ADS") && Google_Ads_Model.ads_banner_clicks_per_duration_day <= 0)
                || (type.equals("INTERSTITIAL_ADS") && Google_Ads_Model.ads_interstitial_clicks_per_duration_day <= 0) || Google_Ads_Model.is_permanent_safety_layer)
            return;

        SharedPreferences sp = SharedPreferenceManager.get_SharePreferences();
        String sp_model = sp.getString("google_ads_" + type, "");

        AdsClickRegisterModel model;
        // An empty value means there is no record, or that updateFlagBasedOnAdsClick cleared it on
        // expiry. Either way the count restarts at one.
        if (sp_model == null || sp_model.equalsIgnoreCase("")) {
            model = new AdsClickRegisterModel();
            model.click_count = 1;

            // A new record expires ads_clicks_duration_day calendar days from the first click.
            // Later clicks keep this expiry because only the count is incremented.
            Date currentDate = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            c.add(Calendar.DATE, ads_clicks_duration_day);
            Date currentDatePlusOne = c.getTime();
            model.expiry_date = currentDatePlusOne.getTime();
        } else {
            // An existing record keeps its original expiry, so the window runs from the first
            // click rather than the latest one.
            model = new Gson().fromJson(sp_model, new TypeToken<AdsClickRegisterModel>() {
            }.getType());
            model.click_count++;
        }

        if (type.equals("BANNER_ADS")) {
            // If the limit is set to 3, the third click within the window gives a count of 3 and
            // sets the flag. Later clicks keep it set.
            if (model.click_count >= Google_Ads_Model.ads_banner_clicks_per_duration_day)
                Google_Ads_Model.is_Banner_Safety_Layer = true;
        } else if (type.equals("INTERSTITIAL_ADS")) {
            if (model.click_count >= Google_Ads_Model.ads_interstitial_clicks_per_duration_day)
                Google_Ads_Model.is_Interstitial_Safety_Layer = true;
        }
        // Saved under the same key that updateFlagBasedOnAdsClick reads.
        SharedPreferenceManager.putAdsClickRegister("google_ads_" + type, model);
    }

    /**
     * Restores a type's flag from its stored record without adding a click. A permanent safety
     * layer sets both flags and skips the record. A disabled limit, is_ads being false, or an
     * empty record returns with the flags untouched.
     */
    public static void updateFlagBasedOnAdsClick(String type) {
        if (Google_Ads_Model.is_permanent_safety_layer) {
            is_Banner_Safety_Layer = true;
            is_Interstitial_Safety_Layer = true;
            return;
        }

        if ((type.equals("BANNER_ADS") && Google_Ads_Model.ads_banner_clicks_per_duration_day <= 0) || (type.equals("INTERSTITIAL_ADS") && Google_Ads_Model.ads_interstitial_clicks_per_duration_day <= 0) || !Google_Ads_Model.is_ads)
            return;

        SharedPreferences sp = SharedPreferenceManager.get_SharePreferences();
        String sp_model = sp.getString("google_ads_" + type, "");
        if (sp_model == null || sp_model.equalsIgnoreCase("")) {
            return;
        }

        AdsClickRegisterModel model = new Gson().fromJson(sp_model, new TypeToken<AdsClickRegisterModel>() {
        }.getType());
        long currentTime = new Date().getTime();
        // Taking the absolute value lets a clock that is far behind the expiry also count as out
        // of range.
        long difference = Math.abs(currentTime - model.expiry_date);

        // The product is computed in long arithmetic, so 25 days or more (over Integer.MAX_VALUE
        // ms) do not overflow; a window of 0 divides by 1 ms instead of by zero.
        long day = Math.max(1L, Google_Ads_Model.ads_clicks_duration_day * 24L * 60 * 60 * 1000);
        long differenceDay = difference / day;

        // An expired click record is cleared; otherwise the stored count decides the safety layer
        if (currentTime > model.expiry_date || differenceDay > ads_clicks_duration_day) {
            // The empty string makes the next register call start over. A flag that is already set
            // stays set.
            SharedPreferenceManager.putString("google_ads_" + type, "");
        } else {
            if (type.equals("BANNER_ADS")) {
                if (model.click_count >= Google_Ads_Model.ads_banner_clicks_per_duration_day)
                    Google_Ads_Model.is_Banner_Safety_Layer = true;
            } else if (type.equals("INTERSTITIAL_ADS")) {
                if (model.click_count >= Google_Ads_Model.ads_interstitial_clicks_per_duration_day)
                    Google_Ads_Model.is_Interstitial_Safety_Layer = true;
            }
        }
    }
}
