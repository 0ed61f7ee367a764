/*
 * Serializable bean for one channel entry with title, image and data strings, each null until its
 * setter is called; being Serializable lets instances be written with standard Java serialization.
 */
package com.drasanix.india.models.satellite;

import java.io.Serializable;

public class SatelliteDetailModel implements Serializable {
    private String CHANNEL_TITLE;
    private String CHANNEL_IMAGE;
    private String CHANNEL_DATA;

    public String getCHANNEL_TITLE() {
        return CHANNEL_TITLE;
    }

    public void setCHANNEL_TITLE(String CHANNEL_TITLE) {
        this.CHANNEL_TITLE = CHANNEL_TITLE;
    }

    public String getCHANNEL_IMAGE() {
        return CHANNEL_IMAGE;
    }

    public void setCHANNEL_IMAGE(String CHANNEL_IMAGE) {
        this.CHANNEL_IMAGE = CHANNEL_IMAGE;
    }

    public String getCHANNEL_DATA() {
        return CHANNEL_DATA;
    }

    public void setCHANNEL_DATA(String CHANNEL_DATA) {
        this.CHANNEL_DATA = CHANNEL_DATA;
    }
}
