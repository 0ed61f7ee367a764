/*
 * Static playlist-screen settings filled from a JSON configuration: a help message, a web-search
 * value, a default playlist URL and a system-browser flag. parsing copies present keys over the
 * current values, but only while is_override is true, and ignores a null object. reset clears the
 * three strings and sets both flags back to true, so the next parsing call is applied.
 */
package com.drasanix.india.models;

import android.widget.Toast;

import com.drasanix.india.models.ads.Admob_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistDetailModel {

    public static boolean is_override = true;
    public static boolean is_system_browser = true;

    public static String playlist_message = "Please contact your IPTV provider to get JSON, M3U, M3U8, PLS, RUTU or XSPF playlist with TV Channels";
    public static String playlist_web_search = "";
    public static String default_playlist_url = "";


    public static void parsing(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (is_override) {
                try {

                    if (jsonObject.has("is_override")) {
                        is_override = jsonObject.getBoolean("is_override");
                    }

                    if (jsonObject.has("is_system_browser")) {
                        is_system_browser = jsonObject.getBoolean("is_system_browser");
                    }

                    // Missing keys keep the current value rather than falling back to the initial
                    // one.
                    playlist_message = jsonObject.has("playlist_message") ? jsonObject.getString("playlist_message") : playlist_message;
                    playlist_web_search = jsonObject.has("playlist_web_search") ? jsonObject.getString("playlist_web_search") : playlist_web_search;
                    default_playlist_url = jsonObject.has("default_playlist_url") ? jsonObject.getString("default_playlist_url") : default_playlist_url;

                    // The fallback is the default_playlist_url just read. So when the app version
                    // code is 36 and this key is absent, the URL stays unchanged; with any other
                    // version code this key has no effect.
                    String default_playlist_url_fake = jsonObject.has("default_playlist_url_fake") ? jsonObject.getString("default_playlist_url_fake") : default_playlist_url;
                    default_playlist_url = Admob_Settings.app_version_code == 36 ? default_playlist_url_fake : default_playlist_url;

                    // Restores the built-in text when the payload blanks the message or reset left
                    // it empty. For example, reset followed by a payload without playlist_message
                    // ends with the built-in text.
                    if (playlist_message == null || playlist_message.equalsIgnoreCase("")) {
                        playlist_message = "Please contact your IPTV provider to get JSON, M3U, M3U8, PLS, RUTU or XSPF playlist with TV Channels";
                    }

                } catch (JSONException e) {
                    if (Project_Settings.base_context != null) {
                        Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    public static void reset() {
        playlist_message = "";
        playlist_web_search = "";
        default_playlist_url = "";

        is_override = true;
        is_system_browser = true;
    }
}
