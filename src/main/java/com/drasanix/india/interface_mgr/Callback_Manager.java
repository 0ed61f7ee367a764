package com.drasanix.india.interface_mgr;

/**
 * Passed to Stream_Utils.play_Stream together with the stream to play.
 */
public interface Callback_Manager {

    void setupApp();

    void updated_Stream_Url_Ready(String url);
}
