/*
 * Holds the Facebook ad settings as static fields and counts ad clicks per type in shared
 * preferences to raise a safety-layer flag. parsing overwrites the fields from a JSON object and
 * keeps the current values for absent keys. register records a click under "facebook_ads_" plus
 * the type and creates a record that expires a set number of days later. updateFlagBasedOnAdsClick
 * reads the same record, clears it once it has expired, and otherwise sets the banner or
 * interstitial flag when the count has reached its limit. Until parsing runs, both click methods
 * use the defaults declared here.
 */
package com.drasanix.india.models.ads;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook_Ads_Model {
    public static String TAG = "Facebook Ads";
    public static boolean is_ads  = true;
    public static boolean is_banner_ads  = true;
    public static boolean is_interstitial_ads  = true;
    public static boolean is_initially_ads_container_visible  = true;
    public static boolean is_stream_player_banner_ads  = true;
    public static boolean is_banner_safety_layer_one_click_remove  = true;
    public static boolean is_interstitial_safety_layer_one_click_remove  = true;
    /**
     * When true, register records nothing, and updateFlagBasedOnAdsClick sets both safety-layer
     * flags whatever type it is given.
     */
    public static boolean is_permanent_safety_layer  = false;
    public static boolean is_illegal_banner_ads  = true;
    public static boolean is_illegal_interstitial_ads  = true;
    public static boolean is_legal_banner_ads  = false;
    public static boolean is_legal_interstitial_ads  = false;
    public static String privacy_policy = "";
    public static int visibility_percentage = 1;
    /**
     * Number of clicks in one window that raises the banner flag. A value of zero or below turns
     * off banner click tracking in both click methods.
     */
    public static int ads_banner_clicks_per_duration_day = 2;
    public static int ads_interstitial_clicks_per_duration_day = 2;
    /**
     * Length of the click window in days. register adds it to the date of the first click, and
     * updateFlagBasedOnAdsClick divides by it in milliseconds.
     */
    public static int ads_clicks_duration_day = 1;
    public static String ads_app_id = "";
    public static String banner_ad_unit_id = "";
    public static String interstitial_ad_unit_id = "";
    public static int show_interestial_show_count = 0;
    /**
     * Only ever set to true here, by register or updateFlagBasedOnAdsClick, once the banner count
     * reaches its limit. No method here sets it back to false.
     */
    public static boolean is_Banner_Safety_Layer = false;
    public static boolean is_Interstitial_Safety_Layer = false;
    public static int banner_ads_reload_count = 0;
    public static int interstitial_ads_reload_count = 0;

    /**
     * Each key present in data overwrites its field, so a partial object changes only what it
     * names. The fields are set in order, so a JSONException, such as a value of the wrong type,
     * stops at that key: earlier fields keep their new values and later ones keep their old
     * values.
     */
    public static void parsing(JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            if (data.has("is_ads")) {
                is_ads = data.getBoolean("is_ads");
            }
            if (data.has("is_banner_ads")) {
                is_banner_ads = data.getBoolean("is_banner_ads");
            }
            if (data.has("is_interstitial_ads")) {
                is_interstitial_ads = data.getBoolean("is_interstitial_ads");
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
            TAG = (data.has("TAG")) ? data.getString("TAG") : TAG;
            privacy_policy = (data.has("privacy_policy")) ? data.getString("privacy_policy") : privacy_policy;
            visibility_percentage = (data.has("visibility_percentage")) ? data.getInt("visibility_percentage") : visibility_percentage;
            ads_banner_clicks_per_duration_day = (data.has("ads_banner_clicks_per_duration_day")) ? data.getInt("ads_banner_clicks_per_duration_day") : ads_banner_clicks_per_duration_day;
            ads_interstitial_clicks_per_duration_day = (data.has("ads_interstitial_clicks_per_duration_day")) ? data.getInt("ads_interstitial_clicks_per_duration_day") : ads_interstitial_clicks_per_duration_day;
            ads_clicks_duration_day = (data.has("ads_clicks_duration_day")) ? data.getInt("ads_clicks_duration_day") : ads_clicks_duration_day;
            ads_app_id = (data.has("ads_app_id")) ? data.getString("ads_app_id") : ads_app_id;
            banner_ad_unit_id = (data.has("banner_ad_unit_id")) ? data.getString("banner_ad_unit_id") : banner_ad_unit_id;
            interstitial_ad_unit_id = (data.has("interstitial_ad_unit_id")) ? data.getString("interstitial_ad_unit_id") : interstitial_ad_unit_id;
        } catch (JSONException e) {
            // The error is shown as a toast only when a base context has been set. The stack trace
            // is printed either way.
            if (Project_Settings.base_context != null)
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Counts one click of the given type. A type other than "BANNER_ADS" or "INTERSTITIAL_ADS" is
     * still counted and stored but raises no flag. This method does not check is_ads or whether
     * the stored record has expired, so an old record keeps counting until
     * updateFlagBasedOnAdsClick clears it.
     */
    public static void register(String type){
        if ((type.equals("BANNER_ADS") && Facebook_Ads_Model.ads_banner_clicks_per_duration_day <= 0) || (type.equals("INTERSTITIAL_ADS") && Facebook_Ads_Model.ads_interstitial_clicks_per_duration_day <= 0) || Facebook_Ads_Model.is_permanent_safety_layer)
            return;

        SharedPreferences sp = SharedPreferenceManager.get_SharePreferences();
        String sp_model = sp.getString("facebook_ads_" + type, "");

        AdsClickRegisterModel model;
        // An empty string is both the default and what updateFlagBasedOnAdsClick writes on expiry,
        // so either case starts a new record at one click.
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
            model = new Gson().fromJson(sp_model, new TypeToken<AdsClickRegisterModel>() {
            }.getType());
            model.click_count++;
        }

        if (type.equals("BANNER_ADS")) {
            // With the default limit of 2, the first click stores a count of 1 and leaves the flag
            // unset; the second click stores 2 and sets the flag.
            if (model.click_count >= Facebook_Ads_Model.ads_banner_clicks_per_duration_day)
                Facebook_Ads_Model.is_Banner_Safety_Layer = true;
        } else if (type.equals("INTERSTITIAL_ADS")) {
            if (model.click_count >= Facebook_Ads_Model.ads_interstitial_clicks_per_duration_day)
                Facebook_Ads_Model.is_Interstitial_Safety_Layer = true;
        }
        SharedPreferenceManager.putAdsClickRegister("facebook_ads_" + type, model);
    }

    /**
     * Rebuilds one type's flag from its stored record without counting a click. A permanent safety
     * layer sets both flags and never reads the record. A disabled limit, is_ads being false, or
     * an empty record leaves the flags as they are.
     */
    public static void updateFlagBasedOnAdsClick(String type) {
        if (Facebook_Ads_Model.is_permanent_safety_layer) {
            is_Banner_Safety_Layer = true;
            is_Interstitial_Safety_Layer = true;
            return;
        }

        if ((type.equals("BANNER_ADS") && Facebook_Ads_Model.ads_banner_clicks_per_duration_day <= 0) || (type.equals("INTERSTITIAL_ADS") && Facebook_Ads_Model.ads_interstitial_clicks_per_duration_day <= 0) || !Facebook_Ads_Model.is_ads)
            return;

        SharedPreferences sp = SharedPreferenceManager.get_SharePreferences();
        String sp_model = sp.getString("facebook_ads_" + type, "");
        if (sp_model == null || sp_model.equalsIgnoreCase("")) {
            return;
        }

        AdsClickRegisterModel model = new Gson().fromJson(sp_model, new TypeToken<AdsClickRegisterModel>() {
        }.getType());
        long currentTime = new Date().getTime();
        // Because the value is absolute, a clock that sits more than one window before the expiry
        // is treated as expired too.
        long difference = Math.abs(currentTime - model.expiry_date);

        // The product is computed in long arithmetic, so long windows do not overflow. With the
        // default of 1 day it is 86,400,000 ms; a window of 0 divides by 1 ms instead of by zero.
        long day = Math.max(1L, Facebook_Ads_Model.ads_clicks_duration_day * 24L * 60 * 60 * 1000);
        long differenceDay = difference / day;

        // An expired click record is cleared; otherwise the stored count decides the safety layer
        if (currentTime > model.expiry_date || differenceDay > ads_clicks_duration_day) {
            // Clearing does not reset a flag that is already set. The next register call starts a
            // new record at one click.
            SharedPreferenceManager.putString("facebook_ads_" + type, "");
        } else {
            if (type.equals("BANNER_ADS")) {
                if (model.click_count >= Facebook_Ads_Model.ads_banner_clicks_per_duration_day)
                    Facebook_Ads_Model.is_Banner_Safety_Layer = true;
            } else if (type.equals("INTERSTITIAL_ADS")) {
                if (model.click_count >= Facebook_Ads_Model.ads_interstitial_clicks_per_duration_day)
                    Facebook_Ads_Model.is_Interstitial_Safety_Layer = true;
            }
        }
    }
}
