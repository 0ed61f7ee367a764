/*
 * Keeps app-ad settings as static fields that parsing fills from a JSON object and reset returns
 * to their starting values. There is no override flag here, so each call with a non-null object is
 * applied.
 */
package com.drasanix.india.models.dialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAdsModel {

    /**
     * Stays null until a config sets it, and reset makes it null again, so readers must allow for
     * null.
     */
    public static String app_list_url;
    public static boolean is_popup_dialog = false;
    public static boolean is_shuffle = true;
    public static boolean is_exist_open = false;

    public static void parsing(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                if (jsonObject.has("is_popup_dialog"))
                    is_popup_dialog = jsonObject.getBoolean("is_popup_dialog");
                if (jsonObject.has("is_shuffle"))
                    is_shuffle = jsonObject.getBoolean("is_shuffle");
                if (jsonObject.has("is_exist_open"))
                    is_exist_open = jsonObject.getBoolean("is_exist_open");
                if (jsonObject.has("app_list_url")) {
                    app_list_url = jsonObject.getString("app_list_url");
                }
            }
        } catch (JSONException e) {
            // A value of the wrong type stops the parse there and leaves later keys unread; no
            // message is shown, only the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Restores the values the fields start out with.
     */
    public static void reset() {
        is_popup_dialog = false;
        app_list_url = null;
        is_shuffle = true;
        is_exist_open = false;
    }
}
