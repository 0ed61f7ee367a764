package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.drasanix.india.popup.TermsPopup;

import org.junit.Test;

public class FallbackTest extends AppTestSupport {

    /** With no database to answer, Splash goes on with the bundled settings. */
    @Test
    public void bundledSettingsWhenTheDatabaseDoesNotAnswer() {
        // With the server closed the settings request goes unanswered, so Splash must use the
        // bundled settings.
        server.close();
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.drasanix.india", Splash.class.getName()));
        // The long wait leaves room for the request to fail before the fallback.
        TermsPopup terms = host.runUntilOnTop(TermsPopup.class, 30000);
        // This text comes from the bundled settings.
        assertEquals("This app plays the playlists that you add. It hosts no channel and no stream itself; each stream "
                        + "belongs to its owner. Use only playlists that you have the right to watch.",
                ((TextView) terms.findViewById(R.id.txt_Description)).getText().toString());
    }
}
