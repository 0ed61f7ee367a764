/*
 * Holds the trial-version overlay settings for the video player: a trial flag, colors, top and
 * bottom text and a height. parsing merges them from JSON under the is_override gate, which a
 * payload can close and only reset reopens; absent keys keep their current values.
 */
package com.drasanix.india.models.stream;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class Video_Player_Settings_Model {

    public static boolean is_override = true;

    public static boolean is_trial_version = true;

    public static String trial_version_bg_color = "";
    public static String trial_version_text_color = "";
    public static String trial_version_top_text = "";
    public static String trial_version_bottom_text = "";
    public static float trial_version_height = 0f;


    public static void reset() {
        is_override = true;
        is_trial_version = true;
        trial_version_bg_color = "";
        trial_version_text_color = "";
        trial_version_top_text = "";
        trial_version_bottom_text = "";
        trial_version_height = 0f;
    }

    public static void parsing(JSONObject data) {
        if (data == null) return;

        if (!is_override) return;

        try {
            //Global Settings
            if (data.has("is_override")) {
                // Read before the other keys so a payload that sets false still applies its own
                // values; later calls are then skipped.
                is_override = data.getBoolean("is_override");
            }
            if (data.has("is_trial_version")) {
                is_trial_version = data.getBoolean("is_trial_version");
            }
            trial_version_bg_color = data.has("trial_version_bg_color") ? data.getString("trial_version_bg_color") : trial_version_bg_color;
            trial_version_text_color = data.has("trial_version_text_color") ? data.getString("trial_version_text_color") : trial_version_text_color;
            trial_version_top_text = data.has("trial_version_top_text") ? data.getString("trial_version_top_text") : trial_version_top_text;
            trial_version_bottom_text = data.has("trial_version_bottom_text") ? data.getString("trial_version_bottom_text") : trial_version_bottom_text;
            // getInt feeds a float field, so a fractional height such as 12.7 is cut to 12 and
            // stored as 12.0 after the ternary promotes the int to float.
            trial_version_height = data.has("trial_version_height") ? data.getInt("trial_version_height") : trial_version_height;

        } catch (JSONException e) {
            // A malformed value, such as a non-boolean is_trial_version, abandons the remaining
            // keys while earlier assignments stay.
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }
}
