/*
 * Serializable record for one playlist entry, with plain getters and setters plus three methods
 * that carry logic. parsing fills only the name, URL and important flag from a JSON object,
 * leaving the id, timestamp, result, colour and the default and ads URLs untouched.
 * getDefault_Playlist_Url falls back to the playlist URL while no default is set. isDetailsOK both
 * validates the entry and fills in a missing name from the URL.
 */
package com.drasanix.india.models;

import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IPTVModel implements Serializable {

    private int id;
    private String playlist_Name = "";
    private String playlist_Url = "";
    private String default_playlist_Url = "";
    private String default_ads_Url = "";
    private long timestamp;
    private boolean isImportant;
    private String result = "";
    private int color = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlaylist_Name() {
        return playlist_Name;
    }

    public void setPlaylist_Name(String playlist_Name) {
        this.playlist_Name = playlist_Name;
    }


    public String getPlaylist_Url() {
        return playlist_Url;
    }

    public void setPlaylist_Url(String playlist_Url) {
        this.playlist_Url = playlist_Url;
    }

    public String getAds_Url() {
        return default_ads_Url;
    }

    public void setAds_Url(String ads_Url) {
        this.default_ads_Url = ads_Url;
    }

    /**
     * Example: with the default left empty, the playlist URL is returned; after
     * setDefault_Playlist_Url("u2") the result is "u2" whatever the playlist URL holds.
     */
    public String getDefault_Playlist_Url() {
        if (this.default_playlist_Url.equalsIgnoreCase("")) {
            return this.playlist_Url;
        } else {
            return this.default_playlist_Url;
        }
    }

    public void setDefault_Playlist_Url(String playlist_Url) {
        this.default_playlist_Url = playlist_Url;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public void setImportant(boolean important) {
        isImportant = important;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * A null object is ignored. A key of the wrong type throws and stops the keys after it, while
     * those already set are kept.
     */
    public void parsing(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {

                if (jsonObject.has("playlist_Name")) {
                    this.setPlaylist_Name(jsonObject.getString("playlist_Name"));
                }

                if (jsonObject.has("playlist_Url")) {
                    this.setPlaylist_Url(jsonObject.getString("playlist_Url"));
                }

                if (jsonObject.has("isImportant")) {
                    this.setImportant(jsonObject.getBoolean("isImportant"));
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
     * Returns false for a null or empty URL without touching the name. Otherwise a null or empty
     * name is replaced with the file name URLUtil.guessFileName derives from the URL before
     * returning true, so this check can change the object.
     */
    public boolean isDetailsOK() {
        if (this.playlist_Url == null || this.playlist_Url.equalsIgnoreCase("")) {
            return false;
        } else {
            if (this.playlist_Name == null || this.playlist_Name.equalsIgnoreCase("")) {
                this.setPlaylist_Name(URLUtil.guessFileName(this.playlist_Url, null, null));
            }
            return true;
        }
    }
}
