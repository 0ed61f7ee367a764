/*
 * Builds and holds the app-wide tree of menu tiles in static fields, from either a JSON menu or a
 * parsed playlist. Both builders clear thumb_List, then fill it with a Favorite group, an All
 * Channels group and further tiles or groups, looking groups up by name with haveGroupNameInList.
 * Parsing runs only while is_override is true. A JSON response can switch that off, and reset()
 * switches it back on and empties the list.
 */
package com.drasanix.india.models;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drasanix.india.jplaylistparser.playlist.Playlist;
import com.drasanix.india.jplaylistparser.playlist.PlaylistEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Thumblist_Settings {
    /**
     * Top-level tiles. getJsonMenu adds the Favorite and All Channels groups here at any depth of
     * its recursion.
     */
    public static List<ThumbModel> thumb_List;
    public static List<ThumbModel> ads_List;
    public static int thumb_width = 80;
    /**
     * is_override gates both parsers.
     */
    public static boolean is_override = true, is_Password_Confirmed = false;
    /**
     * Tab name for the group holding every item. An empty name keeps that group out of thumb_List.
     */
    public static String ALL_CHANNELS = "All Channels";
    private static final String FAVORITE = "Favorite";

    /**
     * Reads is_override and the tab name before building, so the new name applies to this build
     * and a false is_override only blocks later calls. thumb_List is passed as the root list, so
     * top-level tiles and both fixed groups share it and are sorted together. If getJsonMenu fails
     * it returns null, and thumb_List becomes null.
     */
    public static void parsing(JSONObject response) {
        if (!is_override)
            return;
        try {
            if (response.has("is_override")) is_override = response.getBoolean("is_override");
            if (response.has("all_Channels_Tab_Name"))
                ALL_CHANNELS = response.getString("all_Channels_Tab_Name");
            if (response.has("thumb_width")) thumb_width = response.getInt("thumb_width");
            if (thumb_List == null) thumb_List = new ArrayList<>();
            else thumb_List.clear();
            thumb_List = getJsonMenu(response, thumb_List);
            Log.e("parsing: ", new Gson().toJson(thumb_List));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry becomes a VIDEO tile from its title, uri and logo, added to All Channels and,
     * when it is stored as a favorite, to Favorite. The group title and the country each get a
     * separate fresh copy, so those copies keep is_favorite and is_password_protected false. With
     * no entries the list is left empty, without the fixed groups.
     */
    public static void parsing(Playlist response) {
        if (!is_override)
            return;
        if (thumb_List == null)
            thumb_List = new ArrayList<>();
        else
            thumb_List.clear();
        for (int i = 0; i < response.getPlaylistEntries().size(); i++) {
            PlaylistEntry entry = response.getPlaylistEntries().get(i);

            ThumbModel favoriteGroupModel = haveGroupNameInList(FAVORITE);
            if (favoriteGroupModel == null) {
                favoriteGroupModel = new ThumbModel();
                favoriteGroupModel.name = FAVORITE;
                favoriteGroupModel.thumbList = new ArrayList<>();
                thumb_List.add(favoriteGroupModel);
            }

            ThumbModel allChannelsGroupModel = haveGroupNameInList(ALL_CHANNELS);
            if (allChannelsGroupModel == null) {
                allChannelsGroupModel = new ThumbModel();
                allChannelsGroupModel.name = ALL_CHANNELS;
                allChannelsGroupModel.thumbList = new ArrayList<>();
                // When the name is empty the group is not kept, so unless a blank-named group
                // already exists, each entry goes into a new detached list and is not reachable
                // from thumb_List.
                if (!ALL_CHANNELS.isEmpty())
                    thumb_List.add(allChannelsGroupModel);
            }

            ThumbModel tModel = new ThumbModel();
            tModel.name = entry.get("title");
            tModel.stream_video_url = entry.get("uri");
            tModel.mode = ThumbModel.VIDEO;
            tModel.thumbnail_url = entry.get("logo");
            allChannelsGroupModel.thumbList.add(tModel);





            tModel.is_favorite = tModel.getStatusOfFavorite();
            tModel.is_password_protected = tModel.getStatusOfPassword();

            if (tModel.is_favorite)
                favoriteGroupModel.thumbList.add(tModel);
            if (entry.get("group_title") != null && !entry.get("group_title").equalsIgnoreCase("")) {
                // The lookup trims and ignores case, so "News " and "news" share one group, and a
                // group title of "Favorite" joins the Favorite group.
                ThumbModel groupModel = haveGroupNameInList(entry.get("group_title"));
                if (groupModel == null) {
                    groupModel = new ThumbModel();
                    groupModel.name = entry.get("group_title").trim();
                    groupModel.thumbList = new ArrayList<>();
                    thumb_List.add(groupModel);
                }
                tModel = new ThumbModel();
                tModel.name = entry.get("title");
                tModel.stream_video_url = entry.get("uri");
                tModel.mode = ThumbModel.VIDEO;
                tModel.thumbnail_url = entry.get("logo");
                groupModel.thumbList.add(tModel);
            }
            if (entry.get("country") != null && !entry.get("country").equalsIgnoreCase("")) {
                ThumbModel groupModel = haveGroupNameInList(entry.get("country"));
                if (groupModel == null) {
                    groupModel = new ThumbModel();
                    groupModel.name = entry.get("country").trim();
                    groupModel.thumbList = new ArrayList<>();
                    thumb_List.add(groupModel);
                }
                tModel = new ThumbModel();
                tModel.name = entry.get("title");
                tModel.stream_video_url = entry.get("uri");
                tModel.mode = ThumbModel.VIDEO;
                tModel.thumbnail_url = entry.get("logo");
                groupModel.thumbList.add(tModel);
            }
        }
    }

    /**
     * Scans only the top level and returns the first tile whose trimmed name equals the title
     * ignoring case, or null if none does.
     */
    private static ThumbModel haveGroupNameInList(String title) {
        if (thumb_List != null && thumb_List.size() > 0) {
            for (int i = 0; i < thumb_List.size(); i++) {
                ThumbModel mThumb = thumb_List.get(i);
                if (mThumb.name.trim().equalsIgnoreCase(title.trim())) {
                    return mThumb;
                }
            }
        }
        return null;
    }

    /**
     * Turns one JSON object into at most one tile, built from all of its keys, and returns
     * childThumbList with that tile added when it is valid. Example:
     * {"a":{"id":1,"name":"X","mode":"website","website_url":"u"}} has no handled key, so "a" is
     * parsed recursively into the same list and adds tile 1. The outer tile lacks an id and is
     * dropped.
     */
    private static List<ThumbModel> getJsonMenu(JSONObject response, List<ThumbModel> childThumbList) {
        Log.e("getJsonMenu: ", String.valueOf(response));
        if (response != null && response.keys().hasNext()) {
            try {
                ThumbModel model = null;
                Iterator<String> iterator = response.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (model == null)
                        model = new ThumbModel();
                    // A "sub" object becomes this tile's children, built into a new list.
                    if (key.equalsIgnoreCase("sub")) {
                        JSONObject jsObj = response.getJSONObject(key);
                        List<ThumbModel> tlist = new ArrayList<>();
                        tlist = getJsonMenu(jsObj, tlist);
                        model.thumbList = tlist;
                    } else if (!model.parsing(response, key)) {
                        try {
                            getJsonMenu(response.getJSONObject(key), childThumbList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                model.is_favorite = model.getStatusOfFavorite();
                model.is_password_protected = model.getStatusOfPassword();
                // A tile is placed only if it has an id and a non-empty name. The fixed groups get
                // ids -2 and -1, so they sort ahead of positive ids in the root list.
                if (model != null && model.id != null && model.name != null && !model.name.equalsIgnoreCase("")) {

                    ThumbModel favoriteGroupModel = haveGroupNameInList(FAVORITE);
                    if (favoriteGroupModel == null) {
                        favoriteGroupModel = new ThumbModel();
                        favoriteGroupModel.id = -2;
                        favoriteGroupModel.name = FAVORITE;
                        favoriteGroupModel.thumbList = new ArrayList<>();
                        thumb_List.add(favoriteGroupModel);
                    }

                    ThumbModel allChannelsGroupModel = haveGroupNameInList(ALL_CHANNELS);
                    if (allChannelsGroupModel == null) {
                        allChannelsGroupModel = new ThumbModel();
                        allChannelsGroupModel.id = -1;
                        allChannelsGroupModel.name = ALL_CHANNELS;
                        allChannelsGroupModel.thumbList = new ArrayList<>();
                        if (!ALL_CHANNELS.isEmpty())
                            thumb_List.add(allChannelsGroupModel);
                    }
                    if (model.is_Detail_Ok()) {
                        // Only leaf tiles go into All Channels and Favorite. Groups appear only in
                        // their parent's list.
                        if (model.thumbList == null || model.thumbList.size() == 0) {
                            allChannelsGroupModel.thumbList.add(model);
                            if (model.is_favorite)
                                favoriteGroupModel.thumbList.add(model);
                        }


                        childThumbList.add(model);
                        // The list is sorted after each add, so it stays in ascending id order.
                        Collections.sort(childThumbList, ThumbModel.thumb_id);
                    }


                }

            } catch (JSONException e) {
                // Reached when a "sub" value is not an object. This level then returns null
                // instead of its list, and that null becomes the parent's thumbList or thumb_List
                // itself.
                e.printStackTrace();
                if (Project_Settings.base_context != null)
                    Toast.makeText(Project_Settings.base_context, "getJsonMenu ERROR : " + e.getMessage(), Toast.LENGTH_LONG).show();
                return null;
            }
        }
        return childThumbList;
    }

    /**
     * Switches parsing back on and restores the default tab name. thumb_width and
     * is_Password_Confirmed keep their current values.
     */
    public static void reset() {
        is_override = true;
        ALL_CHANNELS = "All Channels";
        if (thumb_List == null) thumb_List = new ArrayList<>();
        else thumb_List.clear();
    }
}
