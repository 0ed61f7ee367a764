/*
 * Holds the title, product sku, messages and banner for a remove-ads purchase dialog. parsing
 * copies them from JSON under the is_override gate, and reset empties them and reopens the gate.
 */
package com.drasanix.india.models.dialog.support;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveAdsModel {

    public static String remove_ads_title = "";
    public static String inapp_remove_ads_sku = "";
    public static String inapp_remove_ads_message = "";
    public static String remove_ads_banner_url = "";
    public static String success_remove_ads_message = "";

    private static boolean is_override = true;

    public static void reset() {
        remove_ads_title = "";
        inapp_remove_ads_message = "";
        inapp_remove_ads_sku = "";
        remove_ads_banner_url = "";
        success_remove_ads_message = "";

        is_override = true;
    }

    public static void parsing(JSONObject data) {
        if (data == null) return;

        // After a payload sets is_override to false, this return makes every later call a no-op
        // until reset.
        if (!is_override) return;

        try {
            //Global Settings
            if (data.has("is_override")) {
                is_override = data.getBoolean("is_override");
            }
            // Each key is required; a missing one throws JSONException, which keeps the
            // assignments already made in this call, skips the later ones, and shows a toast only
            // when base_context is set.
            remove_ads_title =  data.getString("remove_ads_title");
            inapp_remove_ads_sku =  data.getString("inapp_remove_ads_sku");
            inapp_remove_ads_message =  data.getString("inapp_remove_ads_message");
            remove_ads_banner_url =  data.getString("remove_ads_banner_url");
            success_remove_ads_message =  data.getString("success_remove_ads_message");

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }
}
