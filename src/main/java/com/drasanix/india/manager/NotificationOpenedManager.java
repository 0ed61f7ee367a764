/*
 * Handles a tap on a push notification by reading the notification's extra JSON into a ThumbModel
 * and an IPTVModel, then opening one screen, popup, stream task or external app. When base_context
 * or context in Project_Settings is null, it first shows CustomProgressPopup, and it sets
 * isNotificationMode from base_context alone. A valid IPTV payload goes straight to startApp. Any
 * other payload installs a listener on DataParsing_Utils and starts the settings load, and only on
 * completion are the payload's settings and purchase flags parsed and startApp run. startApp tries
 * ThumbModel modes first, then IPTV, redirect and update popups, and last the launcher activity.
 */
package com.drasanix.india.manager;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.drasanix.india.MainActivity;
import com.drasanix.india.async.streamasync.MyDiltvTokenTask;
import com.drasanix.india.async.streamasync.MyPlanetTokenTask;
import com.drasanix.india.async.streamasync.MySwiftTokenTask;
import com.drasanix.india.async.streamasync.SatelliteDataTask;
import com.drasanix.india.models.IPTVModel;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.dialog.AffiliateAdsModel;
import com.drasanix.india.models.dialog.ApplicationAdsModel;
import com.drasanix.india.models.dialog.ChannelReportSupportModel;
import com.drasanix.india.models.dialog.EarningModel;
import com.drasanix.india.models.dialog.RedirectAppModel;
import com.drasanix.india.models.dialog.UpdateAppModel;
import com.drasanix.india.models.dialog.WebAndVideoAdsModel;
import com.drasanix.india.models.dialog.support.ChromecastModel;
import com.drasanix.india.models.satellite.SatelliteDetailModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.models.stream.Video_Player_Settings_Model;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.pages.SatelliteDetailPage;
import com.drasanix.india.pages.YoutubeListPage;
import com.drasanix.india.popup.AffiliateAdsPopup;
import com.drasanix.india.popup.ApplicationAdsPopup;
import com.drasanix.india.popup.CustomProgressPopup;
import com.drasanix.india.popup.EarningPopup;
import com.drasanix.india.popup.RedirectAppPopup;
import com.drasanix.india.popup.UpdateAppPopup;
import com.drasanix.india.popup.WebAndVideoAdsPopup;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.DataParsing_Utils;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.Stream_Utils;
import com.drasanix.india.utils.Youtube_Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenedManager implements OneSignal.NotificationOpenedHandler {
    /**
     * Public and static so other classes can read it; set here on each tap and reset to false by
     * the IPTV branch and by every launcher fallback in startApp.
     */
    public static boolean isNotificationMode =false;
    /**
     * Set on every tap; startApp reads it, possibly later from the parsing listener, so a second
     * tap before that callback replaces it.
     */
    private IPTVModel iptvModel;
    private ThumbModel thumbModel;
    /**
     * Kept as a field so the listener created in notificationOpened can parse the same payload
     * once loading ends.
     */
    private JSONObject notification_data;
    /**
     * Set true by purchaseDataParsing when any purchase key is present, and nothing in this class
     * resets it; it suppresses the update popup and forces the final relaunch in startApp.
     */
    private boolean have_Purchase_Data = false;
    private Application application;
    /**
     * The Application is kept so activities can be started from its context even when no activity
     * exists, which is why every intent here carries FLAG_ACTIVITY_NEW_TASK.
     */
    public NotificationOpenedManager(Application application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // Only base_context decides the mode flag, while the progress screen below is also shown
        // when just context is null.
        isNotificationMode = (Project_Settings.base_context == null);
        // Shows a progress screen while settings load; NEW_TASK is needed because the start comes
        // from the application context.
        if (Project_Settings.base_context == null || Project_Settings.context == null) {
            Intent intent = new Intent(application.getApplicationContext(), CustomProgressPopup.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            application.getApplicationContext().startActivity(intent);
        }

        // Later branches guard against this being null, which covers a payload with no extra data.
        notification_data = result.notification.payload.additionalData;
        // Both models parse the same JSON; which of them reports valid details decides the path
        // taken in startApp.
        thumbModel = new ThumbModel();
        thumbModel.parsing(notification_data);

        iptvModel = new IPTVModel();
        iptvModel.parsing(notification_data);
        // An IPTV playlist needs no loaded settings, so the load is skipped; startApp still
        // prefers the ThumbModel if it is valid too.
        if (iptvModel.isDetailsOK()){
            startApp();
            return;
        }
        // The listener lives in a static field of DataParsing_Utils, so it must be assigned before
        // the load starts below or completion would not reach this handler.
        DataParsing_Utils.notificationModeParsingListener = new DataParsing_Utils.NotificationModeParsingListener() {
            @Override
            public void onParsingComplete() {
                // These run only after the load reports completion, so startApp sees both the
                // loaded settings and the payload's values.
                Live_Streams_Setting.parsing(notification_data);
                UpdateAppModel.parsing(notification_data);
                Video_Player_Settings_Model.parsing(notification_data);
                ChannelReportSupportModel.parsing(notification_data);
                ChromecastModel.parsing(notification_data);
                Supports_Availability_Model.parsing(notification_data);
                // Purchase flags are read before startApp because have_Purchase_Data changes which
                // final branch is taken.
                purchaseDataParsing(notification_data);
                startApp();
            }
        };
        DataParsing_Utils.notificationModeDataParsing(application.getApplicationContext());
    }

    /**
     * For each of three optional boolean keys, copies the value into Supports_Availability_Model,
     * persists it, and marks have_Purchase_Data; a missing key leaves the earlier value alone.
     * getBoolean throws JSONException on a value that is not a boolean, and the catch then skips
     * every key after it. Example: with is_purchased_cast true and is_purchased_other_player set
     * to the string "x", cast is stored and flagged, the other-player key throws, and
     * is_purchased_remove_ads is never read.
     */
    private void purchaseDataParsing(JSONObject notification) {
        if (notification == null) return;
        try {
            if (notification.has("is_purchased_cast")){
                Supports_Availability_Model.is_purchased_cast = notification.getBoolean("is_purchased_cast");
                SharedPreferenceManager.putBoolean(SharedPreferenceManager.IS_PURCHASED_CAST,Supports_Availability_Model.is_purchased_cast);
                have_Purchase_Data = true;
            }
            if (notification.has("is_purchased_other_player")){
                Supports_Availability_Model.is_purchased_other_player = notification.getBoolean("is_purchased_other_player");
                SharedPreferenceManager.putBoolean(SharedPreferenceManager.IS_PURCHASED_OTHER_PLAYER,Supports_Availability_Model.is_purchased_other_player);
                have_Purchase_Data = true;
            }
            if (notification.has("is_purchased_remove_ads")){
                Supports_Availability_Model.is_purchased_remove_ads = notification.getBoolean("is_purchased_remove_ads");
                SharedPreferenceManager.putBoolean(SharedPreferenceManager.IS_PURCHASED_REMOVE_ADS,Supports_Availability_Model.is_purchased_remove_ads);
                // Ads are shown exactly when remove-ads is not purchased, so true here gives
                // isAdsShown false.
                Ads_Utils.isAdsShown = !Supports_Availability_Model.is_purchased_remove_ads;
                have_Purchase_Data = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one destination in priority order: a valid ThumbModel by its mode, else a valid IPTV
     * playlist, else the redirect popup, else the update popup when no purchase data arrived, else
     * the launcher activity. Mode names are compared ignoring case.
     */
    private void startApp() {
        if (thumbModel!=null && thumbModel.is_Detail_Ok()){
            // Video sources are tried in this order: planet ids, diltv id, swift id, direct stream
            // URL, YouTube video id, YouTube search keyword, YouTube playlist id; if none is set,
            // this branch starts nothing.
            if (thumbModel.mode.equalsIgnoreCase("video")){
                // Both planet ids must be present; one alone falls through to the next source.
                if (thumbModel.planet_category_id!=null && thumbModel.planet_channel_id!=null){
                    Live_Streams_Setting.planet_category_id = thumbModel.planet_category_id;
                    Live_Streams_Setting.planet_channel_id = thumbModel.planet_channel_id;
                    // The query string ends at device_id= with no value, since only planet_url and
                    // the fixed path are joined here.
                    Live_Streams_Setting.planet_category_url = Live_Streams_Setting.planet_url + "api.php" +"?device_id=";
                    Live_Streams_Setting.is_premium = thumbModel.is_premium;
                    // This task gets the application context, while the diltv and swift tasks
                    // below get Project_Settings.context.
                    MyPlanetTokenTask task = new MyPlanetTokenTask(application.getApplicationContext(),thumbModel,
                            Live_Streams_Setting.is_premium,Live_Streams_Setting.stream_Url,thumbModel.name,thumbModel.thumbnail_url);
                    task.execute(Live_Streams_Setting.planet_category_url);
                } else if (thumbModel.diltv_id != null){
                    // The diltv stream needs the loaded Dhamaka details; without them it falls
                    // back to the launcher, and only when no base context exists.
                    if (Live_Streams_Setting.is_Dhamaka_Detail_Ok()){
                        MyDiltvTokenTask task = new MyDiltvTokenTask(Project_Settings.context, thumbModel, thumbModel.is_premium, thumbModel.diltv_id, Live_Streams_Setting.stream_Url,thumbModel.name, thumbModel.thumbnail_url);
                        task.execute(Live_Streams_Setting.dhamaka_token_url);
                    } else {
                        isNotificationMode = false;
                        if (Project_Settings.base_context == null) {
                            // NEW_TASK with CLEAR_TASK restarts the app from its launcher
                            // activity, clearing any screen already in that task such as the
                            // progress popup.
                            Intent intent = application.getApplicationContext().getPackageManager().getLaunchIntentForPackage(application.getApplicationContext().getPackageName());
                            if (intent != null){
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            application.getApplicationContext().startActivity(intent);
                        }
                    }
                } else if (thumbModel.swift_id != null){
                    // Mirrors the diltv branch, gated on the loaded swift details and fetching
                    // from swift_token_url.
                    if (Live_Streams_Setting.is_Swift_Detail_Ok()){
                        MySwiftTokenTask task = new MySwiftTokenTask(Project_Settings.context,thumbModel,thumbModel.is_premium,thumbModel.swift_id,Live_Streams_Setting.stream_Url
                                ,thumbModel.name, thumbModel.thumbnail_url);
                        task.execute(Live_Streams_Setting.swift_token_url);
                    } else {
                        isNotificationMode = false;
                        if (Project_Settings.base_context == null) {
                            Intent intent = application.getApplicationContext().getPackageManager().getLaunchIntentForPackage(application.getApplicationContext().getPackageName());
                            if (intent != null){
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            application.getApplicationContext().startActivity(intent);
                        }
                    }
                } else if (!thumbModel.stream_video_url.equalsIgnoreCase("")){
                    Stream_Utils.play_Stream(Project_Settings.context,thumbModel,thumbModel.is_premium,thumbModel.stream_video_url,
                            thumbModel.name,thumbModel.thumbnail_url,thumbModel.stream_video_url, "",null);
                } else if (!thumbModel.youtube_video_id.equalsIgnoreCase("")){
                    // When is_play_in_youtube is false the video plays in the app; when true it
                    // goes to an external YouTube handler.
                    if (!thumbModel.is_play_in_youtube) {
                        Youtube_Utils.playYoutubeVideo(Project_Settings.context,thumbModel,thumbModel.is_premium,
                                thumbModel.youtube_video_id,thumbModel.name,thumbModel.thumbnail_url,thumbModel.is_play_in_youtube);
                    } else {
                        // The vnd.youtube scheme targets the YouTube app; the watch-page URL is
                        // the fallback for devices where nothing handles that scheme.
                        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + thumbModel.youtube_video_id));
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + thumbModel.youtube_video_id));
                        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        try {
                            application.getApplicationContext().startActivity(appIntent);
                        } catch (ActivityNotFoundException ex) {
                            application.getApplicationContext().startActivity(webIntent);
                        }
                    }
                } else if (!thumbModel.youtube_search_playlist_keyword.equalsIgnoreCase("")){
                    Intent intent = new Intent(application.getApplicationContext(),YoutubeListPage.class);
                    intent.putExtra("extra_model",thumbModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.getApplicationContext().startActivity(intent);
                } else if (!thumbModel.youtube_playlist_id.equalsIgnoreCase("")){
                    Intent intent = new Intent(application.getApplicationContext(),YoutubeListPage.class);
                    intent.putExtra("extra_model",thumbModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.getApplicationContext().startActivity(intent);
                }
            } else if (thumbModel.mode.equalsIgnoreCase("satellite")){
                // With a URL, SatelliteDataTask fetches the data; otherwise the inline
                // satellite_data from the payload is shown directly.
                if (!thumbModel.satellite_url.equalsIgnoreCase("")){
                    new SatelliteDataTask(application.getApplicationContext(), thumbModel.name, thumbModel.thumbnail_url).execute(thumbModel.satellite_url);
                } else {
                    // The page receives only data, image and title copied from the ThumbModel.
                    SatelliteDetailModel model = new SatelliteDetailModel();
                    model.setCHANNEL_DATA(thumbModel.satellite_data);
                    model.setCHANNEL_IMAGE(thumbModel.thumbnail_url);
                    model.setCHANNEL_TITLE(thumbModel.name);
                    Intent intent = new Intent(application.getApplicationContext(),SatelliteDetailPage.class);
                    intent.putExtra("extra_model",model);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.getApplicationContext().startActivity(intent);
                }
            } else if (thumbModel.mode.equalsIgnoreCase("website")){
                // is_system_browser chooses an external ACTION_VIEW browser over the in-app
                // BrowserPage, which gets the whole ThumbModel.
                if (thumbModel.is_system_browser){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(thumbModel.website_url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.startActivity(intent);
                } else {
                    Intent intent = new Intent(application.getApplicationContext(), BrowserPage.class);
                    intent.putExtra("extra_model",thumbModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.getApplicationContext().startActivity(intent);
                }
            } else if (thumbModel.mode.equalsIgnoreCase("web_and_video")){
                // The web_and_video and affiliate branches copy the same six fields into their own
                // popup models.
                WebAndVideoAdsModel model = new WebAndVideoAdsModel();
                model.thumb_url = thumbModel.thumbnail_url;
                model.description = thumbModel.description;
                model.full_title = thumbModel.full_title;
                model.banner_url = thumbModel.banner_url;
                model.website_url = thumbModel.website_url;
                model.is_system_browser = thumbModel.is_system_browser;
                Intent intent = new Intent(application.getApplicationContext(), WebAndVideoAdsPopup.class);
                intent.putExtra("extra_model",model);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                application.getApplicationContext().startActivity(intent);
            } else if (thumbModel.mode.equalsIgnoreCase("affiliate")){
                AffiliateAdsModel model = new AffiliateAdsModel();
                model.thumb_url = thumbModel.thumbnail_url;
                model.description = thumbModel.description;
                model.full_title = thumbModel.full_title;
                model.banner_url = thumbModel.banner_url;
                model.website_url = thumbModel.website_url;
                model.is_system_browser = thumbModel.is_system_browser;
                Intent intent = new Intent(application.getApplicationContext(), AffiliateAdsPopup.class);
                intent.putExtra("extra_model",model);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                application.getApplicationContext().startActivity(intent);
            } else if (thumbModel.mode.equalsIgnoreCase("application")){
                ApplicationAdsModel model = new ApplicationAdsModel();
                model.thumb_url = thumbModel.thumbnail_url;
                model.description = thumbModel.description;
                model.full_title = thumbModel.full_title;
                model.image_url = thumbModel.banner_url;
                model.package_id = thumbModel.application_package_id;
                model.download_url = thumbModel.application_download_url;
                model.website_url = (thumbModel.website_url.equalsIgnoreCase(""))? "market://details?id=" + thumbModel.application_package_id : thumbModel.website_url;
                model.is_system_browser = thumbModel.is_system_browser;
                Intent intent = new Intent(application.getApplicationContext(), ApplicationAdsPopup.class);
                intent.putExtra("extra_model",model);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                application.getApplicationContext().startActivity(intent);
            } else if (thumbModel.mode.equalsIgnoreCase("earning")){
                // The earning popup gets the widest copy, including download file data and the
                // progress messages shown while downloading and installing.
                EarningModel model = new EarningModel();
                model.referral_code = thumbModel.referral_code;
                model.youtube_video_id = thumbModel.youtube_video_id;
                model.stream_video_url = thumbModel.stream_video_url;
                model.description = thumbModel.description;
                model.is_premium = thumbModel.is_premium;
                model.full_title = thumbModel.full_title;
                model.banner_url = thumbModel.banner_url;
                model.application_package_id = thumbModel.application_package_id;
                model.application_fileName = thumbModel.application_filename;
                model.application_download_url = thumbModel.application_download_url;
                model.progress_downloading_message = thumbModel.progress_downloading_message;
                model.progress_install_message = thumbModel.progress_install_message;
                // Same store URI fallback as the application branch.
                model.website_url = (thumbModel.website_url.equalsIgnoreCase(""))? "market://details?id=" + thumbModel.application_package_id : thumbModel.website_url;
                model.is_system_browser = thumbModel.is_system_browser;
                model.is_play_in_youtube = thumbModel.is_play_in_youtube;
                Intent intent = new Intent(application.getApplicationContext(), EarningPopup.class);
                intent.putExtra("extra_model",model);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                application.getApplicationContext().startActivity(intent);
            } else {
                isNotificationMode = false;
                if (Project_Settings.base_context == null) {
                    Intent intent = application.getApplicationContext().getPackageManager().getLaunchIntentForPackage(application.getApplicationContext().getPackageName());
                    if (intent != null){
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    application.getApplicationContext().startActivity(intent);
                }
            }
        } else if (iptvModel!=null && iptvModel.isDetailsOK()){
            // The playlist opens MainActivity with its URL as intent data and its name as the
            // iptv_name extra, clearing the existing task.
            isNotificationMode = false;
            // A random material color of shade 400 is assigned to the model before the launch.
            iptvModel.setColor(General_Utils.getRandomMaterialColor(application.getApplicationContext(),"400"));
            Intent intent = new Intent(application.getApplicationContext(),MainActivity.class);
            intent.putExtra("iptv_name",iptvModel.getPlaylist_Name());
            intent.setData(Uri.parse(iptvModel.getPlaylist_Url()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            application.getApplicationContext().startActivity(intent);
        } else  if (RedirectAppModel.isDetailsOK() && notification_data!=null){
            Intent intent = new Intent(application.getApplicationContext(), RedirectAppPopup.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            application.getApplicationContext().startActivity(intent);
        } else if (UpdateAppModel.isDetailsOK() && !have_Purchase_Data && notification_data!=null){
            Intent intent = new Intent(application.getApplicationContext(), UpdateAppPopup.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            application.getApplicationContext().startActivity(intent);
        } else  {
            isNotificationMode = false;
            // Purchase data forces the relaunch even while the app is running; otherwise a running
            // app is left as it is.
            if (Project_Settings.base_context == null || have_Purchase_Data) {
                Intent intent = application.getApplicationContext().getPackageManager().getLaunchIntentForPackage(application.getApplicationContext().getPackageName());
                if (intent != null){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                application.getApplicationContext().startActivity(intent);
            }
        }
    }
}
