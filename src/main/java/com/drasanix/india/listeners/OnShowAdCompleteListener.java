package com.drasanix.india.listeners;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface OnShowAdCompleteListener {

    void onShowAdComplete();
}
