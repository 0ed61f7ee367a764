/*
 * Wraps one private SharedPreferences file, named after the app's package, behind static key
 * constants and write helpers. Each put method fetches the preferences again through
 * get_SharePreferences, which also stores them in share_Preferences, edits one key, and saves with
 * apply. Lists and the ads-click model are turned into JSON text with Gson and stored as strings,
 * so readers must parse them back with matching types. Code that reads these values must use the
 * same file and key strings, since the constants are the names stored on the device.
 */
package com.drasanix.india.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drasanix.india.AppController;
import com.drasanix.india.models.IPTVModel;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.ads.AdsClickRegisterModel;

import java.util.List;

public class SharedPreferenceManager {
    /**
     * Null until get_SharePreferences is first called, so direct reads of this field are only
     * valid after some put or get call.
     */
    public static SharedPreferences share_Preferences = null;
    /**
     * Needs AppController.mInstance to be set, so it cannot run before the Application exists;
     * MODE_PRIVATE keeps the file to this app.
     */
    public static SharedPreferences get_SharePreferences(){
       return  share_Preferences = AppController.mInstance.getSharedPreferences(AppController.mInstance.getPackageName(),
               Context.MODE_PRIVATE);
    }
    /**
     * These strings are the keys on disk; renaming one makes values saved under the old name
     * unreachable.
     */
    public static final String JSON_SETTINGS="json_settings";
    public static final String VERSION_DETAIL = "version_detail";
    public static final String IPTV_LIST = "iptv_list";
    public static final String FAVORITE_THUMB_LIST = "favorite_thumb_list";
    public static final String PASSWORD_PROTECTED_THUMB_LIST = "password_protected_thumb";
    public static final String IS_FIRST_TIME_OPEN = "is_first_time_open";
    public static final String PARENTAL_PASSWORD = "parental_password";
    public static final String IS_TERMS_ACCEPT = "is_terms_accept";
    public static final String START_UP_REMIND_CODE = "start_up_remind_code";
    public static final String ERROR_REPORT_EMAIL_ID = "error_report_email_id";
    public static final String ERROR_REPORT_CC_EMAIL_ID = "error_report_cc_email_id";
    public static final String FEEDBACK_EMAIL_ID = "feedback_email_id";
    public static final String FEEDBACK_CC_EMAIL_ID = "feedback_cc_email_id";
    public static final String CHANNEL_REPORT_EMAIL_ID = "channel_report_email_id";
    public static final String CHANNEL_REPORT_CC_EMAIL_ID = "channel_report_cc_email_id";
    public static final String CURRENT_ADS_POPUP_SEQ = "current_ads_popup_sequence";
    public static final String CURRENT_CONSENT_STATUS = "current_consent_status";
    public static final String CURRENT_PLAYER = "current_player";
    public static final String IS_PLAYLIST_SUPPORT = "is_playlist_support";
    /**
     * The three purchase keys are written when a notification carries purchase flags.
     */
    public static final String IS_PURCHASED_REMOVE_ADS = "is_purchased_remove_ads";
    public static final String IS_PURCHASED_CAST = "is_purchased_cast";
    public static final String IS_PURCHASED_OTHER_PLAYER = "is_purchased_other_player";
    public static final String REGISTRATION_DETAIL = "registration_detail";
    public static final String SHOWCASE_NAVIGATION_DRAWER = "showcase_navigation_drawer";
    public static final String SHOWCASE_ADD_PLAYLIST = "showcase_add_playlist";
    public static final String SHOWCASE_ADD_PLAYLIST_QR_CODE_FAB = "showcase_add_playlist_qr_code_fab";
    public static final String SHOWCASE_ADD_PLAYLIST_WEB_SEARCH_FAB = "showcase_add_playlist_web_search_fab";
    public static final String SHOWCASE_ADD_PLAYLIST_URL_FAB = "showcase_add_playlist_url_fab";
    public static final String SHOWCASE_ADD_PLAYLIST_FILE_FAB = "showcase_add_playlist_file_fab";
    public static final String SHOWCASE_IPTV_PLAYLIST_QR_CODE = "showcase_iptv_playlist_qr_code";
    public static final String SHOWCASE_IPTV_PLAYLIST_SHARE = "showcase_iptv_playlist_share";
    public static final String SHOWCASE_IPTV_PLAYLIST_DELETE = "showcase_iptv_playlist_delete";
    public static final String SHOWCASE_CURRENT_IPTV_ADAPTER = "showcase_iptv_current_adapter";
    public static final String SHOWCASE_CURRENT_IPTV_ADAPTER_ICON = "showcase_iptv_current_adapter_icon";
    public static final String SHOWCASE_SEARCH_ACTION = "showcase_search_action";
    public static final String SHOWCASE_VIDEO_PLAYER_CHROMECAST = "showcase_video_player_chromecast";
    public static final String SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL = "showcase_video_player_report_channel";
    public static final String SHOWCASE_PLAYER_SELECTION_MENU = "showcase_player_selection_menu";

    public static void putInt(final String key, final int value) {
        SharedPreferences.Editor editor = get_SharePreferences().edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so it
        // never blocks the caller and reports no failure.
        editor.apply();
    }

    public static void putString(final String key, final String value) {
        SharedPreferences.Editor editor = get_SharePreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(final String key, final boolean value) {
        SharedPreferences.Editor editor = get_SharePreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The list is stored as one JSON array string under the key; Gson turns a null list into the
     * text null.
     */
    public static void putIPTVList(final String key, final List<IPTVModel> sharedData) {
        Gson gson = new Gson();
        String jsonText = gson.toJson(sharedData);
        SharedPreferences.Editor editor = get_SharePreferences().edit();
        editor.putString(key, jsonText);
        editor.apply();
    }

    public static void putThumbList(final String key, final List<ThumbModel> sharedData) {
        Gson gson = new Gson();
        String jsonText = gson.toJson(sharedData);
        SharedPreferences.Editor editor = get_SharePreferences().edit();
        editor.putString(key, jsonText);
        editor.apply();
    }

    /**
     * A single model is stored as one JSON object string, replacing any earlier value under that
     * key.
     */
    public static void putAdsClickRegister(final String key, final AdsClickRegisterModel sharedData) {
        Gson gson = new Gson();
        String jsonText = gson.toJson(sharedData);
        SharedPreferences.Editor editor = get_SharePreferences().edit();
        editor.putString(key, jsonText);
        editor.apply();
    }
}
