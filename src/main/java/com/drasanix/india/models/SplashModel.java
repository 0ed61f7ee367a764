/*
 * Keeps the version and registration details from a JSON configuration in static fields and saves
 * both through SharedPreferenceManager after each successful read. parsing runs only for a
 * non-null object while is_override is true. reset clears both strings and re-enables parsing.
 */
package com.drasanix.india.models;

import android.widget.Toast;

import com.drasanix.india.manager.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashModel {

    public static boolean is_override = true;
    public static String registration_detail = "";
    public static String version_detail = "";

    public static void parsing(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (is_override) {
                try {

                    if (jsonObject.has("is_override")) {
                        is_override = jsonObject.getBoolean("is_override");
                    }

                    // Both keys are required: getString throws when one is missing, so neither
                    // value is saved. If only registration_detail is missing, version_detail has
                    // already changed in memory but is not stored.
                    version_detail = jsonObject.getString("version_detail");
                    registration_detail = jsonObject.getString("registration_detail");

                    SharedPreferenceManager.putString("registration_detail", registration_detail);
                    SharedPreferenceManager.putString("version_detail", version_detail);

                } catch (JSONException e) {
                    if (Project_Settings.base_context != null) {
                        Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    public static void reset() {
        registration_detail = "";
        version_detail = "";
        is_override = true;
    }
}
