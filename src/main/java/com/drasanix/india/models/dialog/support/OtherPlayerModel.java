/*
 * Stores settings for an alternate player dialog plus integer ids for the player kinds, with
 * CURRENT_PLAYER naming the one in use. parsing reads all five strings as required keys, behind
 * the same is_override gate used by the other dialog models.
 */
package com.drasanix.india.models.dialog.support;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherPlayerModel {

    /**
     * Player ids run from 1 to 5; CURRENT_PLAYER starts at ANDROID_PLAYER (2), and reset leaves it
     * unchanged.
     */
    public final static int SMART_PLAYER = 1;
    public final static int ANDROID_PLAYER = 2;
    public final static int WEB_PLAYER = 3;
    public final static int OTHER_PLAYER = 4;
    public final static int TEST_PLAYER = 5;
    public static int CURRENT_PLAYER = ANDROID_PLAYER;

    public static String other_player_title = "";
    public static String inapp_other_player_sku = "";
    public static String inapp_other_player_message = "";
    public static String other_player_banner_url = "";
    public static String success_other_player_message = "";

    private static boolean is_override = true;

    public static void reset() {
        other_player_title = "";
        inapp_other_player_sku = "";
        inapp_other_player_message = "";
        other_player_banner_url = "";
        success_other_player_message = "";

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
            // No has() check here, so getString throws on a missing key: a payload without
            // inapp_other_player_message updates the title and sku, then jumps to the catch and
            // leaves the other three fields as they were.
            other_player_title =  data.getString("other_player_title");
            inapp_other_player_sku =  data.getString("inapp_other_player_sku");
            inapp_other_player_message =  data.getString("inapp_other_player_message");
            other_player_banner_url =  data.getString("other_player_banner_url");
            success_other_player_message =  data.getString("success_other_player_message");

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }
}
