/*
 * Holds app-wide ad settings as static fields. parsing() overwrites them from a JSON object key by
 * key, and any key that is absent keeps its current value. After its own keys, it hands the nested
 * google_ads, facebook_ads, applovin_ads and custom_ads objects to the matching model classes'
 * parsing methods, so one call configures every network. reset() sets a subset of the fields to
 * fixed values and turns overriding back on; the fields it skips keep whatever the last parse
 * wrote. Because all state is static, every reader in the process sees the latest parse or reset.
 */
package com.drasanix.india.models.ads;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class Admob_Settings {
    /**
     * Both start as the same string, but reset() changes only default_ads (to "google_ads"), so
     * after a reset the two can differ until a parse supplies them again.
     */
    public static String default_ads = "startapp_ads";
    public static String final_default_ads = "startapp_ads";
    public static int app_version_code = 1;
    /**
     * While this is false, parsing() ignores every call, and only reset() sets it back to true.
     */
    public static boolean is_override = true;
    public static int legal_ads_delay = 0;
    public static int legal_ads_on_cancel_delay = 0;
    public static int illegal_ads_delay = 0;
    public static int illegal_ads_on_cancel_delay = 0;
    public static int ads_frequency = 0;
    public static String consent_status = "unknow";
    public static boolean is_banner_ads = true;
    public static boolean is_native_ads = true;
    public static boolean is_interstitial_ads = true;
    public static boolean is_illegal_banner_ads = false;
    public static boolean is_illegal_interstitial_ads = false;
    public static boolean is_legal_banner_ads = false;
    public static boolean is_legal_interstitial_ads = false;
    public static boolean is_stream_player_banner_ads = true;
    public static boolean is_geoedge_sdk_flag = false;
    public static boolean is_analytics_flag = false;
    public static String geoedge_sdk_key = "";
    public static int banner_ads_reload_count = 3;
    public static int interstitial_ads_reload_count = 2;
    public static int rewarded_ads_reload_count = 2;
    public static int native_ads_reload_count = 3;
    public static int open_ads_reload_count = 2;
    public static int channel_ads_sequence = 3;
    public static int show_interestial_show_count = 1;
    public static String ads_loading_text = "Ads Loading...";

    public static void parsing(JSONObject jsonObject) {
        // A null object, or an earlier parse that set is_override to false, makes this a no-op.
        // Once the JSON turns overriding off, later configurations are dropped until reset() runs.
        if (jsonObject == null || !is_override) {
            return;
        }
        try {

            // is_override is read first, but a false value only blocks later calls; the rest of
            // this same object is still applied.
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }
            if (jsonObject.has("app_version_code")) {
                app_version_code = jsonObject.getInt("app_version_code");
            }
            // Each flag changes only when its key is present. getBoolean throws JSONException for
            // a value it cannot read as a boolean, which ends the parse at that key and keeps the
            // assignments made before it.
            if (jsonObject.has("is_banner_ads")) {
                is_banner_ads = jsonObject.getBoolean("is_banner_ads");
            }
            if (jsonObject.has("is_native_ads")) {
                is_native_ads = jsonObject.getBoolean("is_native_ads");
            }
            if (jsonObject.has("is_illegal_banner_ads")) {
                is_illegal_banner_ads = jsonObject.getBoolean("is_illegal_banner_ads");
            }
            if (jsonObject.has("is_illegal_interstitial_ads")) {
                is_illegal_interstitial_ads = jsonObject.getBoolean("is_illegal_interstitial_ads");
            }
            if (jsonObject.has("is_stream_player_banner_ads")) {
                is_stream_player_banner_ads = jsonObject.getBoolean("is_stream_player_banner_ads");
            }
            if (jsonObject.has("is_interstitial_ads")) {
                is_interstitial_ads = jsonObject.getBoolean("is_interstitial_ads");
            }
            if (jsonObject.has("is_geoedge_sdk_flag")) {
                is_geoedge_sdk_flag = jsonObject.getBoolean("is_geoedge_sdk_flag");
            }
            if (jsonObject.has("is_analytics_flag")) {
                is_analytics_flag = jsonObject.getBoolean("is_analytics_flag");
            }
            if (jsonObject.has("geoedge_sdk_key")) {
                geoedge_sdk_key = jsonObject.getString("geoedge_sdk_key");
            }
            if (jsonObject.has("is_legal_banner_ads")) {
                is_legal_banner_ads = jsonObject.getBoolean("is_legal_banner_ads");
            }
            if (jsonObject.has("is_legal_interstitial_ads")) {
                is_legal_interstitial_ads = jsonObject.getBoolean("is_legal_interstitial_ads");
            }

            // Same keep-if-absent rule written as a conditional, but this one reads the JSON key
            // "is_frequency" into ads_frequency.
            ads_frequency = jsonObject.has("is_frequency") ? jsonObject.getInt("is_frequency") : ads_frequency;
            legal_ads_delay = jsonObject.has("legal_ads_delay") ? jsonObject.getInt("legal_ads_delay") : legal_ads_delay;
            legal_ads_on_cancel_delay = jsonObject.has("legal_ads_on_cancel_delay") ? jsonObject.getInt("legal_ads_on_cancel_delay") : legal_ads_on_cancel_delay;
            illegal_ads_delay = jsonObject.has("illegal_ads_delay") ? jsonObject.getInt("illegal_ads_delay") : illegal_ads_delay;
            illegal_ads_on_cancel_delay = jsonObject.has("illegal_ads_on_cancel_delay") ? jsonObject.getInt("illegal_ads_on_cancel_delay") : illegal_ads_on_cancel_delay;
            // Counts are stored as given, with no range check, so zero or negative values pass
            // straight through to the callers.
            banner_ads_reload_count = jsonObject.has("banner_ads_reload_count") ? jsonObject.getInt("banner_ads_reload_count") : banner_ads_reload_count;
            interstitial_ads_reload_count = jsonObject.has("interstitial_ads_reload_count") ? jsonObject.getInt("interstitial_ads_reload_count") : interstitial_ads_reload_count;
            rewarded_ads_reload_count = jsonObject.has("rewarded_ads_reload_count") ? jsonObject.getInt("rewarded_ads_reload_count") : rewarded_ads_reload_count;
            native_ads_reload_count = jsonObject.has("native_ads_reload_count") ? jsonObject.getInt("native_ads_reload_count") : native_ads_reload_count;
            open_ads_reload_count = jsonObject.has("open_ads_reload_count") ? jsonObject.getInt("open_ads_reload_count") : open_ads_reload_count;
            channel_ads_sequence = jsonObject.has("channel_ads_sequence") ? jsonObject.getInt("channel_ads_sequence") : channel_ads_sequence;
            show_interestial_show_count = jsonObject.has("show_interestial_show_count") ? jsonObject.getInt("show_interestial_show_count") : show_interestial_show_count;
            default_ads = jsonObject.has("default_ads") ? jsonObject.getString("default_ads") : default_ads;
            final_default_ads = jsonObject.has("final_default_ads") ? jsonObject.getString("final_default_ads") : final_default_ads;
            ads_loading_text = jsonObject.has("ads_loading_text") ? jsonObject.getString("ads_loading_text") : ads_loading_text;


            // The nested objects are parsed last, so a JSONException in any scalar key above skips
            // all four network models. getJSONObject also throws when a value is not an object, so
            // a bad facebook_ads leaves applovin_ads and custom_ads unparsed.
            if (jsonObject.has("google_ads")) {
                Google_Ads_Model.parsing(jsonObject.getJSONObject("google_ads"));
            }
            if (jsonObject.has("facebook_ads")) {
                Facebook_Ads_Model.parsing(jsonObject.getJSONObject("facebook_ads"));
            }
            if (jsonObject.has("applovin_ads")) {
                Applovin_Ads_Model.parsing(jsonObject.getJSONObject("applovin_ads"));
            }
            if (jsonObject.has("custom_ads")) {
                Custom_Ads_Model.parsing(jsonObject.getJSONObject("custom_ads"));
            }


        } catch (JSONException e) {
            // The error is shown as a toast only when a context has been stored; otherwise it is
            // just printed.
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * Turns is_override back on so parsing() works again, zeroes the delays and the frequency, and
     * switches every banner, native, interstitial, stream-player, legal, illegal, geoedge and
     * analytics flag off, even those that start true. app_version_code, consent_status,
     * geoedge_sdk_key, final_default_ads, the reload counts, channel_ads_sequence,
     * show_interestial_show_count and ads_loading_text are left as they are.
     */
    public static void reset() {

        is_override = true;
        legal_ads_delay = 0;
        legal_ads_on_cancel_delay = 0;
        illegal_ads_delay = 0;
        illegal_ads_on_cancel_delay = 0;
        ads_frequency = 0;
        is_banner_ads = false;
        is_native_ads = false;
        is_interstitial_ads = false;
        is_geoedge_sdk_flag = false;
        is_analytics_flag = false;
        is_stream_player_banner_ads = false;
        // Differs from the field's initial value "startapp_ads".
        default_ads = "google_ads";
        is_illegal_banner_ads = false;
        is_legal_banner_ads = false;
        is_illegal_interstitial_ads = false;
        is_legal_interstitial_ads = false;
    }
}
