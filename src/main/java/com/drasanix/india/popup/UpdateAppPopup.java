/*
 * Shows a dialog-styled activity that offers an app update, reading every value from static fields
 * of UpdateAppModel. updateDialogData picks the message and which buttons appear by comparing the
 * installed version code with updated_version_code, and it runs in onCreate and again in each
 * onResume. UPDATE NOW builds a DownloadAsyncTaskModel and hands it to DownloadAppPopup, either at
 * once when the permission check passes or later from onRequestPermissionsResult. LINK opens
 * website_url, while CLOSE and Back either finish, send the task to the back for a required popup
 * update, or relaunch the app and end the process in notification mode.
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
import com.drasanix.india.models.dialog.UpdateAppModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.General_Utils;

public class UpdateAppPopup extends AppCompatActivity implements Callback_Manager {
    Button btn_Yes, btn_Neutral, btn_No;
    TextView txt_Title, txt_Description;
    ImageView img_Icon;
    RelativeLayout rl_image_container;
    private static final String UPDATE_NOW = "UPDATE NOW";
    private static final String LINK = "LINK";
    private static final String CLOSE = "CLOSE";
    /**
     * Request code that ties the permission check in the UPDATE NOW handler to
     * onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 333;
    /**
     * Rebuilt on each UPDATE NOW click and kept in a field so that onRequestPermissionsResult can
     * forward it once permission arrives.
     */
    DownloadAsyncTaskModel downloadAsyncTaskModel;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        img_Icon.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first so the margin is applied once;
                        // otherwise setting layout params here would trigger a new layout and
                        // another pre-draw call.
                        img_Icon.getViewTreeObserver().removeOnPreDrawListener(this);
                        int finalHeight = img_Icon.getMeasuredHeight();
                        RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The top margin is the negated value General_Utils.dpFromPx returns for
                        // the measured height, which pulls the icon upward over the top edge.
                        rl.setMargins(0,-General_Utils.dpFromPx(UpdateAppPopup.this,finalHeight),0,0);
                        img_Icon.setLayoutParams(rl);

                        // Returning true lets the current frame draw instead of cancelling it.
                        return true;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Project_Settings.context is static and now points at this activity, and
        // HandleAppCrash.deploy routes crashes to CrashReportActivity.
        Project_Settings.context=this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        setContentView(R.layout.dialog_image_text);
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_Neutral = findViewById(R.id.btn_Neutral);
        btn_No = findViewById(R.id.btn_No);

        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Icon = findViewById(R.id.img_Icon);
        rl_image_container = findViewById(R.id.rl_banner_container);

        // Clearing the background and, below, the tint list lets the launcher icon show in its own
        // colors.
        img_Icon.setBackground(null);
        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
        // Before layout, getY() is just the translation, so this effectively shifts the icon down
        // by 50 pixels.
        img_Icon.setY(img_Icon.getY()+50);

        ImageViewCompat.setImageTintList(img_Icon, null);

        // The measured height is still zero during onCreate, so the margin is set in a pre-draw
        // listener after the first measure.
        img_Icon.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        img_Icon.getViewTreeObserver().removeOnPreDrawListener(this);
                        int finalHeight = img_Icon.getMeasuredHeight();
                        RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rl.setMargins(0,-General_Utils.dpFromPx(UpdateAppPopup.this,finalHeight),0,0);
                        img_Icon.setLayoutParams(rl);

                        return true;
                    }
                });



        txt_Title.setText(UpdateAppModel.title);
        txt_Title.setSelected(true);


        updateDialogData();


        //Event
        btn_Yes.setOnClickListener(v -> {
            downloadAsyncTaskModel = new DownloadAsyncTaskModel();
            downloadAsyncTaskModel.request_From = "UpdateAppPopup";
            downloadAsyncTaskModel.download_URL = UpdateAppModel.download_url;
            // An empty filename falls back to a name guessed from the URL; for example, a URL
            // ending in "/app.apk" gives "app.apk".
            downloadAsyncTaskModel.fileName = UpdateAppModel.filename.equalsIgnoreCase("") ? URLUtil.guessFileName(UpdateAppModel.download_url, null, null) : UpdateAppModel.filename;
            downloadAsyncTaskModel.progress_Downloading_Message = UpdateAppModel.downloading_message;
            downloadAsyncTaskModel.progress_Install_Message = UpdateAppModel.installing_message;

            // When checkPermission returns false, the download starts only from
            // onRequestPermissionsResult with the same request code.
            if (General_Utils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, WRITE_STORAGE_REQUEST_CODE, false)) {
                startDownloadApp();
            }

        });
        btn_Neutral.setOnClickListener(v -> {
            // is_system_browser chooses between an external browser and the in-app BrowserPage,
            // which gets the URL as intent data.
            if (UpdateAppModel.is_system_browser) {
                General_Utils.openBrowser(this, Uri.parse(UpdateAppModel.website_url));
            } else {
                Intent intent = new Intent(this, BrowserPage.class);
                intent.setData(Uri.parse(UpdateAppModel.website_url));
                startActivity(intent);
            }
        });
        btn_No.setOnClickListener(v -> {
            // For a required update shown as a popup, CLOSE finishes and also moves the task to
            // the back, so the user leaves the app instead of returning to the screen below.
            if(UpdateAppModel.is_popup_dialog){
                if (UpdateAppModel.is_update_require) {
                    finish();
                    moveTaskToBack(true);
                }else if (NotificationOpenedManager.isNotificationMode) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // The launch intent with clear-task flags starts the app again from its entry
                    // activity, and System.exit then ends the current process.
                    System.exit(0);
                } else {
                    finish();
                }
            }else{
                if (NotificationOpenedManager.isNotificationMode) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    System.exit(0);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Shared by onCreate and onResume, so every visibility and text decision here must be safe to
     * repeat.
     */
    private void updateDialogData() {
        btn_Yes.setText(UPDATE_NOW);
        btn_Neutral.setText(LINK);
        btn_No.setText(CLOSE);

        rl_image_container.setVisibility(View.GONE);

        // Dismissal by touching outside is turned off only for a required update shown as a popup.
        if(UpdateAppModel.is_popup_dialog){
            if(UpdateAppModel.is_update_require){
                setFinishOnTouchOutside(false);
            }else{
                setFinishOnTouchOutside(true);
            }
        }else{
            setFinishOnTouchOutside(true);
        }


        //App already up to date: hide the update and link buttons
        if(General_Utils.getAppVersionCode(this)>=UpdateAppModel.updated_version_code){
            // Equal codes count as current: an installed version 12 against an
            // updated_version_code of 12 shows default_message, while 11 against 12 shows
            // log_message.
            txt_Description.setText(UpdateAppModel.default_message);
            btn_Yes.setVisibility(View.GONE);
            btn_Neutral.setVisibility(View.GONE);
        }else{
            txt_Description.setText(UpdateAppModel.log_message);
            // Each action button shows only when its URL is non-null and non-empty, so an update
            // with no download URL offers only LINK and CLOSE.
            if(UpdateAppModel.download_url!=null && !UpdateAppModel.download_url.equalsIgnoreCase("")){
                btn_Yes.setVisibility(View.VISIBLE);
            }else{
                btn_Yes.setVisibility(View.GONE);
            }

            if(UpdateAppModel.website_url!=null && !UpdateAppModel.website_url.equalsIgnoreCase("")){
                btn_Neutral.setVisibility(View.VISIBLE);
            }else{
                btn_Neutral.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Relies on downloadAsyncTaskModel having been built by the UPDATE NOW handler, and passes it
     * under the extra key "download_model".
     */
    private void startDownloadApp() {
        Intent intent = new Intent(UpdateAppPopup.this, DownloadAppPopup.class);
        intent.putExtra("download_model", downloadAsyncTaskModel);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_STORAGE_REQUEST_CODE) {
            // An empty grantResults array, as for a cancelled request, counts as a denial and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownloadApp();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void updated_Stream_Url_Ready(String updated_stream_url) {

    }

    @Override
    public void setupApp() {

    }

    @Override
    protected void onResume() {
        // Re-running updateDialogData refreshes text and buttons after the user returns from
        // another activity, such as DownloadAppPopup.
        super.onResume();
        updateDialogData();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like CLOSE in notification mode, and for a required update shown as a popup.
        if (NotificationOpenedManager.isNotificationMode) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
        } else if (UpdateAppModel.is_popup_dialog && UpdateAppModel.is_update_require) {
            finish();
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
