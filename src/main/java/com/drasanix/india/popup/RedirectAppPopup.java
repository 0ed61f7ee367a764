/*
 * Shows a dialog-styled activity that offers a download, a website link or dismissal, with every
 * choice driven by static RedirectAppModel fields. onCreate sets up the window, crash handler and
 * views, offsets the icon and wires the buttons. updateDialogData runs in onCreate and again on
 * each resume, so labels and button visibility follow the model's current values. Download builds
 * a DownloadAsyncTaskModel, checks storage permission and hands the model to DownloadAppPopup,
 * either at once or from the permission result. When is_popup_dialog and is_update_require are
 * both true, outside taps are ignored and closing moves the whole task away instead of returning
 * into the app.
 */
package com.drasanix.india.popup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;

import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.manager.NotificationOpenedManager;
import com.drasanix.india.models.DownloadAsyncTaskModel;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.RedirectAppModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.General_Utils;

public class RedirectAppPopup extends AppCompatActivity implements Callback_Manager {

    /**
     * Matched in onRequestPermissionsResult; results with any other code go to the superclass.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 333;

    Button btn_Yes, btn_Neutral, btn_No;

    TextView txt_Title, txt_Description;
    RelativeLayout rl_image_container;
    ImageView img_Icon;
    DownloadAsyncTaskModel downloadAsyncTaskModel;

    /**
     * LINK labels the download button and UPDATE_NOW labels the website button, and both hold the
     * same text.
     */
    private static final String LINK = "DOWNLOAD";
    private static final String CLOSE = "NO THNAKS";
    private static final String UPDATE_NOW = "DOWNLOAD";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This runs only for configuration changes the manifest lets the activity handle itself;
        // it re-registers the one-shot listener so the icon margin is recomputed for the new
        // layout.
        super.onConfigurationChanged(newConfig);

        // Handle Top image dimension
        img_Icon.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Remove after the first run so it doesn't fire forever
                        img_Icon.getViewTreeObserver().removeOnPreDrawListener(this);

                        final int imageViewHeight = img_Icon.getMeasuredHeight();

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The negative top margin, derived from the icon's measured height through
                        // dpFromPx, pulls the icon upward so it overlaps the edge above it.
                        lp.setMargins(0, -(General_Utils.dpFromPx(RedirectAppPopup.this, imageViewHeight)), 0, 0);
                        img_Icon.setLayoutParams(lp);

                        // Returning true lets the current draw pass continue.
                        return true;
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView further down, or Android rejects the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Project_Settings.context = this;


        HandleAppCrash.deploy(this, CrashReportActivity.class);


        this.setContentView(R.layout.dialog_image_text);

        // Handle Views
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_Neutral = findViewById(R.id.btn_Neutral);
        btn_No = findViewById(R.id.btn_No);


        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);

        img_Icon = findViewById(R.id.img_Icon);
        rl_image_container = findViewById(R.id.rl_banner_container);

        img_Icon.setBackground(null);
        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
        // Runs before the first layout pass and moves the icon 50 pixels down from its y at this
        // moment.
        img_Icon.setY(img_Icon.getY() + 50.0f);

        // Clearing the tint lets the launcher icon show its own colours.
        ImageViewCompat.setImageTintList(img_Icon, null);


        // Handle Top image dimension
        img_Icon.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Remove after the first run so it doesn't fire forever
                        img_Icon.getViewTreeObserver().removeOnPreDrawListener(this);

                        // The measured height exists only after layout, which is why this work
                        // waits for the first pre-draw.
                        final int imageViewHeight = img_Icon.getMeasuredHeight();

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, -(General_Utils.dpFromPx(RedirectAppPopup.this, imageViewHeight)), 0, 0);
                        img_Icon.setLayoutParams(lp);

                        return true;
                    }
                }
        );


        txt_Title.setText(RedirectAppModel.title);
        txt_Title.setSelected(true);

        // Also called from onResume, so it runs twice when the activity first starts; it only sets
        // values, so repeating it is harmless.
        updateDialogData();


        btn_Yes.setOnClickListener(view -> {
            // A new model is built on every tap, so each download request reads the model fields
            // as they are at that moment.
            downloadAsyncTaskModel = new DownloadAsyncTaskModel();
            downloadAsyncTaskModel.request_From = "RedirectAppPopup";
            downloadAsyncTaskModel.download_URL = RedirectAppModel.download_url;

            // An empty filename falls back to a name guessed from the download URL. The filename
            // field must be non-null here, because equalsIgnoreCase is called on it.
            downloadAsyncTaskModel.fileName = (RedirectAppModel.filename.equalsIgnoreCase("")) ? URLUtil.guessFileName(RedirectAppModel.download_url, null, null) : RedirectAppModel.filename;
            downloadAsyncTaskModel.progress_Downloading_Message = RedirectAppModel.downloading_message;
            downloadAsyncTaskModel.progress_Install_Message = RedirectAppModel.installing_message;

            // When this returns true the download starts now. Otherwise it can still start from
            // onRequestPermissionsResult, once a grant arrives with this request code.
            if (General_Utils.checkPermission(RedirectAppPopup.this, Manifest.permission.READ_EXTERNAL_STORAGE, WRITE_STORAGE_REQUEST_CODE, false)) {
                startDownloadApp();
            }
        });

        btn_Neutral.setOnClickListener(view -> {
            // Opens the external browser, or opens the in-app BrowserPage with the URL passed as
            // intent data.
            if (RedirectAppModel.is_system_browser) {

                General_Utils.openBrowser(RedirectAppPopup.this, Uri.parse(RedirectAppModel.website_url));

            } else {
                Intent intent = new Intent(RedirectAppPopup.this, BrowserPage.class);
                intent.setData(Uri.parse(RedirectAppModel.website_url));
                startActivity(intent);
            }
        });

        btn_No.setOnClickListener(view -> {
            // For a required update shown as a popup, finishAffinity closes this activity and
            // those below it in the task, and moveTaskToBack then sends the task to the
            // background.
            if (RedirectAppModel.is_popup_dialog && RedirectAppModel.is_update_require) {
                finishAffinity();
                moveTaskToBack(true);
            } else {
                if (NotificationOpenedManager.isNotificationMode) {
                    // The app relaunches through its launch intent with a cleared task before
                    // System.exit ends the process, so startActivity must come first.
                    Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    System.exit(0);
                } else {
                    // Otherwise the activity simply closes and the previous screen shows again.
                    finish();
                }
            }

        });
    }

    /**
     * Both Callback_Manager methods are left empty for this screen.
     */
    @Override
    public void setupApp() {

    }

    @Override
    public void updated_Stream_Url_Ready(String response) {

    }

    private void updateDialogData() {
        btn_Yes.setText(LINK);
        btn_Neutral.setText(UPDATE_NOW);
        btn_No.setText(CLOSE);
        rl_image_container.setVisibility(View.GONE);
        // Outside taps close the dialog unless both flags are true. For example, is_popup_dialog
        // true with is_update_require false gives true, so outside taps dismiss it.
        setFinishOnTouchOutside(!(RedirectAppModel.is_popup_dialog && RedirectAppModel.is_update_require));

        txt_Description.setText(RedirectAppModel.log_message);

        // No is hidden whenever an update is required, even when the dialog is not a popup.
        if (RedirectAppModel.is_update_require) {
            btn_No.setVisibility(View.GONE);
        } else {
            btn_No.setVisibility(View.VISIBLE);
        }

        // A null or empty URL hides its button, so the download listener never runs with a blank
        // URL; the website check below works the same way.
        if (RedirectAppModel.download_url == null || RedirectAppModel.download_url.equalsIgnoreCase("")) {
            btn_Yes.setVisibility(View.GONE);
        } else {
            btn_Yes.setVisibility(View.VISIBLE);
        }

        if (RedirectAppModel.website_url == null || RedirectAppModel.website_url.equalsIgnoreCase("")) {
            btn_Neutral.setVisibility(View.GONE);
        } else {
            btn_Neutral.setVisibility(View.VISIBLE);
        }
    }

    private void startDownloadApp() {
        Intent intent = new Intent(this, DownloadAppPopup.class);
        // putExtra accepts the model, so DownloadAsyncTaskModel must be Serializable or
        // Parcelable.
        intent.putExtra("download_model", downloadAsyncTaskModel);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_STORAGE_REQUEST_CODE) {
            // An empty result array, which arrives when the request is interrupted, is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownloadApp();
            } else {
                Toast.makeText(RedirectAppPopup.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the model so that changes made while the activity was in the background show
        // on return.
        updateDialogData();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same restart path as No when in notification mode; a required update
        // shown as a popup is not closed into the app, as with No.
        if (NotificationOpenedManager.isNotificationMode) {
            // Notification mode is tested before the required-update case, so when both hold, back
            // restarts the app, whereas No would close the task.
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            System.exit(0);
        } else if (RedirectAppModel.is_popup_dialog && RedirectAppModel.is_update_require) {
            finishAffinity();
            moveTaskToBack(true);
        } else {
            // In every other case back behaves as usual and finishes the activity.
            super.onBackPressed();
        }
    }


}
