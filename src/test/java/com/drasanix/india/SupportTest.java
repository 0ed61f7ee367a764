package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.popup.ExitPopup;
import com.drasanix.india.popup.FeedbackPopup;
import com.drasanix.india.popup.SocialPopup;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.Collections;

public class SupportTest extends AppTestSupport {

    /**
     * The intent most recently handed to another app; it throws if none was sent.
     */
    private Intent lastExternal() {
        return host.externalIntents.get(host.externalIntents.size() - 1);
    }

    /** Back on the main screen asks before leaving; its social button leads to the social links. */
    @Test
    public void exitDialogAndSocialLinks() {
        MainActivity main = startApp();
        main.onBackPressed();
        ExitPopup exit = host.runUntilOnTop(ExitPopup.class, 5000);
        exit.findViewById(R.id.btn_Social).performClick();
        SocialPopup social = host.runUntilOnTop(SocialPopup.class, 5000);
        social.findViewById(R.id.btn_Facebook).performClick();
        host.step();
        // The button hands the link to another app rather than opening a page of this one.
        assertEquals("fb://page/100200300", lastExternal().getDataString());
        // Closing the social popup brings back the exit popup, which is waited for below.
        social.finish();

        host.runUntilOnTop(ExitPopup.class, 5000).findViewById(R.id.btn_Yes).performClick();
        host.step();
        // Yes leaves through the home screen intent.
        assertTrue(lastExternal().hasCategory(Intent.CATEGORY_HOME));
    }

    /** Feedback is mailed to the settings' address. */
    @Test
    public void feedbackMailsTheConfiguredAddress() {
        MainActivity main = startApp();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Feedback, 0);
        host.runUntilOnTop(FeedbackPopup.class, 5000).findViewById(R.id.btn_Yes).performClick();
        host.step();
        Uri mail = lastExternal().getData();
        // Only the address prefix is checked because text follows the ?; the full URI is the
        // failure message.
        assertTrue(mail.toString(), mail.toString().startsWith("mailto:feedback@example.org?"));
    }

    /** The search box narrows the open tab to the matching channels. */
    @Test
    public void searchNarrowsTheChannels() {
        MainActivity main = startApp();
        // The query is given directly, without typing into the search view.
        main.onQueryTextChange("cricket");
        host.step();
        // The match ignores case: "cricket" finds "Cricket Live".
        assertEquals(Collections.singletonList("Cricket Live"), channelNames(main));
    }

    /** The web-search button opens the settings' playlist search page. */
    @Test
    public void webSearchOpensItsPage() {
        MainActivity main = startApp();
        main.findViewById(R.id.fab_Add).performClick();
        // fab_Add is clicked first, and only then the web-search button.
        main.findViewById(R.id.fab_Web_Search).performClick();
        BrowserPage page = host.runUntilOnTop(BrowserPage.class, 5000);
        assertEquals(BASE + "privacy.html", page.getIntent().getDataString());
    }
}
