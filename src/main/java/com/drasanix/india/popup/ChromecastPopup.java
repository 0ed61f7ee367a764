/*
 * Shows a dialog-styled screen that offers a cast add-on. Its text and buttons are chosen from
 * static settings models and the current purchase state. updateDialogData picks one of three
 * modes: a purchase offer (Buy, optional Session Free, No), an installed notice (OK only), or an
 * install offer (Install Now and/or Link, Close). It runs on create, resume, new intent, purchase
 * and return from sharing. Buying uses an in-process BillingProcessor when the purchase package is
 * this app, or else launches a separate purchase app whose reply is read in onNewIntent. Downloads
 * are handed to DownloadAppPopup with a DownloadAsyncTaskModel.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.drasanix.india.models.dialog.support.ChromecastModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

/**
 * Receives billing callbacks for the in-process purchase path and Glide callbacks for the banner
 * image.
 */
public class ChromecastPopup extends AppCompatActivity implements BillingProcessor.IBillingHandler, ImageLoadGlide.ImageLoad {

    /**
     * Shared by both download paths and matched in onRequestPermissionsResult to resume the
     * pending download.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 333;
    /**
     * Button labels; the Neutral click handler reads its own label back, so the SESSION_FREE text
     * it compares must stay the same as what updateDialogData sets.
     */
    private static final String YES = "YES";
    private static final String NO = "NO";
    private static final String SESSION_FREE = "SESSION FREE";
    private static final String LINK = "LINK";
    private static final String INSTALL_NOW = "INSTALL NOW";
    private static final String OK = "OK";
    private static final String CLOSE = "CLOSE";
    private static final String BUY = "BUY";
    Button btn_Yes, btn_No, btn_Neutral;
    TextView txt_Title, txt_Description;
    ImageView img_Banner, img_Icon;
    ProgressBar prg_Banner;
    RelativeLayout rl_image_container;
    /**
     * Holds the download request from the most recent button press; startDownloadApp and the
     * permission result both read it, so it must be set before either runs.
     */
    DownloadAsyncTaskModel downloadAsyncTaskModel;
    /**
     * Set when the Session Free share starts; onStart then unlocks casting when this screen
     * returns to the front.
     */
    private boolean is_Sharing = false;

    /**
     * Handles the reply from the external purchase app, which reaches this existing instance as a
     * new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();

        if (extras != null) {
            String parsing_Type_Str = extras.getString("parsing_Type", ""),
                    parsing_ID_Str = extras.getString("parsing_ID", ""),
                    inapp_sku = extras.getString("inapp_sku", "");

            boolean isPurchased = extras.getBoolean("isPurchased", false);


            String purchase_List = extras.getString("purchase_List", "");

            // Only a reply for the cast SKU (compared case-insensitively) changes purchase state;
            // replies for other SKUs just refresh the dialog.
            if (inapp_sku != null && !inapp_sku.equalsIgnoreCase("") && ChromecastModel.inapp_cast_sku.equalsIgnoreCase(inapp_sku)) {
                // Purchased if the reply says so, or if in-app cast selling is off. For example,
                // isPurchased=false with support on clears the flag. The result is persisted so
                // later launches keep it.
                if (isPurchased || !Supports_Availability_Model.is_inapp_cast_support) {
                    Supports_Availability_Model.is_purchased_cast = true;
                } else {
                    Supports_Availability_Model.is_purchased_cast = false;
                }
                SharedPreferenceManager.putBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);
            }
            // Runs for any reply that carries extras, so the buttons match the state just stored.
            updateDialogData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, as the platform rejects feature requests after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);

        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);
        // Only on a fresh start, so recreation after rotation does not show another interstitial.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        rl_image_container = findViewById(R.id.rl_banner_container);
        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);
        btn_Neutral = findViewById(R.id.btn_Neutral);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Banner = findViewById(R.id.img_Banner);
        img_Icon = findViewById(R.id.img_Icon);
        prg_Banner = findViewById(R.id.prg_Banner);

        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cast_black_24dp));
        txt_Title.setText(ChromecastModel.cast_title);
        txt_Title.setSelected(true); // marquee effect

        // With no banner URL, the image area collapses; otherwise Glide loads it and the callbacks
        // below hide the spinner.
        if (ChromecastModel.cast_banner_url.equalsIgnoreCase("")) {
            rl_image_container.setVisibility(View.GONE);
        } else {
            new ImageLoadGlide().imageLoad(ChromecastModel.cast_banner_url, img_Banner, this, ChromecastPopup.this);
        }

        // Runs before the listeners are set so the labels they read already match the current
        // state.
        updateDialogData();

        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In purchase mode Yes means Buy; otherwise it means Install Now for the cast app.
                if (Supports_Availability_Model.is_inapp_cast_support && !Supports_Availability_Model.is_purchased_cast) {
                    // When the purchase package is this app, billing runs in process. The
                    // processor is kept in a static field, and onBillingInitialized starts the
                    // purchase once it is ready.
                    if (InappPurchaseSettingsModel.purchase_package_id.equalsIgnoreCase(getPackageName())) {
                        InappPurchaseSettingsModel.billingProcessor = new BillingProcessor(ChromecastPopup.this, InappPurchaseSettingsModel.inapp_base64EncodedPublicKey, ChromecastPopup.this);
                        InappPurchaseSettingsModel.billingProcessor.initialize();
                    } else {
                        // The purchase app is missing, so the user is offered its download or
                        // website instead.
                        if (!General_Utils.isPackageInstalled(ChromecastPopup.this, InappPurchaseSettingsModel.purchase_package_id)) {
                            install_App();
                        } else {
                            Intent launchIntent;
                            // An empty class_name uses the package's launcher intent, which may be
                            // null; otherwise the named component is targeted directly.
                            if (InappPurchaseSettingsModel.class_name.equalsIgnoreCase("")) {
                                launchIntent = getPackageManager().getLaunchIntentForPackage(InappPurchaseSettingsModel.purchase_package_id);
                            } else {
                                String className = InappPurchaseSettingsModel.class_name;
                                launchIntent = new Intent();
                                launchIntent.setClassName(InappPurchaseSettingsModel.purchase_package_id, className);
                            }
                            // the purchase app may have no launcher activity
                            if (launchIntent == null) {
                                install_App();
                                return;
                            }
                            try {
                                // These extras tell the purchase app which screen, app type,
                                // package, key and SKU to handle; onNewIntent expects a reply with
                                // inapp_sku and isPurchased.
                                launchIntent.putExtra("class_Name", getLocalClassName());
                                launchIntent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                                launchIntent.putExtra("parsing_ID", getPackageName());
                                launchIntent.putExtra("inapp_base64EncodedPublicKey", InappPurchaseSettingsModel.inapp_base64EncodedPublicKey);
                                launchIntent.putExtra("inapp_sku", ChromecastModel.inapp_cast_sku);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(launchIntent);
                            } catch (ActivityNotFoundException e) {
                                // Raised when the named component cannot be started, for example a
                                // wrong class_name; this falls back to the install offer.
                                install_App();
                            }
                        }
                    }
                } else {
                    downloadAsyncTaskModel = new DownloadAsyncTaskModel();

                    downloadAsyncTaskModel.request_From = "CHROMECAST";
                    downloadAsyncTaskModel.download_URL = ChromecastModel.download_url;
                    // An empty configured filename is replaced by one that URLUtil guesses from
                    // the download URL.
                    downloadAsyncTaskModel.fileName = (ChromecastModel.filename.equalsIgnoreCase("")) ? URLUtil.guessFileName(ChromecastModel.download_url, null, null) : ChromecastModel.filename;
                    downloadAsyncTaskModel.progress_Downloading_Message = ChromecastModel.downloading_message;
                    downloadAsyncTaskModel.progress_Install_Message = ChromecastModel.installing_message;

                    // The download starts here only when permission is already held; otherwise
                    // onRequestPermissionsResult starts it if the grant comes back.
                    if (General_Utils.checkPermission(ChromecastPopup.this, Manifest.permission.READ_EXTERNAL_STORAGE, WRITE_STORAGE_REQUEST_CODE, false)) {
                        startDownloadApp();
                    }
                }
            }
        });

        btn_Neutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button shares the app in purchase mode and opens the cast website in
                // install mode, told apart only by its label.
                if (btn_Neutral.getText().toString().equalsIgnoreCase(SESSION_FREE)) {
                    // Set before sharing so that onStart, run when this screen comes back, grants
                    // the session.
                    is_Sharing = true;
                    General_Utils.shareApp(ChromecastPopup.this);
                } else {
                    // The website opens either in the system browser or in the in-app BrowserPage,
                    // as the cast settings choose.
                    if (ChromecastModel.is_system_browser) {
                        General_Utils.openBrowser(ChromecastPopup.this, Uri.parse(ChromecastModel.website_url));
                    } else {
                        Intent intent = new Intent(ChromecastPopup.this, BrowserPage.class);
                        intent.setData(Uri.parse(ChromecastModel.website_url));
                        startActivity(intent);
                    }
                }
            }
        });

        // No closes the screen in every mode, whether labelled NO, OK or CLOSE.
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A failed banner load hides the image and spinner but keeps the container.
     */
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
     * Offers the purchase app. With a download URL the choices are Install Now, Link and Cancel;
     * without one, only Link and Cancel. The dialog is not cancelable, so only a button closes it.
     */
    private void install_App() {
        if (InappPurchaseSettingsModel.download_url != null && !InappPurchaseSettingsModel.download_url.equalsIgnoreCase("")) {
            new AlertDialog.Builder(ChromecastPopup.this)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Install Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadAsyncTaskModel = new DownloadAsyncTaskModel();

                            downloadAsyncTaskModel.request_From = "Chromecast";
                            downloadAsyncTaskModel.download_URL = InappPurchaseSettingsModel.download_url;
                            downloadAsyncTaskModel.fileName = (InappPurchaseSettingsModel.filename.equalsIgnoreCase("")) ? URLUtil.guessFileName(InappPurchaseSettingsModel.download_url, null, null) : InappPurchaseSettingsModel.filename;
                            downloadAsyncTaskModel.progress_Downloading_Message = InappPurchaseSettingsModel.downloading_message;
                            downloadAsyncTaskModel.progress_Install_Message = InappPurchaseSettingsModel.installing_message;

                            // The download starts at once only when permission is held; otherwise
                            // it waits for the permission result.
                            if (General_Utils.checkPermission(ChromecastPopup.this, Manifest.permission.READ_EXTERNAL_STORAGE, WRITE_STORAGE_REQUEST_CODE, false)) {
                                startDownloadApp();
                                dialog.cancel();
                            }
                        }
                    })
                    .setNegativeButton("Link", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (InappPurchaseSettingsModel.is_system_browser) {
                                General_Utils.openBrowser(ChromecastPopup.this, Uri.parse(InappPurchaseSettingsModel.website_url));
                            } else {
                                Intent intent = new Intent(ChromecastPopup.this, BrowserPage.class);
                                intent.setData(Uri.parse(InappPurchaseSettingsModel.website_url));
                                startActivity(intent);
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
        } else {
            new AlertDialog.Builder(ChromecastPopup.this)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Link", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (InappPurchaseSettingsModel.is_system_browser) {
                                General_Utils.openBrowser(ChromecastPopup.this, Uri.parse(InappPurchaseSettingsModel.website_url));
                            } else {
                                Intent intent = new Intent(ChromecastPopup.this, BrowserPage.class);
                                intent.setData(Uri.parse(InappPurchaseSettingsModel.website_url));
                                startActivity(intent);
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

    /**
     * Hands the pending download request to DownloadAppPopup under the download_model extra.
     */
    private void startDownloadApp() {
        Intent intent = new Intent(this, DownloadAppPopup.class);
        intent.putExtra("download_model", downloadAsyncTaskModel);
        startActivity(intent);
    }

    /**
     * Shows all three buttons again first, because an earlier call may have hidden some. For
     * example, after a purchase the Buy mode gives way to the installed or install-offer mode.
     */
    private void updateDialogData() {
        btn_Yes.setVisibility(View.VISIBLE);
        btn_No.setVisibility(View.VISIBLE);
        btn_Neutral.setVisibility(View.VISIBLE);

        // In purchase mode, the Neutral label is set even when the button is hidden, because its
        // click handler reads the label.
        if (Supports_Availability_Model.is_inapp_cast_support && !Supports_Availability_Model.is_purchased_cast) {
            if (!Supports_Availability_Model.is_cast_session_free_support) {
                btn_Neutral.setVisibility(View.GONE);
            }
            btn_Neutral.setText(SESSION_FREE);
            btn_Yes.setText(BUY);
            btn_No.setText(NO);
            txt_Description.setText(ChromecastModel.inapp_cast_message);
        } else {
            // When the cast package is already installed, only the OK button and the success
            // message remain.
            if (General_Utils.isPackageInstalled(ChromecastPopup.this, ChromecastModel.cast_package_name)) {
                btn_Neutral.setVisibility(View.GONE);
                btn_Yes.setVisibility(View.GONE);
                btn_No.setText(OK);
                txt_Description.setText(ChromecastModel.success_cast_message);
            } else {
                // Install Now needs a download URL and Link needs a website URL; with both empty
                // only Close is left.
                if (ChromecastModel.download_url != null && !ChromecastModel.download_url.equalsIgnoreCase("")) {
                    btn_Yes.setText(INSTALL_NOW);
                } else {
                    btn_Yes.setVisibility(View.GONE);
                }

                if (ChromecastModel.website_url != null && !ChromecastModel.website_url.equalsIgnoreCase("")) {
                    btn_Neutral.setText(LINK);
                } else {
                    btn_Neutral.setVisibility(View.GONE);
                }
                btn_No.setText(CLOSE);
                txt_Description.setText(ChromecastModel.initial_cast_message);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == WRITE_STORAGE_REQUEST_CODE) {
            // An empty result array, as from an interrupted request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownloadApp();
            } else {
                Toast.makeText(ChromecastPopup.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo purchaseInfo) {
        if (productId.equalsIgnoreCase(ChromecastModel.inapp_cast_sku)) {
            Supports_Availability_Model.is_purchased_cast = true;
            SharedPreferenceManager.putBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);
            updateDialogData();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    /**
     * Starts the purchase only if the SKU is not already owned; if it is owned, nothing happens.
     */
    @Override
    public void onBillingInitialized() {
        /*
         * Called when BillingProcessor was initialized and it's ready to purchase
         */
        if (!InappPurchaseSettingsModel.billingProcessor.isPurchased(ChromecastModel.inapp_cast_sku)) {
            InappPurchaseSettingsModel.billingProcessor.purchase(this, ChromecastModel.inapp_cast_sku);
        }
    }

    /**
     * Refreshes on every return, since the cast app may have been installed or bought while this
     * screen was in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updateDialogData();
    }

    /**
     * Once is_Sharing is set it stays set, so every later start keeps casting unlocked. This grant
     * is not written to preferences, so it lasts only while the process lives.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (is_Sharing) {
            Supports_Availability_Model.is_purchased_cast = true;
            updateDialogData();
        }
    }

}
