/*
 * Holds the more-apps dialog switch, developer id and URL as static fields. parsing reads them
 * from a JSON object, and reset restores empty strings and true flags.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsModel {

    //Dialog
    public static boolean is_more_app = true;
    public static String developer_id = "";
    public static String more_app_url = "";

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
            if (jsonObject.has("is_more_app")) {
                is_more_app = jsonObject.getBoolean("is_more_app");
            }

            // Both keys are required; a missing developer_id changes neither field, while a
            // missing more_app_url lets developer_id alone be replaced.
            developer_id = jsonObject.getString("developer_id");
            more_app_url = jsonObject.getString("more_app_url");
        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                // Here a parse error shows a message only in debug mode; otherwise only the stack
                // trace prints.
                if (Project_Settings.isDebugMode) {
                    Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            e.printStackTrace();
        }
    }

    public static void reset() {
        //Dialog
        is_more_app = true;
        developer_id = "";
        more_app_url = "";

        is_override = true;
    }
}
