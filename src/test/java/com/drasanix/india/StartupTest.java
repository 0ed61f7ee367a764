package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.popup.TermsPopup;

import org.junit.Test;

import java.util.Arrays;

public class StartupTest extends AppTestSupport {

    /**
     * Splash reads the settings address from the database; the terms need both boxes; the ads consent
     * is asked and stored; the main screen shows the default playlist.
     */
    @Test
    public void startShowsTheDefaultPlaylistAfterTheTerms() {
        // The intent names its class, so Host resolves nothing and starts the splash directly.
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.drasanix.india", Splash.class.getName()));
        Activity terms = host.runUntilOnTop(TermsPopup.class, 30000);
        View accept = terms.findViewById(R.id.btn_Yes);
        accept.performClick();
        host.step();
        // With no box ticked, Yes leaves the terms on top after one step.
        assertTrue("the terms need both boxes ticked", host.top() instanceof TermsPopup);

        acceptTerms(terms);
        host.runUntil(() -> consentDialog() != null, 30000);
        // The consent dialog shows over the splash, so the splash is still the top activity.
        assertTrue(host.top() instanceof Splash);
        // Answering false is stored as non_personalized.
        answerConsent(false);
        assertEquals("non_personalized", SharedPreferenceManager.get_SharePreferences().getString("current_consent_status", ""));
        host.runUntil(() -> host.find(MainActivity.class) != null && grid(host.find(MainActivity.class)) != null, 30000);
        MainActivity main = host.find(MainActivity.class);
        // Order matters: the channels must appear as the default playlist lists them.
        assertEquals(Arrays.asList("India News", "World News", "Cricket Live", "Bollywood Movies", "Music Hits", "Kids Fun"),
                channelNames(main));
        assertTrue(SharedPreferenceManager.get_SharePreferences().getBoolean("is_terms_accept", false));
        // the served settings, not the bundled ones, were read
        assertEquals("Sample settings of this machine",
                SharedPreferenceManager.get_SharePreferences().getString("registration_detail", ""));
    }
}
