/*
 * Holds feedback settings as static fields: a switch, the main and copy addresses, and the email
 * and dialog texts. parsing reads them all from a JSON object and then writes the two addresses
 * through SharedPreferenceManager. reset restores empty strings and true flags but leaves the
 * stored entries as they are.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSupportModel {

    //Email
    public static boolean is_feedback = true;

    public static String cc_email_id = "";
    public static String email_id = "";

    //Dialog
    public static String email_message = "";
    public static String email_subject = "";
    public static String feedback_title = "";
    public static String feedback_message = "";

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
            if (jsonObject.has("is_feedback")) {
                is_feedback = jsonObject.getBoolean("is_feedback");
            }

            // All six text keys are required and read in order; the first missing one throws, so
            // earlier fields keep their new values, later ones stay old, and nothing is stored.
            cc_email_id = jsonObject.getString("cc_email_id");
            email_id = jsonObject.getString("email_id");

            email_message = jsonObject.getString("email_message");
            email_subject = jsonObject.getString("email_subject");
            // Example: with every key but feedback_title, the addresses, email_message and
            // email_subject update, both dialog texts stay as before, and no address is written.
            feedback_title = jsonObject.getString("feedback_title");
            feedback_message = jsonObject.getString("feedback_message");

            SharedPreferenceManager.putString("feedback_email_id", email_id);
            SharedPreferenceManager.putString("feedback_cc_email_id", cc_email_id);

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public static void reset() {
        //Email
        is_feedback = true;

        cc_email_id = "";
        email_id = "";

        //Dialog
        email_message = "";
        email_subject = "";
        feedback_title = "";
        feedback_message = "";

        is_override = true;
    }
}
