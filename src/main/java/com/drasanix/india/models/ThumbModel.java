/*
 * Holds one tile of the channel menu, either an item that can be played or opened or, when
 * thumbList is set, a group of further tiles, and fills it from JSON in one pass over known keys
 * or one key at a time. The mode string decides which fields is_Detail_Ok requires. isMatch
 * compares the content fields that identify an item, and the two status methods look the tile up
 * in lists stored as Gson JSON in shared preferences. String fields start as empty strings rather
 * than null, and the equalsIgnoreCase checks throughout rely on that.
 */
package com.drasanix.india.models;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasanix.india.AppController;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.utils.General_Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumbModel implements Serializable {

    /**
     * Values expected in mode. is_Detail_Ok switches on them case-sensitively, so "Video" falls to
     * the default branch and is rewritten to VIDEO.
     */
    public static final String VIDEO = "video";
    public static final String AFFILIATE = "affiliate";
    public static final String WEBSITE = "website";
    public static final String WEB_AND_VIDEO = "web_and_video";
    public static final String APPLICATION = "application";
    public static final String EARNING = "earning";
    public static final String SATELLITE = "satellite";

    public boolean is_ads = false;
    /**
     * Random material shade picked in the constructor. It stays -1 when neither context is
     * available.
     */
    public int color = -1;
    /**
     * Stays null unless the keyed parser reads "id". The one-pass parser never sets it, and
     * thumb_id unboxes it.
     */
    public Integer id = null;
    public String name = "";
    public String sub_name = "";
    public String thumbnail_url = ""; // current variable use as app_icon
    public String app_feature_image = "";
    public String mode = ""; //video,... affiliate,earning,satellite,application,web_and_video,website
    public Integer planet_category_id = null;
    public Integer planet_channel_id = null;
    public Integer swift_id = null;
    public Integer diltv_id = null;
    public String youtube_video_id = "";
    public String youtube_playlist_id = "";
    public String youtube_search_playlist_keyword = "";
    public String stream_video_url = "";
    public boolean is_youtube_download = false;
    public boolean is_premium = false;
    public String banner_url = "";
    public String full_title = "";
    public String description = "";
    public String website_url = "";
    public String satellite_url = "";
    public String satellite_data = "";
    public String application_package_id = "";
    public String application_download_url = "";
    public String application_filename = "";
    public String progress_downloading_message = "Downloading App...!";
    public String progress_install_message = "Install It.";
    public String referral_code = "";
    /**
     * Child tiles. A non-empty list makes a tile with an empty mode count as a valid group in
     * is_Detail_Ok.
     */
    public List<ThumbModel> thumbList;
    /**
     * is_favorite and is_password_protected are never read from JSON. Callers fill them from
     * getStatusOfFavorite and getStatusOfPassword.
     */
    public boolean  is_play_in_youtube = false,
                    is_system_browser = false,
                    is_favorite = false,
                    is_password_protected = false;


    /**
     * Orders tiles by id ascending by subtracting the boxed ids, so ids 3 and 7 give -4 and 3
     * sorts first. Both ids must be non-null.
     */
    public static Comparator<ThumbModel> thumb_id = new Comparator<ThumbModel>() {
        public int compare(ThumbModel s1, ThumbModel s2) {
            return s1.id - s2.id;
        }
    };


    /**
     * Picks the tile color from the "400" shades, using Project_Settings.base_context when it is
     * set and otherwise the application's context.
     */
    public ThumbModel() {
        if (Project_Settings.base_context != null)
            color = General_Utils.getRandomMaterialColor(Project_Settings.base_context, "400");
        else{
            if (AppController.mInstance.getApplicationContext() != null)
                color = General_Utils.getRandomMaterialColor(AppController.mInstance.getApplicationContext(), "400");
        }
    }

    /**
     * Copies every listed key that is present and leaves the rest at their current values; id,
     * is_favorite and is_password_protected are not read here. A value of the wrong type throws
     * partway through, so fields before it keep their new values and later ones keep their old
     * values, and a toast is shown when base_context exists. The result is false on every path,
     * success included.
     */
    public boolean parsing(JSONObject jObj) {
        if (jObj == null)
            return false;
        try {
            if (jObj.has("is_ads"))
                is_ads = jObj.getBoolean("is_ads");
            if (jObj.has("is_system_browser"))
                is_system_browser = jObj.getBoolean("is_system_browser");
            if (jObj.has("is_play_in_youtube"))
                is_play_in_youtube = jObj.getBoolean("is_play_in_youtube");
            if (jObj.has("application_filename"))
                application_filename = jObj.getString("application_filename");
            if (jObj.has("name"))
                name = jObj.getString("name");
            if (jObj.has("sub_name"))
                sub_name = jObj.getString("sub_name");
            if (jObj.has("thumbnail_url"))
                thumbnail_url = jObj.getString("thumbnail_url");
            if (jObj.has("app_feature_image"))
                app_feature_image = jObj.getString("app_feature_image");
            if (jObj.has("mode"))
                mode = jObj.getString("mode");
            if (jObj.has("is_premium"))
                is_premium = jObj.getBoolean("is_premium");
            if (jObj.has("satellite_url"))
                satellite_url = jObj.getString("satellite_url");
            if (jObj.has("satellite_data"))
                satellite_data = jObj.getString("satellite_data");
            if (jObj.has("swift_id"))
                swift_id = jObj.getInt("swift_id");
            if (jObj.has("planet_category_id"))
                planet_category_id = jObj.getInt("planet_category_id");
            if (jObj.has("planet_channel_id"))
                planet_channel_id = jObj.getInt("planet_channel_id");
            if (jObj.has("diltv_id"))
                diltv_id = jObj.getInt("diltv_id");
            if (jObj.has("youtube_video_id"))
                youtube_video_id = jObj.getString("youtube_video_id");
            if (jObj.has("youtube_playlist_id"))
                youtube_playlist_id = jObj.getString("youtube_playlist_id");
            if (jObj.has("youtube_search_playlist_keyword"))
                youtube_search_playlist_keyword = jObj.getString("youtube_search_playlist_keyword");
            if (jObj.has("stream_video_url"))
                stream_video_url = jObj.getString("stream_video_url");
            if (jObj.has("is_youtube_download"))
                is_youtube_download = jObj.getBoolean("is_youtube_download");
            if (jObj.has("progress_downloading_message"))
                progress_downloading_message = jObj.getString("progress_downloading_message");
            if (jObj.has("progress_install_message"))
                progress_install_message = jObj.getString("progress_install_message");
            if (jObj.has("banner_url"))
                banner_url = jObj.getString("banner_url");
            if (jObj.has("website_url"))
                website_url = jObj.getString("website_url");
            if (jObj.has("referral_code"))
                referral_code = jObj.getString("referral_code");
            if (jObj.has("application_package_id"))
                application_package_id = jObj.getString("application_package_id");
            if (jObj.has("application_download_url"))
                application_download_url = jObj.getString("application_download_url");
            if (jObj.has("full_title"))
                full_title = jObj.getString("full_title");
            if (jObj.has("description"))
                description = jObj.getString("description");
        } catch (JSONException e) {
            if (Project_Settings.base_context != null)
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads only the field named by keyString. It returns true when this method handles that key
     * and the value has the right type; unknown keys and a JSONException both give false.
     * getJsonMenu relies on that false to try the key as a nested object instead. Paired cases map
     * two names to one field: "title" and "name" both set name, and "app_icon" sets thumbnail_url.
     */
    public boolean parsing(JSONObject jObj, String keyString) {
        try {

            switch (keyString) {
                case "id":
                    id = jObj.getInt(keyString);
                    return true;
                case "name":
                case "title":
                    name = jObj.getString(keyString);
                    return true;
                case "is_ads":
                    is_ads = jObj.getBoolean(keyString);
                    return true;
                case "sub_name":
                case "sub_title":
                    sub_name = jObj.getString(keyString);
                    return true;
                case "thumbnail_url":
                case "app_icon":
                    thumbnail_url = jObj.getString(keyString);
                    return true;
                case "app_feature_image":
                    app_feature_image = jObj.getString(keyString);
                    return true;
                case "mode":
                    mode = jObj.getString(keyString);
                    return true;
                case "swift_id":
                    swift_id = jObj.getInt(keyString);
                    return true;
                case "diltv_id":
                    diltv_id = jObj.getInt(keyString);
                    return true;
                case "planet_category_id":
                    planet_category_id = jObj.getInt(keyString);
                    return true;
                case "planet_channel_id":
                    planet_channel_id = jObj.getInt(keyString);
                    return true;
                case "youtube_video_id":
                    youtube_video_id = jObj.getString(keyString);
                    return true;
                case "youtube_playlist_id":
                    youtube_playlist_id = jObj.getString(keyString);
                    return true;
                case "youtube_search_playlist_keyword":
                    youtube_search_playlist_keyword = jObj.getString(keyString);
                    return true;
                case "stream_video_url":
                    stream_video_url = jObj.getString(keyString);
                    return true;
                case "is_youtube_download":
                    is_youtube_download = jObj.getBoolean(keyString);
                    return true;
                case "is_premium":
                    is_premium = jObj.getBoolean(keyString);
                    return true;
                case "satellite_data":
                    satellite_data = jObj.getString(keyString);
                    return true;
                case "satellite_url":
                    satellite_url = jObj.getString(keyString);
                    return true;
                case "is_system_browser":
                    is_system_browser = jObj.getBoolean(keyString);
                    return true;
                case "full_title":
                    full_title = jObj.getString(keyString);
                    return true;
                case "description":
                    description = jObj.getString(keyString);
                    return true;
                case "website_url":
                    website_url = jObj.getString(keyString);
                    return true;
                case "banner_url":
                    banner_url = jObj.getString(keyString);
                    return true;
                case "referral_code":
                    referral_code = jObj.getString(keyString);
                    return true;
                case "progress_downloading_message":
                    progress_downloading_message = jObj.getString(keyString);
                    return true;
                case "progress_install_message":
                    progress_install_message = jObj.getString(keyString);
                    return true;
                case "application_package_id":
                    application_package_id = jObj.getString(keyString);
                    return true;
                case "application_download_url":
                    application_download_url = jObj.getString(keyString);
                    return true;
                case "application_filename":
                    application_filename = jObj.getString(keyString);
                    return true;
                case "is_play_in_youtube":
                    is_play_in_youtube = jObj.getBoolean(keyString);
                    return true;
                // Unlisted keys, "sub" among them, fall through to false.
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Decides whether the tile carries enough data for its mode. Example: mode "website" with
     * website_url "" gives false, and mode "" with two children gives true as a group.
     */
    public boolean is_Detail_Ok() {
        if (mode != null && !mode.equalsIgnoreCase("")) {
            switch (mode) {
                case VIDEO:
                    // A video needs at least one source: swift_id, diltv_id, both planet ids
                    // together, or any non-empty stream URL or YouTube field. A tile with only
                    // planet_category_id set still fails.
                    return !(swift_id == null && (planet_category_id == null || planet_channel_id == null) && diltv_id == null && stream_video_url.equalsIgnoreCase("") && youtube_video_id.equalsIgnoreCase("") && youtube_playlist_id.equalsIgnoreCase("") && youtube_search_playlist_keyword.equalsIgnoreCase(""));
                case SATELLITE:
                    return !(satellite_url.equalsIgnoreCase("") && satellite_data.equalsIgnoreCase(""));
                case WEB_AND_VIDEO:
                    return !full_title.equalsIgnoreCase("") && !description.equalsIgnoreCase("") && !website_url.equalsIgnoreCase("");
                case WEBSITE:
                    return !website_url.equalsIgnoreCase("");
                case APPLICATION:
                    // An application needs a package id, a title and a description together.
                    return !application_package_id.equalsIgnoreCase("") && !full_title.equalsIgnoreCase("") && !description.equalsIgnoreCase("");
                case EARNING:
                    // Earning needs a package id or a website URL, plus both title and
                    // description.
                    return !(application_package_id.equalsIgnoreCase("") && website_url.equalsIgnoreCase("")) && !full_title.equalsIgnoreCase("") && !description.equalsIgnoreCase("");
                case AFFILIATE:
                    return !banner_url.equalsIgnoreCase("") && !full_title.equalsIgnoreCase("") && !description.equalsIgnoreCase("") && !website_url.equalsIgnoreCase("");
                // Any other non-empty mode is overwritten with VIDEO as a side effect, then
                // checked with the video rule.
                default:
                    mode = VIDEO;
                    return !(swift_id == null && (planet_category_id == null || planet_channel_id == null) && diltv_id == null && stream_video_url.equalsIgnoreCase("") && youtube_video_id.equalsIgnoreCase("") && youtube_playlist_id.equalsIgnoreCase("") && youtube_search_playlist_keyword.equalsIgnoreCase(""));
            }
        } else if (thumbList != null && thumbList.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Treats two tiles as the same item when names and all source fields agree, ignoring case for
     * strings. id, mode and artwork are not compared, so a stored copy with a different icon still
     * matches.
     */
    public boolean isMatch(ThumbModel model) {
        return name.equalsIgnoreCase(model.name) && stream_video_url.equalsIgnoreCase(model.stream_video_url) && website_url.equalsIgnoreCase(model.website_url) && application_download_url.equalsIgnoreCase(model.application_download_url) && youtube_video_id.equalsIgnoreCase(model.youtube_video_id) && youtube_playlist_id.equalsIgnoreCase(model.youtube_playlist_id) && youtube_search_playlist_keyword.equalsIgnoreCase(model.youtube_search_playlist_keyword)
                && (planet_category_id == model.planet_category_id || (planet_category_id != null && planet_category_id.equals(model.planet_category_id)))
                && (planet_channel_id == model.planet_channel_id || (planet_channel_id != null && planet_channel_id.equals(model.planet_channel_id)))
                && (swift_id == model.swift_id || (swift_id != null && swift_id.equals(model.swift_id)))
                && (diltv_id == model.diltv_id || (diltv_id != null && diltv_id.equals(model.diltv_id)))
                && application_package_id.equalsIgnoreCase(model.application_package_id) &&
                application_download_url.equalsIgnoreCase(model.application_download_url) &&
                application_filename.equalsIgnoreCase(model.application_filename)
                ;
    }

    /**
     * Reads and parses the whole stored favorite list again on each call, then returns true at the
     * first stored entry that isMatch reports as this tile. A missing key yields "", so no list is
     * built and the result is false.
     */
    public boolean getStatusOfFavorite() {
        List<ThumbModel> model_List = new ArrayList<>();
        Gson gson = new Gson();
        String json = SharedPreferenceManager.get_SharePreferences().getString("favorite_thumb_list", "");
        if (!json.equalsIgnoreCase(""))
            model_List = gson.fromJson(json, new TypeToken<List<ThumbModel>>() {
            }.getType());
        // Gson returns null for stored text "null", so the list is checked for null before the
        // loop.
        if (model_List != null && model_List.size() > 0) {
            for (ThumbModel model : model_List) {
                // Called on the stored entry with this as the argument, so the stored entry's
                // fields sit on the left of each comparison.
                if (model.isMatch(this))
                    return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as getStatusOfFavorite, against the "password_protected_thumb" list. Both keys
     * must hold Gson JSON of a ThumbModel list.
     */
    public boolean getStatusOfPassword() {
        List<ThumbModel> model_List = new ArrayList<>();
        Gson gson = new Gson();
        String json = SharedPreferenceManager.get_SharePreferences().getString("password_protected_thumb", "");
        if (!json.equalsIgnoreCase(""))
            model_List = gson.fromJson(json, new TypeToken<List<ThumbModel>>() {
            }.getType());
        if (model_List != null && model_List.size() > 0) {
            for (ThumbModel model : model_List) {
                if (model.isMatch(this))
                    return true;
            }
        }
        return false;
    }
}
