package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.pages.BrowserPage;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;

public class CrashTest extends AppTestSupport {

    /** The crash screen shows the trace and mails the report to the configured address. */
    @Test
    public void crashScreenMailsTheReport() {
        startApp();
        // The trace travels in HandleAppCrash.EXTRA_STACK_TRACE, and the screen shows it as given.
        CrashReportActivity crash = (CrashReportActivity) host.launch(new Intent()
                .setClassName("com.drasanix.india", CrashReportActivity.class.getName())
                .putExtra(HandleAppCrash.EXTRA_STACK_TRACE, "java.lang.IllegalStateException: boom"));
        assertEquals("java.lang.IllegalStateException: boom", ((TextView) crash.findViewById(R.id.activity_crash)).getText().toString());
        crash.findViewById(R.id.btnSendReport).performClick();
        // One step lets the click hand out its mail intent before the last external intent is
        // read.
        host.step();
        Uri mail = host.externalIntents.get(host.externalIntents.size() - 1).getData();
        assertEquals("mailto", mail.getScheme());
        assertTrue(mail.toString(), mail.toString().startsWith("mailto:errors@example.org?"));
        // The trace sits encoded in the mailto query, so it is decoded before searching.
        assertTrue(Uri.decode(mail.toString()).contains("IllegalStateException: boom"));
    }
}
