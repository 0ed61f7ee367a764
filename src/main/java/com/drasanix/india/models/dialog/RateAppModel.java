/*
 * Holds the rate-app switch, package id, message and store URL as static fields. parsing reads
 * them from a JSON object, building a market details URI when rate_app_url is empty, and reset
 * restores empty strings and true flags.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class RateAppModel {

    //Dialog
    public static boolean is_rate_app = true;
    public static String package_id = "";
    public static String rate_app_url = "";
    public static String rate_message = "";

    /**
     * A parsed false blocks later parsing calls until reset.
     */
    private static boolean is_override = true;

    public static void parsing(JSONObject jsonObject) {
        if (jsonObject == null || !is_override) {
            return;
        }
        try {
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }
            if (jsonObject.has("is_rate_app")) {
                is_rate_app = jsonObject.getBoolean("is_rate_app");
            }

            // All three keys are required and read in order; a missing one throws, so later fields
            // keep old values and the URL fallback below does not run.
            package_id = jsonObject.getString("package_id");
            rate_message = jsonObject.getString("rate_message");
            rate_app_url = jsonObject.getString("rate_app_url");
            rate_app_url = rate_app_url.equalsIgnoreCase("") ? ("market://details?id=" + package_id) : rate_app_url;
        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public static void reset() {
        //Dialog
        is_rate_app = true;
        rate_message = "";
        package_id = "";
        rate_app_url = "";
        is_override = true;
    }
}
