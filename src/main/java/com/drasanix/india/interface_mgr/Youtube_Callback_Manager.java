package com.drasanix.india.interface_mgr;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface Youtube_Callback_Manager {

    void onLastItem(int position, String nextPageToken);
}
