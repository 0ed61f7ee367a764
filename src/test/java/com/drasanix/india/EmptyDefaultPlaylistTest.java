package com.drasanix.india;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class EmptyDefaultPlaylistTest extends AppTestSupport {

    /** A configured default playlist without channels (a page that is no playlist) ends in the empty state. */
    @Test
    public void defaultPlaylistWithoutChannelsEndsInTheEmptyState() throws Exception {
        serveChangedSettings(settings -> settings.getJSONObject("Playlist_Detail").put("default_playlist_url", BASE + "privacy.html"));

        host.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.drasanix.india", Splash.class.getName()));
        acceptTerms(host.runUntilOnTop(com.drasanix.india.popup.TermsPopup.class, 30000));
        answerConsent(true);
        MainActivity main = host.runUntil(a -> a instanceof MainActivity
                && a.findViewById(R.id.ll_iptv_label).getVisibility() == View.VISIBLE, 30000);
        assertTrue(main.findViewById(R.id.fab_Add).isEnabled());
    }
}
