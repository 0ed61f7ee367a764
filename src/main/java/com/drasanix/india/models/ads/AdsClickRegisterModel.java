/*
 * Holds one ad type's click count and expiry time in epoch milliseconds.
 */
package com.drasanix.india.models.ads;

public class AdsClickRegisterModel {
    public int click_count;
    public long expiry_date;

    public void reset() {
        click_count = 0;
        expiry_date = 0;
    }
}
