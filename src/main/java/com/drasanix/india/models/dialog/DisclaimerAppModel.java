/*
 * Holds the disclaimer dialog settings as static fields: whether it shows, whether approval is
 * forced, and its title and message. parsing lays values from a JSON object over the current ones,
 * skipping absent keys, and reset brings back the starting values, including a true is_override.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class DisclaimerAppModel {

    public static boolean is_disclaimer_app = true;

    //is force approve
    public static boolean is_force_approved = false;

    //Dialog Data
    public static String disclaimer_title = "";
    public static String disclaimer_message = "";

    /**
     * When a parse reads false here, later parsing calls return at once; the object that carried
     * the false is still applied in full.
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
            if (jsonObject.has("is_disclaimer_app")) {
                is_disclaimer_app = jsonObject.getBoolean("is_disclaimer_app");
            }
            if (jsonObject.has("is_force_approved")) {
                is_force_approved = jsonObject.getBoolean("is_force_approved");
            }

            disclaimer_title = jsonObject.has("disclaimer_title") ? jsonObject.getString("disclaimer_title") : disclaimer_title;
            disclaimer_message = jsonObject.has("disclaimer_message") ? jsonObject.getString("disclaimer_message") : disclaimer_message;
        } catch (JSONException e) {
            // A key of the wrong type aborts the rest of the parse, so only fields read before it
            // change; the message needs a context to show.
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public static void reset() {
        is_disclaimer_app = true;

        is_force_approved = false;

        disclaimer_title = "";
        disclaimer_message = "";
        is_override = true;
    }
}
