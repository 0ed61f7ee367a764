/*
 * Holds cast-related dialog settings as static strings and flags that other code reads directly.
 * parsing merges a JSON payload into them, keeping the current value for any absent key, and reset
 * restores every field to its default. The private is_override flag gates parsing: once a payload
 * sets it to false, every later parsing call returns early until reset runs again.
 */
package com.drasanix.india.models.dialog.support;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class ChromecastModel {

    public static String cast_title = "";
    public static String cast_agent = "";
    public static String cast_referer = "";
    public static String cast_package_name = "";
    public static String cast_banner_url = "";
    public static String initial_cast_message = "";
    public static String success_cast_message = "";
    public static String inapp_cast_message = "";
    public static String inapp_cast_sku = "";
    public static boolean is_system_browser = true;
    public static String website_url = "";
    public static String download_url = "";
    public static String filename = "";
    public static String downloading_message = "";
    public static String installing_message = "";

    /**
     * Starts true so the first non-null payload is read; only reset turns it back on after a
     * payload switches it off.
     */
    private static boolean is_override = true;

    /**
     * Clears every field including the override gate, so calling it before parsing makes that
     * payload the only source of values instead of layering over older ones.
     */
    public static void reset() {
        cast_title = "";
        cast_agent = "";
        cast_referer = "";
        cast_package_name = "";
        cast_banner_url = "";
        initial_cast_message = "";
        success_cast_message = "";
        inapp_cast_message = "";
        inapp_cast_sku = "";
        website_url = "";
        download_url = "";
        filename = "";
        downloading_message = "";
        installing_message = "";

        is_system_browser = true;
        is_override = true;
    }

    public static void parsing(JSONObject data) {
        if (data == null) return;

        if (!is_override) return;

        try {
            //Global Settings
            if (data.has("is_override")) {
                is_override = data.getBoolean("is_override");
            }
            if (data.has("is_system_browser")) {
                is_system_browser = data.getBoolean("is_system_browser");
            }
            // A missing key leaves the field as it was, so repeated payloads layer on top of one
            // another.
            cast_title =  data.has("cast_title") ? data.getString("cast_title") : cast_title;
            cast_agent =  data.has("cast_agent") ? data.getString("cast_agent") : cast_agent;
            cast_referer =  data.has("cast_referer") ? data.getString("cast_referer") : cast_referer;
            cast_package_name =  data.has("cast_package_name") ? data.getString("cast_package_name") : cast_package_name;
            inapp_cast_sku =  data.has("inapp_cast_sku") ? data.getString("inapp_cast_sku") : inapp_cast_sku;
            inapp_cast_message =  data.has("inapp_cast_message") ? data.getString("inapp_cast_message"): inapp_cast_message;
            cast_banner_url =  data.has("cast_banner_url") ? data.getString("cast_banner_url") : cast_banner_url;
            initial_cast_message =  data.has("initial_cast_message") ? data.getString("initial_cast_message") : initial_cast_message;
            success_cast_message =  data.has("success_cast_message") ? data.getString("success_cast_message") : success_cast_message;

            download_url =  data.has("download_url") ? data.getString("download_url") : download_url;
            website_url =  data.has("website_url") ? data.getString("website_url") : website_url;
            if (website_url.equalsIgnoreCase("")) {
                website_url = "market://details?id=" + cast_package_name;
            }
            filename =  data.has("filename") ? data.getString("filename") : filename;
            // The JSON keys differ from the field names here: progress_downloading_message and
            // progress_install_message.
            downloading_message =  data.has("progress_downloading_message") ? data.getString("progress_downloading_message") : downloading_message;
            installing_message =  data.has("progress_install_message") ? data.getString("progress_install_message") : installing_message;

        } catch (JSONException e) {
            // A failure, such as a non-boolean is_system_browser, stops the merge part-way: fields
            // assigned before it keep their new values and the rest keep their old ones.
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }
}
