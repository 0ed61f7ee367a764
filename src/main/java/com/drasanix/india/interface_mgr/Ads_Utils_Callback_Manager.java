package com.drasanix.india.interface_mgr;

/**
 * Implemented by the screens that host ads, which Ads_Utils calls back.
 */
public interface Ads_Utils_Callback_Manager {

    void ads_Loaded(String adsType);

    void ads_Container_Visibility(boolean isVisible);
}
