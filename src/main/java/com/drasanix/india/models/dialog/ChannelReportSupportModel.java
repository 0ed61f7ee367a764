/*
 * Holds channel-report settings as static fields: a switch, the report title and the addresses a
 * report goes to. parsing copies keys from a JSON object over the current values, then writes both
 * addresses through SharedPreferenceManager under fixed keys. reset restores the starting values
 * but does not touch those stored entries.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelReportSupportModel {

    //Email
    public static boolean is_channel_report = true;

    public static String cc_email_id = "";
    public static String email_id = "";
    public static String channel_report_title = "";

    /**
     * Once a parse sets this false, every later parsing call returns early until reset.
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
            if (jsonObject.has("is_channel_report")) {
                is_channel_report = jsonObject.getBoolean("is_channel_report");
            }

            // Missing keys keep the current address or title, so the addresses stored below may be
            // ones left from an earlier parse.
            cc_email_id = jsonObject.has("cc_email_id") ? jsonObject.getString("cc_email_id") : cc_email_id;
            email_id = jsonObject.has("email_id") ? jsonObject.getString("email_id") : email_id;
            channel_report_title = jsonObject.has("channel_report_title") ? jsonObject.getString("channel_report_title") : channel_report_title;

            // Runs only when every key above was read without error; a JSONException skips both
            // writes.
            SharedPreferenceManager.putString("channel_report_email_id", email_id);
            SharedPreferenceManager.putString("channel_report_cc_email_id", cc_email_id);

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public static void reset() {
        //Email
        is_channel_report = true;

        cc_email_id = "";
        email_id = "";
        channel_report_title = "";

        is_override = true;
    }
}
