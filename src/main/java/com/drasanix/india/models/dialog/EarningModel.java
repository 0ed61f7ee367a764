/*
 * Serializable record for one earning entry, carrying a referral code, video and stream sources,
 * web and application targets, a banner and texts. Strings start empty except the two progress
 * messages, which start with fixed default text.
 */
package com.drasanix.india.models.dialog;

import java.io.Serializable;

public class EarningModel implements Serializable {
    public String referral_code = "";
    public String youtube_video_id = "";
    public String stream_video_url = "";
    public boolean is_premium = false;
    public String website_url = "";
    public String application_package_id = "";
    public String application_download_url = "";
    public String application_fileName = "";
    public String progress_downloading_message = "APP Downloading";
    public String progress_install_message = "APP Install";
    public String banner_url = "";
    public String full_title = "";
    public String description = "";
    public boolean is_system_browser = false;
    public boolean is_play_in_youtube = false;
}
