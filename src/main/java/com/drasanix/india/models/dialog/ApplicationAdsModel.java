/*
 * Serializable record describing one promoted application: images, package, download and web
 * targets, texts and progress messages. Strings start empty, and the system-browser flag starts
 * false.
 */
package com.drasanix.india.models.dialog;

import java.io.Serializable;

public class ApplicationAdsModel implements Serializable {
    public String thumb_url = "";
    public String image_url = "";
    public String package_id = "";
    public String download_url = "";
    public String filename = "";
    public String full_title = "";
    public String description = "";
    public String website_url = "";
    public boolean is_system_browser = false;
    public String progress_downloading_message = "";
    public String progress_install_message = "";
}
