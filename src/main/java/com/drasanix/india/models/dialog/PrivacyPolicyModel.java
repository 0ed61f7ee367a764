/*
 * Holds the privacy-policy switch, the policy address and the browser choice as static fields,
 * filled from a JSON object by parsing and restored by reset.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyModel {

    public static boolean is_privacy_policy = true;
    public static String privacy_policy = "";

    /**
     * Public and shared; once false, whether set by a parse or by other code, parsing returns at
     * once until reset.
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
            if (jsonObject.has("is_privacy_policy")) {
                is_privacy_policy = jsonObject.getBoolean("is_privacy_policy");
            }
            if (jsonObject.has("is_system_browser")) {
                is_system_browser = jsonObject.getBoolean("is_system_browser");
            }

            // Required: with no privacy_policy key the flags above are already applied but the
            // address keeps its previous value, and the catch shows the message when a context
            // exists.
            privacy_policy = jsonObject.getString("privacy_policy");

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * Restores an empty address, true for both switches and false for the browser flag.
     */
    public static void reset() {

        is_privacy_policy = true;
        privacy_policy = "";

        is_override = true;
        is_system_browser = false;
    }
}
