/*
 * Holds user-community settings in static fields that parsing fills from a JSON object. Each
 * present key overwrites its field, absent keys keep their value, and a parsed is_override of
 * false makes later parsing calls do nothing. Because is_override is public, other code can also
 * lock or reopen parsing directly. reset assigns a fixed set of values and reopens parsing.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCommunityModel {
    /**
     * Public, unlike the private gate a reader might expect, so code outside this class can change
     * it without calling reset.
     */
    public static boolean is_override = true;

    /**
     * Starts false, but reset sets it to true, so its value after reset differs from the declared
     * one.
     */
    public static boolean is_User_Community_Support = false;
    public static String tg_messenger_id = "YOUR_TG_INVITE_ID";
    public static String tg_messenger_id1 = "YOUR_TG_INVITE_ID_1";
    public static String tg_messenger_uri = "https://t.me/joinchat/";
    public static String tg_messenger_uri1 = "tg://resolve?domain=";
    /**
     * Starts with a package id, but reset sets it to "", so the two states give different values.
     */
    public static String application_package_id = "org.telegram.messenger";
    public static String user_community_url = "";
    public static String banner_url = "";
    public static String website_url = "";
    public static String progress_downloading_message = "";
    public static String progress_install_message = "";
    public static String full_title = "";
    public static String description = "";
    public static String application_download_url = "";
    public static String thumbnail_url = "";
    public static boolean is_system_browser = false;

    public static void parsing(JSONObject jsonObject){
        if (jsonObject!=null && is_override) {
            try {
                is_override =                   jsonObject.has("is_override") ? jsonObject.getBoolean("is_override") : is_override;
                is_User_Community_Support =     jsonObject.has("is_User_Community_Support") ? jsonObject.getBoolean("is_User_Community_Support") : is_User_Community_Support;
                is_system_browser =             jsonObject.has("is_system_browser") ? jsonObject.getBoolean("is_system_browser") : is_system_browser;
                tg_messenger_uri =              jsonObject.has("tg_messenger_uri") ? jsonObject.getString("tg_messenger_uri") : tg_messenger_uri;
                tg_messenger_id =               jsonObject.has("tg_messenger_id") ? jsonObject.getString("tg_messenger_id") : tg_messenger_id;
                banner_url =                    jsonObject.has("banner_url") ? jsonObject.getString("banner_url") : banner_url;
                website_url =                   jsonObject.has("website_url") ? jsonObject.getString("website_url") : website_url;
                progress_downloading_message =  jsonObject.has("progress_downloading_message") ? jsonObject.getString("progress_downloading_message") : progress_downloading_message;
                progress_install_message =      jsonObject.has("progress_install_message") ? jsonObject.getString("progress_install_message") : progress_install_message;
                application_package_id =        jsonObject.has("application_package_id") ? jsonObject.getString("application_package_id") : application_package_id;
                full_title =                    jsonObject.has("full_title") ? jsonObject.getString("full_title") : full_title;
                application_download_url =      jsonObject.has("application_download_url") ? jsonObject.getString("application_download_url") : application_download_url;
                description =                   jsonObject.has("description") ? jsonObject.getString("description") : description;
                thumbnail_url =                 jsonObject.has("thumbnail_url") ? jsonObject.getString("thumbnail_url") : thumbnail_url;
                user_community_url =                 jsonObject.has("user_community_url") ? jsonObject.getString("user_community_url") : user_community_url;

            } catch (JSONException e) {
                // The Toast needs a base context and is skipped without one. The stack trace
                // prints regardless.
                if(Project_Settings.base_context != null) Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * tg_messenger_id and tg_messenger_uri return to their declared text, and the other strings
     * become empty. tg_messenger_id1 and tg_messenger_uri1 are left as they are.
     */
    public static void reset(){
        is_User_Community_Support = true;
        user_community_url = "";
        tg_messenger_id = "YOUR_TG_INVITE_ID";
        tg_messenger_uri = "https://t.me/joinchat/";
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
