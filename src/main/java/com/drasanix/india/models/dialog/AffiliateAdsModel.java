package com.drasanix.india.models.dialog;

import java.io.Serializable;

/**
 * Serializable holder for one affiliate ad entry. Every string starts empty, never null.
 */
public class AffiliateAdsModel implements Serializable {
    public String thumb_url = "";
    public String banner_url = "";
    public String full_title = "";
    public String description = "";
    public String website_url = "";
    public boolean is_system_browser = false;
}
