/*
 * Holds the exit dialog title and message as static fields, starting with built-in English text.
 * parsing replaces both from a JSON object, and reset brings back the built-in text and a true
 * is_override.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitModel {

    //Dialog Data
    public static String exit_title = "Exit";
    public static String exit_message = "Do you want to exit from App?";

    /**
     * A parsed false makes later calls return early until reset.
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
            // Both keys are required; if exit_title is missing nothing changes, and if only
            // exit_message is missing the title is replaced alone.
            exit_title = jsonObject.getString("exit_title");
            exit_message = jsonObject.getString("exit_message");
        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public static void reset() {
        exit_title = "Exit";
        exit_message = "Do you want to exit from App?";
        is_override = true;
    }
}
