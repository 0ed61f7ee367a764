package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AboutTest extends AppTestSupport {

    /** The drawer's About shows the settings' about text, also when they give it no title. */
    @Test
    public void aboutShowsTheTextWithoutATitle() throws Exception {
        // About_App has no title key, which is the case under test.
        serveChangedSettings(settings -> settings.put("About_App", new JSONObject().put("is_about_app", true).put("about_message", "An app for TV.")));
        MainActivity main = startApp();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_About, 0);
        // One step lets the dialog show before its text is read.
        host.step();
        assertEquals("An app for TV.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
