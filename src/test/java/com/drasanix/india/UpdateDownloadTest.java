package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.drasanix.india.popup.DownloadAppPopup;
import com.drasanix.india.popup.UpdateAppPopup;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

public class UpdateDownloadTest extends AppTestSupport {

    /**
     * The positive button of the newest dialog; the cast fails unless that dialog is the
     * download's progress dialog.
     */
    private static View install() {
        return ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** UPDATE NOW downloads the file: turning the device keeps the one download, and only a file that arrived is offered to install. */
    @Test
    public void updateDownloadOffersInstallOnlyForAFileThatArrived() throws Exception {
        Path data = serveChangedSettings(settings -> settings.put("App_Update_Information", new JSONObject()
                .put("is_popup_dialog", true).put("is_update_require", false).put("updated_version_code", 2)
                .put("title", "New version").put("download_url", BASE + "img/app.png").put("filename", "update.apk")));
        startApp();
        UpdateAppPopup popup = host.runUntilOnTop(UpdateAppPopup.class, 10000);
        popup.findViewById(R.id.btn_Yes).performClick();
        DownloadAppPopup download = host.runUntilOnTop(DownloadAppPopup.class, 5000);
        // The same instance after turning, so the download is not started a second time.
        assertSame(download, host.rotate());
        host.runUntil(() -> install().getVisibility() == View.VISIBLE, 10000);

        download.finish();
        host.runUntilOnTop(UpdateAppPopup.class, 5000);
        // Deleting the served file makes the second download find nothing.
        Files.delete(data.resolve("img/app.png"));
        popup.findViewById(R.id.btn_Yes).performClick();
        host.runUntilOnTop(DownloadAppPopup.class, 5000);
        // A missing file gives no state to wait on, so the test runs a fixed 2000 ms before
        // checking that install stays hidden.
        runFor(2000);
        assertEquals(View.GONE, install().getVisibility());
    }
}
