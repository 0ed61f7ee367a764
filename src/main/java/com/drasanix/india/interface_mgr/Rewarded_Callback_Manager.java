package com.drasanix.india.interface_mgr;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface Rewarded_Callback_Manager {

    void showComplete();
}
