/*
 * Holds one ad entry's display fields as instance values, and implements Serializable so whole
 * instances can be serialized.
 */
package com.drasanix.india.models.dialog;

import java.io.Serializable;

public class WebAndVideoAdsModel implements Serializable {
    public String thumb_url = "";
    public String banner_url = "";
    public String full_title = "";
    public String description = "";
    public String website_url = "";
    public boolean is_system_browser = false;
}
