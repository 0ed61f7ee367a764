/*
 * Holds redirect settings in static fields, so every caller reads one shared copy. parsing fills
 * them from a JSON object, and reset clears them. Each key present in the JSON replaces its field,
 * and a missing key keeps the field's current value. A parsed is_override of false blocks later
 * parsing calls until reset runs. isDetailsOK then decides whether the stored values are complete
 * enough to use.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectAppModel {

    /**
     * Parsing gate that starts true. Once a parsed object sets it false, every later parsing call
     * does nothing until reset sets it true again.
     */
    private static boolean is_override = true;

    public static Boolean is_popup_dialog = false;
    public static Boolean is_update_require = false;
    public static String package_id="";
    public static String download_url="";
    public static String website_url="";
    public static Boolean is_system_browser = false;
    public static int updated_version_code=0;
    public static String title = "";
    public static String filename = "";
    public static String default_message = "";
    public static String log_message = "";
    public static String downloading_message = "";
    public static String installing_message = "";

    /**
     * Copies each known key over its field in the order written. A value that getBoolean or getInt
     * cannot convert throws, which skips the remaining assignments while earlier ones stay
     * applied. Example: {"is_override":false,"title":"A"} stores title A and locks, so a following
     * call carrying "title":"B" still leaves A.
     */
    public static void parsing(JSONObject jsonObject){
        if (jsonObject!=null && is_override) {
            try {
                is_override =                   jsonObject.has("is_override") ? jsonObject.getBoolean("is_override") : is_override;
                is_popup_dialog =               jsonObject.has("is_popup_dialog") ? jsonObject.getBoolean("is_popup_dialog") : is_popup_dialog;
                is_update_require =             jsonObject.has("is_update_require") ? jsonObject.getBoolean("is_update_require") : is_update_require;
                is_system_browser =             jsonObject.has("is_system_browser") ? jsonObject.getBoolean("is_system_browser") : is_system_browser;
                package_id =                    jsonObject.has("package_id") ? jsonObject.getString("package_id") : package_id;
                download_url =                  jsonObject.has("download_url") ? jsonObject.getString("download_url") : download_url;
                website_url =                   jsonObject.has("website_url") ? jsonObject.getString("website_url") : website_url ;

                // no website given: fall back to the store page of the package
                website_url = website_url.equalsIgnoreCase("") ? "market://details?id=" + package_id : website_url;

                // A value getInt cannot read as a number throws here, leaving this field and every
                // later one unchanged.
                updated_version_code =          jsonObject.has("updated_version_code") ? jsonObject.getInt("updated_version_code") :  updated_version_code;
                title =                         jsonObject.has("title") ? jsonObject.getString("title") : title;
                filename =                      jsonObject.has("filename") ? jsonObject.getString("filename") : filename;
                default_message =               jsonObject.has("default_message") ? jsonObject.getString("default_message") : default_message;
                log_message =                   jsonObject.has("log_message") ? jsonObject.getString("log_message") : log_message;
                // The JSON keys for the two progress texts differ from the field names:
                // progress_downloading_message and progress_install_message.
                downloading_message =           jsonObject.has("progress_downloading_message") ? jsonObject.getString("progress_downloading_message") : downloading_message;
                installing_message =            jsonObject.has("progress_install_message") ? jsonObject.getString("progress_install_message") : installing_message;
            } catch (JSONException e) {
                // The Toast appears only when a base context is set, and the stack trace prints
                // either way. Fields written before the failing key, possibly including
                // is_override, keep their new values.
                if(Project_Settings.base_context != null) Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when package_id is non-empty and title, filename, log_message, downloading_message
     * and installing_message are all non-empty. At least one of download_url and website_url must
     * also be non-empty. default_message and updated_version_code are not checked. Once parsing
     * has passed the fallback, website_url is never empty, so the URL test can then only fail
     * before any parsing or after reset.
     */
    public static boolean isDetailsOK(){
        if (package_id!=null && !package_id.equalsIgnoreCase("")){
            if ((download_url==null || download_url.equalsIgnoreCase("")) && (website_url==null || website_url.equalsIgnoreCase("")) ) return false;
            if (title==null || title.equalsIgnoreCase("")) return false;
            if (filename==null || filename.equalsIgnoreCase("")) return false;
            if (log_message==null || log_message.equalsIgnoreCase("")) return false;
            if (downloading_message==null || downloading_message.equalsIgnoreCase("")) return false;
            if (installing_message==null || installing_message.equalsIgnoreCase("")) return false;
        }else {
            return false;
        }
        return true;
    }

    /**
     * Puts every field back to its declared value and reopens parsing.
     */
    public static void reset(){
        is_override = true;

        is_popup_dialog = false;
        is_update_require = false;
        package_id="";
        download_url="";
        website_url="";
        is_system_browser = false;
        updated_version_code=0;
        title = "";
        filename = "";
        default_message = "";
        log_message = "";
        downloading_message = "";
        installing_message = "";
    }
}
