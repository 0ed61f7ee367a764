/*
 * Static feature switches for players, casting, ad removal, purchase restore and barcode scanning,
 * overwritten from a JSON configuration. parsing first clears the three is_purchased flags and
 * then copies each present key. It next applies debug-mode overrides, persists
 * is_playlist_support, and finally derives purchase flags from the in-app keys. reset restores a
 * subset of flags to their starting values and re-enables parsing. Flags reset does not touch,
 * such as is_smart_player_support or is_barcode_support, keep their parsed values.
 */
package com.drasanix.india.models;

import android.widget.Toast;

import com.drasanix.india.manager.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Supports_Availability_Model {

    public static boolean is_playlist_support = true;
    public static boolean is_webview_player_support = false;
    public static boolean is_smart_player_support = true;
    public static boolean is_android_player_support = true;
    public static boolean is_other_player_support = false;
    public static boolean is_other_player_session_free_support = false;
    public static boolean is_inapp_other_player_support = true;

    public static boolean is_original_thumb_icon = true;
    public static boolean is_cast_support = true;
    public static boolean is_cast_session_free_support  = false;
    public static boolean is_inapp_cast_support = true;
    public static boolean is_remove_ads_support = true;
    public static boolean is_remove_ads_session_free_support = false;
    public static boolean is_purchase_restore_support = true;

    public static boolean is_barcode_support = true;

    public static boolean is_purchased_other_player = true;
    public static boolean is_purchased_cast = true;
    public static boolean is_purchased_remove_ads = true;

    /**
     * Private gate; a payload with is_override false blocks every later parsing call until reset
     * sets it back to true.
     */
    private static boolean is_override = true;

    /**
     * Requires a non-null object, since has() on null throws a NullPointerException that the catch
     * does not handle.
     */
    public static void parsing(JSONObject jsonObject) {
        if (is_override) {
            try {

                // These are cleared on every call that passes the gate, before anything can throw.
                // Afterwards is_purchased_remove_ads and is_purchased_cast are false, and
                // is_purchased_other_player stays false unless the in-app branch below sets it.
                is_purchased_other_player = false;
                is_purchased_cast = false;
                is_purchased_remove_ads = false;

                if (jsonObject.has("is_override")) {
                    is_override = jsonObject.getBoolean("is_override");
                }

                if (jsonObject.has("is_smart_player_support")) {
                    is_smart_player_support = jsonObject.getBoolean("is_smart_player_support");
                }

                if (jsonObject.has("is_android_player_support")) {
                    is_android_player_support = jsonObject.getBoolean("is_android_player_support");
                }

                if (jsonObject.has("is_webview_player_support")) {
                    is_webview_player_support = jsonObject.getBoolean("is_webview_player_support");
                }

                if (jsonObject.has("is_other_player_support")) {
                    is_other_player_support = jsonObject.getBoolean("is_other_player_support");
                }

                if (jsonObject.has("is_other_player_session_free_support")) {
                    is_other_player_session_free_support = jsonObject.getBoolean("is_other_player_session_free_support");
                }

                if (jsonObject.has("is_barcode_support")) {
                    is_barcode_support = jsonObject.getBoolean("is_barcode_support");
                }

                if (jsonObject.has("is_playlist_support")) {
                    is_playlist_support = jsonObject.getBoolean("is_playlist_support");
                }

                if (jsonObject.has("is_original_thumb_icon")) {
                    is_original_thumb_icon = jsonObject.getBoolean("is_original_thumb_icon");
                }

                // Applied after the JSON values, so in debug mode playlists stay enabled and
                // original thumb icons stay off whatever the payload says.
                if (Project_Settings.isDebugMode) {
                    is_playlist_support = true;
                    is_original_thumb_icon = false;
                }

                // Saved after the debug override, so the stored value matches the in-memory one.
                // An exception in any earlier key skips this write.
                SharedPreferenceManager.putBoolean("is_playlist_support", is_playlist_support);

                // Only a present false value makes is_purchased_other_player true; an absent key
                // leaves it false from the clearing above.
                if (jsonObject.has("is_inapp_other_player_support")) {
                    is_inapp_other_player_support = jsonObject.getBoolean("is_inapp_other_player_support");
                    if (!is_inapp_other_player_support) {
                        is_purchased_other_player = true;
                    }
                }

                if (jsonObject.has("is_cast_support")) {
                    is_cast_support = jsonObject.getBoolean("is_cast_support");
                }

                if (jsonObject.has("is_cast_session_free_support")) {
                    is_cast_session_free_support = jsonObject.getBoolean("is_cast_session_free_support");
                }

                // A present false value is not kept. Cast support and in-app cast are forced back
                // to true, session-free casting is turned off and is_purchased_cast stays false.
                // For example, {"is_inapp_cast_support": false, "is_cast_support": false} ends
                // with both flags true.
                if (jsonObject.has("is_inapp_cast_support")) {
                    is_inapp_cast_support = jsonObject.getBoolean("is_inapp_cast_support");
                    if (!is_inapp_cast_support) {
                        is_purchased_cast = false;
                        is_inapp_cast_support = true;
                        is_cast_session_free_support = false;
                        is_cast_support = true;
                    }
                }

                if (jsonObject.has("is_remove_ads_support")) {
                    is_remove_ads_support = jsonObject.getBoolean("is_remove_ads_support");
                }

                if (jsonObject.has("is_remove_ads_session_free_support")) {
                    is_remove_ads_session_free_support = jsonObject.getBoolean("is_remove_ads_session_free_support");
                }

                if (jsonObject.has("is_purchase_restore_support")) {
                    is_purchase_restore_support = jsonObject.getBoolean("is_purchase_restore_support");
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
     * The three is_purchased flags go back to true here, while parsing sets them false, so their
     * value depends on which of the two ran last.
     */
    public static void reset() {
        is_webview_player_support = false;
        is_other_player_support = false;

        is_inapp_other_player_support = true;
        is_cast_support = true;
        is_inapp_cast_support = true;
        is_remove_ads_support = true;
        is_purchase_restore_support = true;

        is_purchased_other_player = true;
        is_purchased_cast = true;
        is_purchased_remove_ads = true;

        is_override = true;
    }
}
