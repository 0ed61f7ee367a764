/*
 * Stores app-sharing settings in static fields. parsing fills them from JSON, reset clears them,
 * and a parsed is_override of false blocks further parsing until reset.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAppModel {

    private static boolean is_override = true;

    public static boolean is_share_app = true;
    public static String share_message_app = "";
    public static String share_message_iptv = "";
    public static String share_message_link = "";

    public static void parsing(JSONObject jsonObject){
        if (jsonObject!=null && is_override) {
            try {
                is_override =                   jsonObject.has("is_override") ? jsonObject.getBoolean("is_override") : is_override;
                is_share_app =                  jsonObject.has("is_share_app") ? jsonObject.getBoolean("is_share_app") : is_share_app;
                // Unlike the two flags, the three messages are read without a has check, so a
                // missing key throws JSONException. In that case is_override and is_share_app may
                // already be updated while this message and the later ones keep their old values.
                share_message_app =             jsonObject.getString("share_message_app");
                share_message_iptv =            jsonObject.getString("share_message_iptv");
                share_message_link =            jsonObject.getString("share_message_link");

            } catch (JSONException e) {
                if(Project_Settings.base_context != null)
                    Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts every field back to its declared value and reopens parsing.
     */
    public static void reset(){
        is_share_app = true;
        share_message_app = "";
        share_message_iptv = "";
        share_message_link = "";

        is_override = true;
    }
}
