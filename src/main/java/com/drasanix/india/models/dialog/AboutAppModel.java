/*
 * Holds the about-app dialog settings as static fields shared across the app. parsing lays values
 * from a JSON object over the current ones, and reset restores the starting values. A false
 * is_override read by one parse blocks every later parse until reset runs.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutAppModel {

    public static boolean is_about_app = true;

    //Dialog Data
    public static String about_title = "";
    public static String about_message = "";

    /**
     * Once false, parsing returns at once; only reset sets it true again.
     */
    private static boolean is_override = true;

    public static void parsing(JSONObject jsonObject) {
        if (jsonObject == null || !is_override) {
            return;
        }
        try {
            // A false read here still lets the rest of this same object apply; only later calls
            // are skipped.
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }
            if (jsonObject.has("is_about_app")) {
                is_about_app = jsonObject.getBoolean("is_about_app");
            }

            // An absent key leaves its text unchanged.
            about_title = jsonObject.has("about_title") ? jsonObject.getString("about_title") : about_title;
            about_message = jsonObject.has("about_message") ? jsonObject.getString("about_message") : about_message;
        } catch (JSONException e) {
            // A key of the wrong type stops the parse there, so fields read before it keep their
            // new values and the rest keep the old.
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public static void reset() {
        is_about_app = true;

        about_title = "";
        about_message = "";
        is_override = true;
    }
}
