/*
 * Holds the official-website switch, address and browser choice as static fields. parsing overlays
 * them from a JSON object, and reset brings back an empty address, true switches and a false
 * browser flag.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialWebsiteModel {

    public static boolean is_official_website = true;
    public static String official_website = "";

    /**
     * Public, so other code can stop or allow parsing as well as a parsed false; once false,
     * parsing returns at once until reset.
     */
    public static boolean is_override = true;

    public static boolean is_system_browser = false;

    public static void parsing(JSONObject jsonObject) {
        if (jsonObject == null || !is_override) {
            return;
        }
        try {
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }
            if (jsonObject.has("is_official_website")) {
                is_official_website = jsonObject.getBoolean("is_official_website");
            }
            if (jsonObject.has("is_system_browser")) {
                is_system_browser = jsonObject.getBoolean("is_system_browser");
            }

            // Required key: when missing, getString throws after the three flags have already been
            // updated, so the address keeps its old value and a message shows if a context exists.
            official_website = jsonObject.getString("official_website");

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public static void reset() {

        is_official_website = true;
        official_website = "";

        is_override = true;
        is_system_browser = false;
    }
}
