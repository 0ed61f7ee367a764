/*
 * Keeps custom ad settings in static fields plus a list of ad entries, filled from the custom_ads
 * JSON object. parsing() applies the top-level flags with keep-if-absent rules. It then rebuilds
 * ads_List from the ads_list object, creating one Custom_Ads_Item per member value and letting
 * each item parse its own fields.
 */
package com.drasanix.india.models.ads;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Custom_Ads_Model {

    public static boolean is_ads = true;
    public static boolean is_banner_ads = true;
    public static boolean is_interstitial_ads = true;
    public static boolean is_stream_player_banner_ads = true;
    public static int visibility_percentage = 1;
    /**
     * Null until a parse sees "ads_list"; each such parse replaces it with a new list and drops
     * the earlier items.
     */
    public static List<Custom_Ads_Item> ads_List;
    public static boolean is_illegal_banner_ads = true;
    public static boolean is_illegal_interstitial_ads = true;
    public static boolean is_legal_banner_ads = false;
    public static boolean is_legal_interstitial_ads = false;


    /**
     * No override gate; a JSONException ends the parse at the failing key and keeps what was
     * already assigned.
     */
    public static void parsing(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {

            if (jsonObject.has("is_ads")) {
                is_ads = jsonObject.getBoolean("is_ads");
            }

            if (jsonObject.has("is_banner_ads")) {
                is_banner_ads = jsonObject.getBoolean("is_banner_ads");
            }

            if (jsonObject.has("is_interstitial_ads")) {
                is_interstitial_ads = jsonObject.getBoolean("is_interstitial_ads");
            }

            if (jsonObject.has("is_stream_player_banner_ads")) {
                is_stream_player_banner_ads = jsonObject.getBoolean("is_stream_player_banner_ads");
            }
            if (jsonObject.has("is_illegal_banner_ads")) {
                is_illegal_banner_ads = jsonObject.getBoolean("is_illegal_banner_ads");
            }

            if (jsonObject.has("is_illegal_interstitial_ads")) {
                is_illegal_interstitial_ads = jsonObject.getBoolean("is_illegal_interstitial_ads");
            }
            if (jsonObject.has("is_legal_banner_ads")) {
                is_legal_banner_ads = jsonObject.getBoolean("is_legal_banner_ads");
            }

            if (jsonObject.has("is_legal_interstitial_ads")) {
                is_legal_interstitial_ads = jsonObject.getBoolean("is_legal_interstitial_ads");
            }


            if (jsonObject.has("ads_list")) {
                JSONObject adsListObject = jsonObject.getJSONObject("ads_list");
                // The list is assigned before any item is parsed. If a member value is not an
                // object, the outer catch leaves ads_List holding only the items added before it.
                // An empty ads_list object gives an empty, non-null list.
                ads_List = new ArrayList<>();
                if (adsListObject != null && adsListObject.keys().hasNext()) {
                    Iterator<String> keysItr = adsListObject.keys();
                    while (keysItr.hasNext()) {
                        // Only the values are kept; the member name is not stored in the item,
                        // whose id comes from its own "id" key.
                        String key = keysItr.next();
                        Custom_Ads_Item item = new Custom_Ads_Item();
                        // Item parsing catches its own errors, so an item with a bad field is
                        // still added, holding the fields read before the error.
                        item.parsing(adsListObject.getJSONObject(key));
                        ads_List.add(item);
                    }
                }
            }

        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }


    /**
     * One ad entry. Every field starts with a default, and parsing() overwrites only the keys that
     * are present.
     */
    public static class Custom_Ads_Item {

        /**
         * Stays null when the entry has no "id" key.
         */
        public Integer id = null;
        public boolean on_back_close = true;
        public boolean is_banner_webview = false;
        public boolean is_interstitial_webview = false;
        public boolean is_interstitial_imageView = false;
        public boolean is_banner_imageView = false;
        public String banner_imageUrl = "";
        public String interstitial_imageUrl = "";
        public String title = "";
        public String description = "";
        public String banner_image = "";
        public String logo_image = "";
        public String website_url = "";
        public String banner_webview_url = "";
        public String interstitial_webview_url = "";
        public String playlist_url = "";
        /**
         * Colour strings are stored exactly as given; nothing here checks their format.
         */
        public String background_color = "#666666";

        public String text_title_color = "#ffffff";
        public String text_description_color = "#ffffff";

        /**
         * Called once per entry by Custom_Ads_Model.parsing; a JSONException stops at the failing
         * key and keeps the earlier assignments.
         */
        public void parsing(JSONObject jsonObject) {

            try {
                id = jsonObject.has("id") ? Integer.valueOf(jsonObject.getInt("id")) : id;
                if (jsonObject.has("on_back_close")) {
                    on_back_close = jsonObject.getBoolean("on_back_close");
                }
                if (jsonObject.has("is_banner_webview")) {
                    is_banner_webview = jsonObject.getBoolean("is_banner_webview");
                }

                if (jsonObject.has("is_interstitial_webview")) {
                    is_interstitial_webview = jsonObject.getBoolean("is_interstitial_webview");
                }

                if (jsonObject.has("is_interstitial_imageView")) {
                    is_interstitial_imageView = jsonObject.getBoolean("is_interstitial_imageView");
                }
                if (jsonObject.has("is_banner_imageView")) {
                    is_banner_imageView = jsonObject.getBoolean("is_banner_imageView");
                }
                interstitial_imageUrl = jsonObject.has("interstitial_imageUrl") ? jsonObject.getString("interstitial_imageUrl") : interstitial_imageUrl;
                banner_imageUrl = jsonObject.has("banner_imageUrl") ? jsonObject.getString("banner_imageUrl") : banner_imageUrl;
                title = jsonObject.has("title") ? jsonObject.getString("title") : title;
                description = jsonObject.has("description") ? jsonObject.getString("description") : description;
                banner_image = jsonObject.has("banner_image") ? jsonObject.getString("banner_image") : banner_image;
                logo_image = jsonObject.has("logo_image") ? jsonObject.getString("logo_image") : logo_image;
                interstitial_webview_url = jsonObject.has("interstitial_webview_url") ? jsonObject.getString("interstitial_webview_url") : interstitial_webview_url;
                banner_webview_url = jsonObject.has("banner_webview_url") ? jsonObject.getString("banner_webview_url") : banner_webview_url;
                website_url = jsonObject.has("website_url") ? jsonObject.getString("website_url") : website_url;
                playlist_url = jsonObject.has("playlist_url") ? jsonObject.getString("playlist_url") : playlist_url;
                background_color = jsonObject.has("background_color") ? jsonObject.getString("background_color") : background_color;
                text_title_color = jsonObject.has("text_title_color") ? jsonObject.getString("text_title_color") : text_title_color;
                text_description_color = jsonObject.has("text_description_color") ? jsonObject.getString("text_description_color") : text_description_color;


            } catch (JSONException e) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }
}
