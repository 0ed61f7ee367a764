package com.drasanix.india.models;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class Guide_Model {

    /**
     * Once a parsed payload sets this to false, later parsing() calls return without touching any
     * guide, so the first false value sticks for the process.
     */
    public static boolean is_override = true;

    /**
     * Each field is a shared instance that is updated in place by parsing(), so holders of a
     * reference see new values without re-reading the field.
     */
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
     * Every key is optional: a missing key leaves that guide with its current values. A null
     * jsonObject is not checked here and would fail on the first has() call.
     */
    public static void parsing(JSONObject jsonObject) {
        if (is_override) {
            try {

                // This is read before the guides, so a payload that turns overriding off still
                // applies its own guide entries this one time.
                if (jsonObject.has("is_override")) {
                    is_override = jsonObject.getBoolean("is_override");
                }

                // The pattern repeats for every guide: look up the key, then merge its object into
                // the existing instance. A key whose value is not an object throws JSONException.
                if (jsonObject.has("guide_player_selection_menu")) {
                    JSONObject guide_player_selection_menu_object = jsonObject.getJSONObject("guide_player_selection_menu");
                    guide_player_selection_menu.parsing(guide_player_selection_menu_object);
                }

                if (jsonObject.has("guide_search_action")) {
                    JSONObject guide_search_action_object = jsonObject.getJSONObject("guide_search_action");
                    guide_search_action.parsing(guide_search_action_object);
                }

                if (jsonObject.has("guide_navigation_drawer")) {
                    JSONObject guide_navigation_drawer_object = jsonObject.getJSONObject("guide_navigation_drawer");
                    guide_navigation_drawer.parsing(guide_navigation_drawer_object);
                }

                if (jsonObject.has("guide_add_playlist")) {
                    JSONObject guide_add_playlist_object = jsonObject.getJSONObject("guide_add_playlist");
                    guide_add_playlist.parsing(guide_add_playlist_object);
                }

                if (jsonObject.has("guide_add_playlist_file")) {
                    JSONObject guide_add_playlist_file_object = jsonObject.getJSONObject("guide_add_playlist_file");
                    guide_add_playlist_file.parsing(guide_add_playlist_file_object);
                }

                if (jsonObject.has("guide_add_playlist_url")) {
                    JSONObject guide_add_playlist_url_object = jsonObject.getJSONObject("guide_add_playlist_url");
                    guide_add_playlist_url.parsing(guide_add_playlist_url_object);
                }

                if (jsonObject.has("guide_add_playlist_qr_code")) {
                    JSONObject guide_add_playlist_qr_code_object = jsonObject.getJSONObject("guide_add_playlist_qr_code");
                    guide_add_playlist_qr_code.parsing(guide_add_playlist_qr_code_object);
                }

                if (jsonObject.has("guide_add_playlist_web_search")) {
                    JSONObject guide_add_playlist_web_search_object = jsonObject.getJSONObject("guide_add_playlist_web_search");
                    guide_add_playlist_web_search.parsing(guide_add_playlist_web_search_object);
                }

                if (jsonObject.has("guide_playlist_delete")) {
                    JSONObject guide_playlist_delete_object = jsonObject.getJSONObject("guide_playlist_delete");
                    guide_playlist_delete.parsing(guide_playlist_delete_object);
                }

                if (jsonObject.has("guide_playlist_share")) {
                    JSONObject guide_playlist_share_object = jsonObject.getJSONObject("guide_playlist_share");
                    guide_playlist_share.parsing(guide_playlist_share_object);
                }

                if (jsonObject.has("guide_playlist_qr_code_viewer")) {
                    JSONObject guide_playlist_qr_code_viewer_object = jsonObject.getJSONObject("guide_playlist_qr_code_viewer");
                    guide_playlist_qr_code_viewer.parsing(guide_playlist_qr_code_viewer_object);
                }

                if (jsonObject.has("guide_current_iptv_adapter")) {
                    JSONObject guide_current_iptv_adapter_object = jsonObject.getJSONObject("guide_current_iptv_adapter");
                    guide_current_iptv_adapter.parsing(guide_current_iptv_adapter_object);
                }

                if (jsonObject.has("guide_current_iptv_adapter_icon")) {
                    JSONObject guide_current_iptv_adapter_icon_object = jsonObject.getJSONObject("guide_current_iptv_adapter_icon");
                    guide_current_iptv_adapter_icon.parsing(guide_current_iptv_adapter_icon_object);
                }

                if (jsonObject.has("guide_video_player_report_channel")) {
                    JSONObject guide_video_player_report_channel_object = jsonObject.getJSONObject("guide_video_player_report_channel");
                    guide_video_player_report_channel.parsing(guide_video_player_report_channel_object);
                }

                if (jsonObject.has("guide_video_player_chromecast")) {
                    JSONObject guide_video_player_chromecast_object = jsonObject.getJSONObject("guide_video_player_chromecast");
                    guide_video_player_chromecast.parsing(guide_video_player_chromecast_object);
                }

            } catch (JSONException e) {
                if (Project_Settings.base_context != null) {
                    Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Settings for one guide entry. The defaults (shown, transparent target, empty texts) remain
     * until a payload sets a field.
     */
    public static class Guide_Data {

        public boolean is_guide = true;
        public boolean transparentTarget = true;

        public String guide_title = "";
        public String guide_description = "";

        void Guide_Data() {

        }


        /**
         * Merges rather than replaces: only the keys present are written. An empty object changes
         * nothing.
         */
        public void parsing(JSONObject jsonObject) {
            try {

                if (jsonObject.has("is_guide")) {
                    this.is_guide = jsonObject.getBoolean("is_guide");
                }

                if (jsonObject.has("transparentTarget")) {
                    this.transparentTarget = jsonObject.getBoolean("transparentTarget");
                }

                // getString turns non-string values into text, so a number here becomes its
                // decimal string.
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
