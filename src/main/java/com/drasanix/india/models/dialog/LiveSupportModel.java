/*
 * Holds live-support settings as static fields: a switch, a messenger id and URI prefix, a support
 * URL, and the banner, web, application and progress texts of a promoted entry. parsing lays each
 * value present in a JSON object over the current one and leaves absent keys alone. reset restores
 * every field to its starting value. The public is_override lets other code, as well as a parsed
 * false, stop later parsing calls.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSupportModel {

    //Dialog
    public static boolean is_live_support = true;
    /**
     * Starts at a fixed default and goes back to it on reset; a config replaces it only when
     * fb_messenger_id is present.
     */
    public static String fb_messenger_id = "000000000000000";
    /**
     * URI prefix kept apart from the id; this class does not join them.
     */
    public static String fb_messenger_uri = "fb-messenger://user/";
    public static String live_support_url = "";

    /**
     * Public, so code outside this class can also switch parsing on or off.
     */
    public static boolean is_override = true;

    public static String website_url = "";
    /**
     * Starts false and returns to false on reset.
     */
    public static boolean is_system_browser = false;

    public static String progress_downloading_message = "";
    public static String progress_install_message = "";

    public static String banner_url = "";
    public static String application_package_id = "";
    public static String full_title = "";
    public static String application_download_url = "";
    public static String description = "";
    public static String thumbnail_url = "";

    public static void parsing(JSONObject jsonObject) {
        if (jsonObject == null || !is_override) {
            return;
        }
        try {
            // A false read here still lets the rest of this object apply; only later calls are
            // skipped.
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }
            if (jsonObject.has("is_live_support")) {
                is_live_support = jsonObject.getBoolean("is_live_support");
            }
            // A non-boolean value in any of these flags throws and skips every string key below.
            if (jsonObject.has("is_system_browser")) {
                is_system_browser = jsonObject.getBoolean("is_system_browser");
            }

            // Each string key is optional: when present it replaces the field, even with an empty
            // string, and when absent the field keeps its value. Example: an object holding only
            // full_title set to "" clears full_title and leaves banner_url as it was.
            fb_messenger_uri = jsonObject.has("fb_messenger_uri") ? jsonObject.getString("fb_messenger_uri") : fb_messenger_uri;
            fb_messenger_id = jsonObject.has("fb_messenger_id") ? jsonObject.getString("fb_messenger_id") : fb_messenger_id;

            banner_url = jsonObject.has("banner_url") ? jsonObject.getString("banner_url") : banner_url;
            website_url = jsonObject.has("website_url") ? jsonObject.getString("website_url") : website_url;
            progress_downloading_message = jsonObject.has("progress_downloading_message") ? jsonObject.getString("progress_downloading_message") : progress_downloading_message;
            progress_install_message = jsonObject.has("progress_install_message") ? jsonObject.getString("progress_install_message") : progress_install_message;

            application_package_id = jsonObject.has("application_package_id") ? jsonObject.getString("application_package_id") : application_package_id;
            full_title = jsonObject.has("full_title") ? jsonObject.getString("full_title") : full_title;
            application_download_url = jsonObject.has("application_download_url") ? jsonObject.getString("application_download_url") : application_download_url;
            description = jsonObject.has("description") ? jsonObject.getString("description") : description;
            thumbnail_url = jsonObject.has("thumbnail_url") ? jsonObject.getString("thumbnail_url") : thumbnail_url;
            // Read last, so a failure on any earlier key leaves it unchanged.
            live_support_url = jsonObject.has("live_support_url") ? jsonObject.getString("live_support_url") : live_support_url;

        } catch (JSONException e) {
            // The message shows only when a context is set; the stack trace prints either way.
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * Brings back the fixed messenger defaults and empty strings, with true for is_live_support
     * and is_override and false for is_system_browser.
     */
    public static void reset() {
        //Dialog
        is_live_support = true;

        live_support_url = "";
        fb_messenger_id = "000000000000000";
        fb_messenger_uri = "fb-messenger://user/";

        is_override = true;

        is_system_browser = false;
        banner_url = "";
        website_url = "";

        progress_downloading_message = "";
        progress_install_message = "";

        application_package_id = "";
        full_title = "";
        application_download_url = "";
        description = "";
        thumbnail_url = "";
    }
}
