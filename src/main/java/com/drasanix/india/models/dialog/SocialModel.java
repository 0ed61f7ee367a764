/*
 * Holds social-link settings in static fields shared by all callers. parsing copies each key
 * present in the JSON over its field and keeps the current value for absent keys, while reset puts
 * every field back to its declared value. When a parsed object carries is_override false, that
 * call still applies in full, but every later parsing call is skipped until reset.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialModel {

    /**
     * Private lock flag: only parsing can clear it and only reset can set it back, so other code
     * cannot reopen parsing any other way.
     */
    private static boolean is_override = true;

    public static boolean is_social = true;
    public static String social_title = "";
    public static String social_message = "";
    public static String facebook_page_url = "";
    public static String facebook_url = "";
    public static String telegram_url = "";
    public static String instagram_url = "";
    public static String twitter_url = "";
    public static String youtube_url = "";
    public static String google_plus_url = "";
    public static String linkedin_page_url = "";
    public static String linkedin_url = "";

    /**
     * A value getBoolean cannot read as a boolean ends the call at that key with a Toast and a
     * stack trace, and keys already copied stay applied. Example: {"is_social":false} sets
     * is_social to false and leaves every URL as it was.
     */
    public static void parsing(JSONObject jsonObject){
        if (jsonObject!=null && is_override) {
            try {
                is_override =                   jsonObject.has("is_override") ? jsonObject.getBoolean("is_override") : is_override;
                is_social =                     jsonObject.has("is_social") ? jsonObject.getBoolean("is_social") : is_social;
                social_title =                  jsonObject.has("social_title") ? jsonObject.getString("social_title") : social_title;
                social_message =                jsonObject.has("social_message") ? jsonObject.getString("social_message") : social_message;
                facebook_page_url =             jsonObject.has("facebook_page_url") ? jsonObject.getString("facebook_page_url") : facebook_page_url;
                facebook_url =                  jsonObject.has("facebook_url") ? jsonObject.getString("facebook_url") : facebook_url;
                telegram_url =                  jsonObject.has("telegram_url") ? jsonObject.getString("telegram_url") : telegram_url;
                instagram_url =                 jsonObject.has("instagram_url") ? jsonObject.getString("instagram_url") : instagram_url;
                twitter_url =                   jsonObject.has("twitter_url") ? jsonObject.getString("twitter_url") : twitter_url;
                youtube_url =                   jsonObject.has("youtube_url") ? jsonObject.getString("youtube_url") : youtube_url;
                google_plus_url =               jsonObject.has("google_plus_url") ? jsonObject.getString("google_plus_url") : google_plus_url;
                linkedin_page_url =             jsonObject.has("linkedin_page_url") ? jsonObject.getString("linkedin_page_url") : linkedin_page_url;
                linkedin_url =                  jsonObject.has("linkedin_url") ? jsonObject.getString("linkedin_url") : linkedin_url;

            } catch (JSONException e) {
                // The Toast appears only when Project_Settings has a base context, and the stack
                // trace prints either way.
                if(Project_Settings.base_context != null)
                    Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Also sets is_override back to true, so the next parsing call applies even if an earlier
     * object locked it.
     */
    public static void reset(){
        is_social = true;
        social_title = "";
        social_message = "";
        facebook_page_url = "";
        facebook_url = "";
        telegram_url = "";
        instagram_url = "";
        twitter_url = "";
        youtube_url = "";
        google_plus_url = "";
        linkedin_page_url = "";
        linkedin_url = "";

        is_override = true;
    }
}
