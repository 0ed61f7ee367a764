/*
 * Shared static configuration for live stream sources: endpoint URLs, credentials, tokens,
 * category and channel ids and an error message, read and written directly by other code. parsing
 * fills a subset of these from JSON, keeping current values for absent keys, and also writes
 * YoutubeApi.YOUTUBE_API_KEY. The two is_..._Detail_Ok checks report whether the fields one source
 * needs are non-empty, so callers can test them after parsing before using that source.
 */
package com.drasanix.india.models.stream;

import android.widget.Toast;

import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.youtube.YoutubeApi;

import org.json.JSONException;
import org.json.JSONObject;

public class Live_Streams_Setting {

    /**
     * Public and never read from the payload here, so only outside code or reset changes it; while
     * false, parsing does nothing.
     */
    public static boolean is_override = true;

    public static boolean is_premium = false;

    public static String loginUrl = "";
    public static String Password = "";
    public static String loginUrlNew = "";
    public static String PasswordNew = "";
    public static String eboundUrl = "";

    public static String HelloUrl = "";
    public static String HelloUrl1 = "";
    public static String HelloLogin = "";
    public static String PasswordHello = "";

    //Live TV url
    public static String LiveTvUrl = "";
    public static String LiveTvLogin = "";
    public static String PasswordLiveTv = "";

    public static String nexgtvUrl = "";
    public static String nexgtvToken = "";
    public static String nexgtvPass = "";

    //planet
    public static String planet_category_url = "";
    public static String diltv_Data = "";
    public static String diltv_TokenData ="";
    public static String swift_Data = "";
    public static String swift_TokenData ="";
    public static String stream_Url = "";
    public static String swift_url = "";
    public static String diltv_pak_url = "";
    public static String diltv_dhamaka_url = "";

    public static String planet_category_item_url = "";
    public static Integer planet_category_id = 0;
    public static Integer planet_channel_id = 0;
    public static String channel_error_message = "";

    //swift encode
    public static String swift_token_url = "";
    public static String swift_token_password = "";
    /**
     * Has a non-empty default, and reset touches neither it nor planet_category_url,
     * planet_category_item_url or the two id fields.
     */
    public static String planet_url = "http://app.liveplanettv.com/";

    //dhamaka encode
    public static String dhamaka_encode_url = "";
    public static String dhamaka_encode_password = "";
    public static String dhamaka_token_url = "";
    public static String dhamaka_token_password = "";

    /**
     * Empties the credential and URL fields, sets is_premium back to false and reopens the
     * override gate.
     */
    public static void reset() {
        is_override = true;
        is_premium = false;
        loginUrl = "";
        Password = "";
        loginUrlNew = "";
        PasswordNew = "";
        eboundUrl = "";
        HelloLogin = "";
        HelloUrl = "";
        HelloUrl1 = "";
        PasswordHello = "";
        LiveTvUrl = "";
        LiveTvLogin = "";
        PasswordLiveTv = "";

        nexgtvUrl = "";
        nexgtvToken = "";
        nexgtvPass = "";
        channel_error_message = "";

        swift_token_url = "";
        swift_token_password = "";
        dhamaka_encode_url = "";
        dhamaka_encode_password = "";
        dhamaka_token_url = "";
        dhamaka_token_password = "";

        diltv_Data = "";
        diltv_TokenData = "";
        swift_Data = "";
        swift_TokenData = "";
        stream_Url = "";
        swift_url = "";
        diltv_pak_url = "";
        diltv_dhamaka_url = "";
    }

    public static void parsing(JSONObject data) {
        if (data == null) return;

        if (!is_override) return;

        try {
            // Only these keys plus youtube_api_key are read; every other field here is set
            // elsewhere. Each absent key keeps the field's current value.
            planet_url = data.has("planet_url") ? data.getString("planet_url") : planet_url;
            swift_token_url = data.has("swift_token_url") ? data.getString("swift_token_url") : swift_token_url;
            swift_token_password = data.has("swift_token_password") ? data.getString("swift_token_password") : swift_token_password;
            diltv_pak_url = data.has("diltv_pak_url") ? data.getString("diltv_pak_url") : diltv_pak_url;
            diltv_dhamaka_url = data.has("diltv_dhamaka_url") ? data.getString("diltv_dhamaka_url") : diltv_dhamaka_url;
            swift_url = data.has("swift_url") ? data.getString("swift_url") : swift_url;
            channel_error_message = data.has("channel_error_message") ? data.getString("channel_error_message") : channel_error_message;
            dhamaka_token_password = data.has("dhamaka_token_password") ? data.getString("dhamaka_token_password") : dhamaka_token_password;
            dhamaka_token_url = data.has("dhamaka_token_url") ? data.getString("dhamaka_token_url") : dhamaka_token_url;

            // Writes into another class's static field, so a payload without youtube_api_key
            // leaves whatever YoutubeApi already holds.
            YoutubeApi.YOUTUBE_API_KEY = data.has("youtube_api_key") ? data.getString("youtube_api_key") : YoutubeApi.YOUTUBE_API_KEY;
        } catch (JSONException e) {
            if (Project_Settings.base_context != null) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * True only when swift_token_url, swift_token_password and swift_url are all non-null and
     * non-empty; the null checks matter because the fields are public and may be assigned null. A
     * url and password with swift_url "" gives false.
     */
    public static boolean is_Swift_Detail_Ok() {
        return (Live_Streams_Setting.swift_token_url != null &&
                !Live_Streams_Setting.swift_token_url.equalsIgnoreCase("") &&
                Live_Streams_Setting.swift_token_password != null &&
                !Live_Streams_Setting.swift_token_password.equalsIgnoreCase("") &&
                Live_Streams_Setting.swift_url != null &&
                !Live_Streams_Setting.swift_url.equalsIgnoreCase(""));
    }

    /**
     * Needs the dhamaka token url and password plus at least one of diltv_pak_url or
     * diltv_dhamaka_url: both token fields set, diltv_pak_url "" and diltv_dhamaka_url set gives
     * true.
     */
    public static boolean is_Dhamaka_Detail_Ok() {
        return (Live_Streams_Setting.dhamaka_token_url != null &&
                !Live_Streams_Setting.dhamaka_token_url.equalsIgnoreCase("") &&
                Live_Streams_Setting.dhamaka_token_password != null &&
                !Live_Streams_Setting.dhamaka_token_password.equalsIgnoreCase("") &&
                ((Live_Streams_Setting.diltv_pak_url != null &&
                        !Live_Streams_Setting.diltv_pak_url.equalsIgnoreCase("")) ||
                        (Live_Streams_Setting.diltv_dhamaka_url != null &&
                        !Live_Streams_Setting.diltv_dhamaka_url.equalsIgnoreCase(""))));
    }
}
