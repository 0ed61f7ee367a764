/*
 * Shows a dialog-styled screen that offers to remove ads in one of three ways. When the configured
 * purchase package is this app, it buys through the in-app billing processor. Otherwise it hands
 * off to another installed app, or offers to install it. It can also grant an ad-free state after
 * a rewarded ad. All purchase state lives in static flags on shared model classes, and
 * updateDialogData reads Supports_Availability_Model.is_purchased_remove_ads to choose the buttons
 * and message, so each path that changes that flag calls it afterward. Results arrive through the
 * billing callbacks, onNewIntent extras, the reward callback or the storage permission result.
 */
package com.drasanix.india.popup;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.R;
import com.drasanix.india.billing.v4.BillingProcessor;
import com.drasanix.india.billing.v4.PurchaseInfo;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.DownloadAsyncTaskModel;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.india.models.dialog.support.RemoveAdsModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

/**
 * Implements the billing handler so purchase callbacks land here, and the image-load listener so
 * the banner spinner can be hidden when loading ends.
 */
public class RemoveAdsPopup extends AppCompatActivity  implements BillingProcessor.IBillingHandler, ImageLoadGlide.ImageLoad {
    private static final String SESSION_FREE = "SESSION FREE";
    private static final String BUY = "BUY";
    private static final String NO = "NO";
    private static final String OK = "OK";
    /**
     * The views are static so the static updateDialogData can reach them; every onCreate reassigns
     * them to the current layout's views, so updateDialogData needs onCreate to have run first.
     */
    private static Button btn_Yes;
    private static Button btn_No;
    private static Button btn_Neutral;
    private static TextView txt_Title;
    private static TextView txt_Description;
    private static ImageView img_Icon;
    private static ImageView img_Banner;
    private static ProgressBar prg_Banner;
    /**
     * Set only by the rewarded-ad callback; while true, onStart re-applies the ad-free state each
     * time this screen becomes visible.
     */
    private static boolean is_Sharing=false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle savedInstanceState = intent.getExtras();
        if (savedInstanceState != null) {
            savedInstanceState.getString("parsing_Type", "");
            savedInstanceState.getString("parsing_ID", "");
            String inapp_sku = savedInstanceState.getString("inapp_sku", "");
            boolean isPurchased= savedInstanceState.getBoolean("isPurchased", false);
            savedInstanceState.getString("purchase_List", "");
            // A missing or empty SKU leaves the flags untouched, but the dialog is still refreshed
            // below.
            if(inapp_sku != null && !inapp_sku.equalsIgnoreCase("")){
                if(RemoveAdsModel.inapp_remove_ads_sku.equalsIgnoreCase(inapp_sku)){
                    // isPurchased sets both flags together: purchased means ads off, not purchased
                    // means ads on; the result is then written under is_purchased_remove_ads.
                    if(isPurchased) {
                        Supports_Availability_Model.is_purchased_remove_ads = true;
                        Ads_Utils.isAdsShown = false;
                    }
                    else {
                        Supports_Availability_Model.is_purchased_remove_ads = false;
                        Ads_Utils.isAdsShown = true;
                    }
                    SharedPreferenceManager.putBoolean("is_purchased_remove_ads", Supports_Availability_Model.is_purchased_remove_ads);
                }
            }
            updateDialogData();
        }
    }

    /**
     * Filled when the user taps Install Now, then read by startDownloadApp, either straight away
     * or later from onRequestPermissionsResult.
     */
    private static DownloadAsyncTaskModel downloadAsyncTaskModel;

    /**
     * Links the permission check in install_App to the branch in onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 333;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title removal and transparent background must come before setContentView so the
        // layout shows as a floating dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);

        Project_Settings.context=this;

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // Only on a fresh start, not when the activity is recreated from saved state, so the
        // interstitial is not shown again on rotation.
        if(savedInstanceState == null)
            Ads_Utils.showInterstitialAds(true, this);

        btn_Yes=findViewById(R.id.btn_Yes);
        btn_No=findViewById(R.id.btn_No);
        btn_Neutral=findViewById(R.id.btn_Neutral);

        txt_Title=findViewById(R.id.txt_Title);
        txt_Description=findViewById(R.id.txt_Description);
        img_Banner=findViewById(R.id.img_Banner);
        img_Icon=findViewById(R.id.img_Icon);

        prg_Banner=findViewById(R.id.prg_Banner);

        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_adblock));

        txt_Title.setText(RemoveAdsModel.remove_ads_title);

        // An empty banner URL hides both image and spinner; otherwise ImageLoadGlide loads it with
        // this activity as listener, and onSuccess or onLoadFailed hides the spinner.
        if(RemoveAdsModel.remove_ads_banner_url.equalsIgnoreCase("")) {
            img_Banner.setVisibility(View.GONE);
            prg_Banner.setVisibility(View.GONE);
        }
        else new ImageLoadGlide().imageLoad(RemoveAdsModel.remove_ads_banner_url, img_Banner, this, this);



        // Sets buttons and message for the current flag before any click can happen.
        updateDialogData();

        RemoveAdsPopup.btn_Yes.setOnClickListener(v -> {
            // A tap does nothing once the purchase flag is set; updateDialogData also hides this
            // button in that state.
            if(!Supports_Availability_Model.is_purchased_remove_ads) {

                // When the purchase package is this app, billing runs here: initialize leads to
                // onBillingInitialized, which starts the purchase flow.
                if(InappPurchaseSettingsModel.purchase_package_id.equalsIgnoreCase(getPackageName())) {
                    InappPurchaseSettingsModel.billingProcessor = new BillingProcessor(RemoveAdsPopup.this, InappPurchaseSettingsModel.inapp_base64EncodedPublicKey, RemoveAdsPopup.this);
                    InappPurchaseSettingsModel.billingProcessor.initialize();
                }
                else {
                    // Otherwise the purchase is done by the other app if it is installed; if not,
                    // install_App offers to get it.
                    if(General_Utils.isPackageInstalled(RemoveAdsPopup.this, InappPurchaseSettingsModel.purchase_package_id)) {

                        Intent app_Intent;
                        // An empty class name launches the package's default entry activity; a
                        // non-empty one targets that exact component.
                        if(InappPurchaseSettingsModel.class_name.equalsIgnoreCase(""))
                            app_Intent = getPackageManager().getLaunchIntentForPackage(InappPurchaseSettingsModel.purchase_package_id);
                        else {
                            app_Intent = new Intent();
                            app_Intent.setClassName(InappPurchaseSettingsModel.purchase_package_id, InappPurchaseSettingsModel.class_name);
                        }
                        // The extras tell the other app which SKU and key to use and which package
                        // to return to; its reply comes back through onNewIntent.
                        try {
                            app_Intent.putExtra("class_Name", this.getLocalClassName());
                            app_Intent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                            app_Intent.putExtra("parsing_ID", getPackageName());
                            app_Intent.putExtra("inapp_base64EncodedPublicKey", InappPurchaseSettingsModel.inapp_base64EncodedPublicKey);
                            app_Intent.putExtra("inapp_sku", RemoveAdsModel.inapp_remove_ads_sku);
                            app_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(app_Intent);

                        } catch (ActivityNotFoundException e) {
                            // If the target component can't be started, fall back to the same
                            // install or link prompt as when the app is missing.
                            install_App();
                        }
                    }else {
                        install_App();
                    }
                }


            }
        });

        btn_Neutral.setOnClickListener(v -> showRewarded());

        RemoveAdsPopup.btn_No.setOnClickListener(v -> finish());

    }

    /**
     * When the rewarded ad grants its reward, the ad-free state is applied and shown; unlike a
     * purchase it is not written to preferences, and is_Sharing keeps it applied in onStart.
     */
    private void showRewarded(){
        Ads_Utils.requestGoogleRewards(() -> {
            is_Sharing = true;
            Supports_Availability_Model.is_purchased_remove_ads = true;
            Ads_Utils.isAdsShown = false;
            updateDialogData();
        }, this, getLifecycle());
    }

    @Override
    public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        img_Banner.setVisibility(View.GONE);
        prg_Banner.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        prg_Banner.setVisibility(View.GONE);
    }

    /**
     * Makes all three buttons visible first so each call starts from the same layout whatever mode
     * was shown before. Not purchased: the neutral button stays only if session-free support is
     * on, with the BUY and NO labels. Purchased: only the no button remains, now labelled OK, with
     * the success message.
     */
    private static void updateDialogData() {
            btn_Neutral.setVisibility(View.VISIBLE);
            btn_Yes.setVisibility(View.VISIBLE);
            btn_No.setVisibility(View.VISIBLE);

        if (!Supports_Availability_Model.is_purchased_remove_ads) {
            if(!Supports_Availability_Model.is_remove_ads_session_free_support)
                btn_Neutral.setVisibility(View.GONE);
            txt_Description.setText(RemoveAdsModel.inapp_remove_ads_message);
            btn_Neutral.setText(SESSION_FREE);
            btn_Yes.setText(BUY);
            btn_No.setText(NO);
        } else {
            btn_Neutral.setVisibility(View.GONE);
            btn_Yes.setVisibility(View.GONE);
            btn_No.setText(OK);
            txt_Description.setText(RemoveAdsModel.success_remove_ads_message);
        }
    }

    /**
     * Shown when the purchase app is missing or can't be launched. With a non-empty download URL
     * the dialog offers Install Now, Link and Cancel; without one, only Link and Cancel. Both
     * dialogs are non-cancelable, so a button must be chosen.
     */
    private void install_App() {
        if (InappPurchaseSettingsModel.download_url!=null && !InappPurchaseSettingsModel.download_url.equalsIgnoreCase("")) {
            new AlertDialog.Builder(this)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Install Now", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            downloadAsyncTaskModel = new DownloadAsyncTaskModel();
                            downloadAsyncTaskModel.request_From = "Remove Ads";
                            downloadAsyncTaskModel.download_URL = InappPurchaseSettingsModel.download_url;
                            // An empty configured filename falls back to URLUtil.guessFileName;
                            // for example a URL ending in /pay.apk gives pay.apk.
                            downloadAsyncTaskModel.fileName = InappPurchaseSettingsModel.filename.equalsIgnoreCase("") ? URLUtil.guessFileName(InappPurchaseSettingsModel.download_url, null, null) : InappPurchaseSettingsModel.filename;
                            downloadAsyncTaskModel.progress_Downloading_Message = InappPurchaseSettingsModel.downloading_message;
                            downloadAsyncTaskModel.progress_Install_Message = InappPurchaseSettingsModel.installing_message;

                            // If checkPermission returns true the download starts now and the
                            // prompt closes; otherwise the prompt stays open and the download
                            // waits for a granted result in onRequestPermissionsResult.
                            if(General_Utils.checkPermission(RemoveAdsPopup.this, Manifest.permission.READ_EXTERNAL_STORAGE,WRITE_STORAGE_REQUEST_CODE, false))
                            {
                                startDownloadApp();
                                dialog.cancel();
                            }

                        }
                    })
                    .setNegativeButton("Link", (dialog, id) -> {
                        // is_system_browser chooses between an external browser and the in-app
                        // BrowserPage for the same website URL.
                        if (InappPurchaseSettingsModel.is_system_browser)
                            General_Utils.openBrowser(RemoveAdsPopup.this, Uri.parse(InappPurchaseSettingsModel.website_url));
                        else {
                            Intent goWebBrowser = new Intent(RemoveAdsPopup.this, BrowserPage.class);
                            goWebBrowser.setData(Uri.parse(InappPurchaseSettingsModel.website_url));
                            startActivity(goWebBrowser);
                        }
                        dialog.cancel();
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
        else {
            new AlertDialog.Builder(this)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Link", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (InappPurchaseSettingsModel.is_system_browser)
                                General_Utils.openBrowser(RemoveAdsPopup.this, Uri.parse(InappPurchaseSettingsModel.website_url));
                            else {
                                Intent goWebBrowser = new Intent(RemoveAdsPopup.this, BrowserPage.class);
                                goWebBrowser.setData(Uri.parse(InappPurchaseSettingsModel.website_url));
                                startActivity(goWebBrowser);
                            }
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // Only the remove-ads SKU counts; it sets, stores and shows the purchased state, the same
        // as the purchased branch of onNewIntent.
        if(productId.equalsIgnoreCase(RemoveAdsModel.inapp_remove_ads_sku)){
            Supports_Availability_Model.is_purchased_remove_ads = true;
            Ads_Utils.isAdsShown = false;
            SharedPreferenceManager.putBoolean("is_purchased_remove_ads", Supports_Availability_Model.is_purchased_remove_ads);
            updateDialogData();
        }
    }

    /**
     * Restored history and billing errors leave the flags and dialog unchanged.
     */
    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
        // Starts the purchase flow only when the SKU is not already owned; if it is owned, nothing
        // further happens here.
        if(!InappPurchaseSettingsModel.billingProcessor.isPurchased(RemoveAdsModel.inapp_remove_ads_sku))
            InappPurchaseSettingsModel.billingProcessor.purchase(RemoveAdsPopup.this, RemoveAdsModel.inapp_remove_ads_sku);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applies the rewarded ad-free state when the screen becomes visible again, for example
        // after the rewarded ad closes.
        if(is_Sharing) {
            Supports_Availability_Model.is_purchased_remove_ads = true;
            Ads_Utils.isAdsShown = false;
            updateDialogData();
        }
    }

    /**
     * Relies on downloadAsyncTaskModel already being set by the Install Now button; the model goes
     * to DownloadAppPopup as an extra.
     */
    private void startDownloadApp(){
        Intent intent = new Intent(RemoveAdsPopup.this, DownloadAppPopup.class);
        intent.putExtra("download_model", downloadAsyncTaskModel);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        // Other request codes go to the superclass. A denied permission only shows a toast and the
        // download does not start.
        if(i == WRITE_STORAGE_REQUEST_CODE) {
            // an interrupted permission request delivers empty results
            if(ints.length > 0 && ints[0] == PackageManager.PERMISSION_GRANTED)
                startDownloadApp();
            else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }

        }
        else
            super.onRequestPermissionsResult(i, strings, ints);

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDialogData();
    }
}
