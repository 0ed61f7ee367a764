/*
 * Holds error-report settings as static fields: a switch and the main and copy addresses. parsing
 * reads them from a JSON object and writes both addresses through SharedPreferenceManager. reset
 * restores the starting values without clearing the stored entries.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReportSupportModel {

    //Email
    public static boolean is_error_report = true;

    public static String cc_email_id = "";
    public static String email_id = "";

    /**
     * Once parsed false, later parsing calls return early until reset.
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
            if (jsonObject.has("is_error_report")) {
                is_error_report = jsonObject.getBoolean("is_error_report");
            }

            // Both keys are required: getString throws on a missing one, the catch shows the
            // message, and neither address is stored. Example: an object with email_id but no
            // cc_email_id throws here first, so both fields stay unchanged.
            cc_email_id = jsonObject.getString("cc_email_id");
            email_id = jsonObject.getString("email_id");

            SharedPreferenceManager.putString("error_report_email_id", email_id);
            SharedPreferenceManager.putString("error_report_cc_email_id", cc_email_id);

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public static void reset() {
        //Email
        is_error_report = true;

        cc_email_id = "";
        email_id = "";

        is_override = true;
    }
}
