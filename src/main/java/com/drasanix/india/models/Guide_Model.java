/*
 * Holds on-screen guide settings for fifteen screen elements as static Guide_Data objects, filled
 * from a JSON configuration. The outer parsing reads the top-level object and, for each key that
 * is present, hands the nested object to that element's Guide_Data.parsing. That method copies
 * only the keys it finds, so missing keys keep earlier values or defaults. All state is static and
 * shared. Once a payload sets is_override to false, every later parsing call does nothing, because
 * nothing here sets it back.
 */
package com.drasanix.india.models;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class Guide_Model {

    /**
     * Gate for parsing; it starts true and only changes when a payload carries its own is_override
     * key.
     */
    public static boolean is_override = true;

    public static Guide_Data guide_player_selection_menu = new Guide_Data();
    public static Guide_Data guide_search_action = new Guide_Data();
    public static Guide_Data guide_navigation_drawer = new Guide_Data();
    public static Guide_Data guide_add_playlist = new Guide_Data();
    public static Guide_Data guide_add_playlist_file = new Guide_Data();
    public static Guide_Data guide_add_playlist_url = new Guide_Data();
    public static Guide_Data guide_add_playlist_qr_code = new Guide_Data();
    public static Guide_Data guide_add_playlist_web_search = new Guide_Data();
    public static Guide_Data guide_playlist_delete = new Guide_Data();
    public static Guide_Data guide_playlist_share = new Guide_Data();
    public static Guide_Data guide_playlist_qr_code_viewer = new Guide_Data();
    public static Guide_Data guide_current_iptv_adapter = new Guide_Data();
    public static Guide_Data guide_current_iptv_adapter_icon = new Guide_Data();
    public static Guide_Data guide_video_player_report_channel = new Guide_Data();
    public static Guide_Data guide_video_player_chromecast = new Guide_Data();

    /**
     * Requires a non-null object. There is no null check here, so a null argument throws a
     * NullPointerException that the JSONException handler does not catch.
     */
    public static void parsing(JSONObject jsonObject) {
        if (is_override) {
            try {

                // Read first, so a false value still lets the rest of this call apply and only
                // blocks later calls.
                if (jsonObject.has("is_override")) {
                    is_override = jsonObject.getBoolean("is_override");
                }

                // Keys are applied in this order. getJSONObject throws when a value is not an
                // object, which stops the remaining keys while those already applied stay in
                // place.
                if (jsonObject.has("guide_player_selection_menu")) {
                    guide_player_selection_menu.parsing(jsonObject.getJSONObject("guide_player_selection_menu"));
                }

                if (jsonObject.has("guide_search_action")) {
                    guide_search_action.parsing(jsonObject.getJSONObject("guide_search_action"));
                }

                if (jsonObject.has("guide_navigation_drawer")) {
                    guide_navigation_drawer.parsing(jsonObject.getJSONObject("guide_navigation_drawer"));
                }

                if (jsonObject.has("guide_add_playlist")) {
                    guide_add_playlist.parsing(jsonObject.getJSONObject("guide_add_playlist"));
                }

                if (jsonObject.has("guide_add_playlist_file")) {
                    guide_add_playlist_file.parsing(jsonObject.getJSONObject("guide_add_playlist_file"));
                }

                if (jsonObject.has("guide_add_playlist_url")) {
                    guide_add_playlist_url.parsing(jsonObject.getJSONObject("guide_add_playlist_url"));
                }

                if (jsonObject.has("guide_add_playlist_qr_code")) {
                    guide_add_playlist_qr_code.parsing(jsonObject.getJSONObject("guide_add_playlist_qr_code"));
                }

                if (jsonObject.has("guide_add_playlist_web_search")) {
                    guide_add_playlist_web_search.parsing(jsonObject.getJSONObject("guide_add_playlist_web_search"));
                }

                if (jsonObject.has("guide_playlist_delete")) {
                    guide_playlist_delete.parsing(jsonObject.getJSONObject("guide_playlist_delete"));
                }

                if (jsonObject.has("guide_playlist_share")) {
                    guide_playlist_share.parsing(jsonObject.getJSONObject("guide_playlist_share"));
                }

                if (jsonObject.has("guide_playlist_qr_code_viewer")) {
                    guide_playlist_qr_code_viewer.parsing(jsonObject.getJSONObject("guide_playlist_qr_code_viewer"));
                }

                if (jsonObject.has("guide_current_iptv_adapter")) {
                    guide_current_iptv_adapter.parsing(jsonObject.getJSONObject("guide_current_iptv_adapter"));
                }

                if (jsonObject.has("guide_current_iptv_adapter_icon")) {
                    guide_current_iptv_adapter_icon.parsing(jsonObject.getJSONObject("guide_current_iptv_adapter_icon"));
                }

                if (jsonObject.has("guide_video_player_report_channel")) {
                    guide_video_player_report_channel.parsing(jsonObject.getJSONObject("guide_video_player_report_channel"));
                }

                if (jsonObject.has("guide_video_player_chromecast")) {
                    guide_video_player_chromecast.parsing(jsonObject.getJSONObject("guide_video_player_chromecast"));
                }

            } catch (JSONException e) {
                // The toast is shown only once a base context has been stored; the stack trace is
                // printed either way.
                if (Project_Settings.base_context != null) {
                    Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Per-element guide settings; each element starts enabled, with a transparent target and an
     * empty title and description, until parsing overwrites them.
     */
    public static class Guide_Data {

        public boolean is_guide = true;
        public boolean transparentTarget = true;

        public String guide_title = "";
        public String guide_description = "";

        void Guide_Data() {

        }


        /**
         * Copies each of the four keys only when it is present. For example, an object holding
         * just guide_title changes the title and leaves the other three fields as they were.
         */
        public void parsing(JSONObject jsonObject) {
            try {

                // getBoolean throws for a value that is neither a boolean nor a true/false string.
                // The catch then skips every field after it, while fields set before it keep their
                // new values.
                if (jsonObject.has("is_guide")) {
                    this.is_guide = jsonObject.getBoolean("is_guide");
                }

                if (jsonObject.has("transparentTarget")) {
                    this.transparentTarget = jsonObject.getBoolean("transparentTarget");
                }

                this.guide_title = jsonObject.has("guide_title") ? jsonObject.getString("guide_title") : this.guide_title;
                this.guide_description = jsonObject.has("guide_description") ? jsonObject.getString("guide_description") : this.guide_description;

            } catch (JSONException e) {
                if (Project_Settings.base_context != null) {
                    Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                e.printStackTrace();
            }
        }
    }
}
