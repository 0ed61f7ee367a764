/*
 * Keeps start-up popup settings in static fields that parsing fills from a JSON object. Each
 * present key overwrites its field, absent keys leave it unchanged, and a parsed is_override of
 * false turns later parsing calls into no-ops. reset only reopens parsing and clears no field, so
 * values from earlier calls carry over into the next one.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class Start_Up_Popup_Model {

    /**
     * Starts true and is changed only by parsing, from the JSON, and by reset, which sets it back
     * to true.
     */
    private static boolean is_override = true;

    public static boolean is_start_up_popup = false;
    public static boolean is_play_in_youtube = false;
    public static boolean is_system_browser = false;
    public static boolean is_premium = false;

    /**
     * These string fields start empty and nothing here clears them again. A later JSON must name a
     * key explicitly to change it, for example "banner_url":"" to empty the banner.
     */
    public static String reminder_code = "";
    public static String mode = "";
    public static String thumbnail_url = "";
    public static String  referral_code = "";
    public static String  youtube_video_id = "";
    public static String  stream_video_url = "";
    public static String  website_url = "";
    public static String  application_package_id = "";
    public static String  application_download_url = "";
    public static String  application_fileName = "";
    public static String  progress_downloading_message = "";
    public static String  progress_install_message = "";
    public static String  banner_url = "";
    public static String  full_title = "";
    public static String  description = "";

    /**
     * Reads keys one by one in this order, and the first value that getBoolean cannot convert
     * throws. For example, a bad is_premium leaves reminder_code through description as they were,
     * while is_override, is_start_up_popup, is_play_in_youtube and is_system_browser keep their
     * new values.
     */
    public static void parsing(JSONObject jsonObject){
        if (jsonObject!=null && is_override) {
            try {
                is_override =                   jsonObject.has("is_override") ? jsonObject.getBoolean("is_override") : is_override;
                is_start_up_popup =             jsonObject.has("is_start_up_popup") ? jsonObject.getBoolean("is_start_up_popup") : is_start_up_popup;
                is_play_in_youtube =            jsonObject.has("is_play_in_youtube") ? jsonObject.getBoolean("is_play_in_youtube") : is_play_in_youtube;
                is_system_browser =             jsonObject.has("is_system_browser") ? jsonObject.getBoolean("is_system_browser") : is_system_browser;
                is_premium =                    jsonObject.has("is_premium") ? jsonObject.getBoolean("is_premium") : is_premium;
                reminder_code =                 jsonObject.has("reminder_code") ? jsonObject.getString("reminder_code") : reminder_code;
                mode =                          jsonObject.has("mode") ? jsonObject.getString("mode") : mode;
                thumbnail_url =                 jsonObject.has("thumbnail_url") ? jsonObject.getString("thumbnail_url") : thumbnail_url;
                referral_code =                 jsonObject.has("referral_code") ? jsonObject.getString("referral_code") : referral_code;
                youtube_video_id =              jsonObject.has("youtube_video_id") ? jsonObject.getString("youtube_video_id") : youtube_video_id;
                stream_video_url =              jsonObject.has("stream_video_url") ? jsonObject.getString("stream_video_url") : stream_video_url;
                website_url =                   jsonObject.has("website_url") ? jsonObject.getString("website_url") : website_url;
                application_package_id =        jsonObject.has("application_package_id") ? jsonObject.getString("application_package_id") : application_package_id;
                application_download_url =      jsonObject.has("application_download_url") ? jsonObject.getString("application_download_url") : application_download_url;
                application_fileName =          jsonObject.has("application_fileName") ? jsonObject.getString("application_fileName") : application_fileName;
                progress_downloading_message =  jsonObject.has("progress_downloading_message") ? jsonObject.getString("progress_downloading_message") : progress_downloading_message;
                progress_install_message =      jsonObject.has("progress_install_message") ? jsonObject.getString("progress_install_message") : progress_install_message;
                banner_url =                    jsonObject.has("banner_url") ? jsonObject.getString("banner_url") : banner_url;
                full_title =                    jsonObject.has("full_title") ? jsonObject.getString("full_title") : full_title;
                description =                   jsonObject.has("description") ? jsonObject.getString("description") : description;
            } catch (JSONException e) {
                // Shows the exception text only when a base context exists. The catch then
                // swallows the error, so the caller gets no other signal.
                if(Project_Settings.base_context != null)
                    Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets only the lock. After this, parsing accepts a new object but merges it into whatever
     * the fields already hold.
     */
    public static void reset(){
        is_override = true;
    }
}
