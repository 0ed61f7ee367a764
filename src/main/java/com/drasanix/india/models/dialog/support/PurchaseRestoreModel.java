/*
 * Keeps the text and banner for a purchase-restore dialog, filled from JSON by parsing and cleared
 * by reset. is_Restored is a plain shared flag that neither method reads or writes, so it keeps
 * its value across reset.
 */
package com.drasanix.india.models.dialog.support;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRestoreModel {

    public static String purchase_restore_title = "";
    public static String purchase_restore_banner_url = "";
    public static String purchase_restore_message = "";
    public static String purchase_restore_success = "";

    public static boolean is_Restored = false;

    private static boolean is_override = true;

    public static void reset() {
        purchase_restore_title = "";
        purchase_restore_banner_url = "";
        purchase_restore_message = "";
        purchase_restore_success = "";

        is_override = true;
    }

    public static void parsing(JSONObject data) {
        if (data == null) return;

        if (!is_override) return;

        try {
            //Global Settings
            if (data.has("is_override")) {
                is_override = data.getBoolean("is_override");
            }
            // All four keys are required: the first missing one throws, leaving that field and the
            // ones after it at their previous values while earlier ones keep the new text.
            purchase_restore_title =  data.getString("purchase_restore_title");
            purchase_restore_banner_url =  data.getString("purchase_restore_banner_url");
            purchase_restore_message =  data.getString("purchase_restore_message");
            purchase_restore_success =  data.getString("purchase_restore_success");

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }
}
