/*
 * Shows a restore-purchase dialog and sets the remove-ads, other-player and cast purchase flags
 * from one of two sources. When purchase_package_id is this app's own package, the Yes button
 * creates a BillingProcessor and onBillingInitialized queries each SKU. Otherwise Yes launches
 * that package with a JSON purchase list, and a JSON list arriving later through onNewIntent is
 * flattened by getJsonPurchaseList into Purchase_Model entries. Both paths write the flags to
 * Supports_Availability_Model and SharedPreferenceManager, set PurchaseRestoreModel.is_Restored
 * and call updateDialogData to switch the dialog to its success state. If the package is not
 * installed, install_App offers a download through DownloadAppPopup or a web link.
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
import com.drasanix.india.models.Purchase_Model;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.india.models.dialog.support.ChromecastModel;
import com.drasanix.india.models.dialog.support.OtherPlayerModel;
import com.drasanix.india.models.dialog.support.PurchaseRestoreModel;
import com.drasanix.india.models.dialog.support.RemoveAdsModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRestorePopup extends AppCompatActivity implements BillingProcessor.IBillingHandler, ImageLoadGlide.ImageLoad {

    /**
     * Request code passed to General_Utils.checkPermission in the Install Now handler and matched
     * in onRequestPermissionsResult, so a later grant can resume the pending download.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 333;
    private static final String NO = "NO", CLOSE = "CLOSE";
    /**
     * Rebuilt in every onCreate with all three SKUs marked not purchased, and sent to the
     * purchasing package as the "purchase_List" extra.
     */
    private String purchase_List = "";

    RelativeLayout rl_image_container;
    Button btn_Yes, btn_No;
    TextView txt_Title, txt_Description;
    ImageView img_Banner, img_Icon;
    ProgressBar prg_Banner;
    /**
     * Filled by the Install Now handler and read by startDownloadApp, which may run later from
     * onRequestPermissionsResult, so it must be set before the permission check.
     */
    DownloadAsyncTaskModel downloadAsyncTaskModel;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the purchase_List extra changes state; the other four reads below discard their
        // values.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            bundle.getString("parsing_Type", "");
            bundle.getString("parsing_ID", "");
            bundle.getString("inapp_sku", "");
            bundle.getBoolean("isPurchased", false);
            String purchase_list_json = bundle.getString("purchase_List", "");

            // A missing or empty list skips every flag update, but the dialog is still marked
            // restored below.
            if (purchase_list_json != null && !purchase_list_json.equalsIgnoreCase("")) {
                try {
                    // The top-level object must hold a "Purchase_List" object; otherwise
                    // getJSONObject throws and the catch skips all flag updates.
                    JSONObject purchase_List_Obj = new JSONObject(purchase_list_json).getJSONObject("Purchase_List");
                    List<Purchase_Model> purchase_List = new ArrayList<>();
                    // Entries are appended into the list passed in; the return value is not needed
                    // here.
                    getJsonPurchaseList(purchase_List_Obj, purchase_List);

                    if (purchase_List.size() > 0) {
                        for (int i = 0; i < purchase_List.size(); i++) {
                            Purchase_Model purchase_Model = purchase_List.get(i);
                            // SKUs are compared case-insensitively; getJsonPurchaseList only adds
                            // entries with a non-empty SKU, so getInapp_sku is not null here.
                            if (RemoveAdsModel.inapp_remove_ads_sku.equalsIgnoreCase(purchase_Model.getInapp_sku())) {
                                // A false is_Purchased never clears a flag that is already true;
                                // the flag only moves from false to true, and its current value is
                                // persisted either way.
                                if (purchase_Model.getIs_Purchased()) {
                                    Supports_Availability_Model.is_purchased_remove_ads = true;
                                    Ads_Utils.isAdsShown = false;
                                }
                                SharedPreferenceManager.putBoolean("is_purchased_remove_ads", Supports_Availability_Model.is_purchased_remove_ads);
                            }

                            if (OtherPlayerModel.inapp_other_player_sku.equalsIgnoreCase(purchase_Model.getInapp_sku())) {
                                // The feature also counts as purchased when its in-app support is
                                // turned off, so is_inapp_other_player_support false gives true
                                // even with is_Purchased false.
                                if (purchase_Model.getIs_Purchased() || !Supports_Availability_Model.is_inapp_other_player_support) {
                                    Supports_Availability_Model.is_purchased_other_player = true;
                                }
                                SharedPreferenceManager.putBoolean("is_purchased_other_player", Supports_Availability_Model.is_purchased_other_player);

                            }

                            if (ChromecastModel.inapp_cast_sku.equalsIgnoreCase(purchase_Model.getInapp_sku())) {
                                if (purchase_Model.getIs_Purchased() || !Supports_Availability_Model.is_inapp_cast_support) {
                                    Supports_Availability_Model.is_purchased_cast = true;
                                }
                                SharedPreferenceManager.putBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Set even when parsing failed or matched no SKU, so any bundle delivered here turns
            // the dialog to its success text.
            PurchaseRestoreModel.is_Restored = true;
            updateDialogData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);

        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // The interstitial is only requested on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        //purchase list JSON (remove ads, other player and cast sku) passed to the purchasing app
        purchase_List = "";
        // Each fragment is one key plus a trailing comma, ready to be followed by the is_Purchased
        // entry in the template below.
        String rema_sku = "\"inapp_sku\" : \"" + RemoveAdsModel.inapp_remove_ads_sku + "\",", other_player_sku = "\"inapp_sku\" : \"" + OtherPlayerModel.inapp_other_player_sku + "\",", cast_sku = "\"inapp_sku\" : \"" + ChromecastModel.inapp_cast_sku + "\",";
        // Produces {"Purchase_List": {"Purchase_1": {...}, "Purchase_2": {...}, "Purchase_3":
        // {...}}}, the same nesting that onNewIntent and getJsonPurchaseList read back.
        purchase_List = "{\"Purchase_List\": {\"Purchase_1\" : {" + rema_sku + "\"is_Purchased\" : false},\"Purchase_2\" : {" + other_player_sku + "\"is_Purchased\" : false},\"Purchase_3\" : {" + cast_sku + "\"is_Purchased\" : false}}}";

        rl_image_container = findViewById(R.id.rl_banner_container);

        btn_Yes = findViewById(R.id.btn_Yes);
        btn_No = findViewById(R.id.btn_No);

        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);

        img_Banner = findViewById(R.id.img_Banner);
        img_Icon = findViewById(R.id.img_Icon);

        prg_Banner = findViewById(R.id.prg_Banner);

        img_Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings_backup_restore_black_24dp));

        txt_Title.setText(PurchaseRestoreModel.purchase_restore_title);
        txt_Title.setSelected(true);

        // An empty website_url falls back to the Play Store details page of purchase_package_id;
        // the value is written back to the shared model, so later dialogs reuse it.
        InappPurchaseSettingsModel.website_url = InappPurchaseSettingsModel.website_url.equalsIgnoreCase("") ? "https://play.google.com/store/apps/details?id=" + InappPurchaseSettingsModel.purchase_package_id : InappPurchaseSettingsModel.website_url;

        // With no banner URL the whole container is hidden; otherwise Glide loads asynchronously
        // and reports to onLoadFailed or onSuccess below.
        if (PurchaseRestoreModel.purchase_restore_banner_url.equalsIgnoreCase("")) {
            rl_image_container.setVisibility(View.GONE);
        } else {
            new ImageLoadGlide().imageLoad(PurchaseRestoreModel.purchase_restore_banner_url, img_Banner, this, this);
        }

        // If is_Restored is already true from an earlier restore, the dialog opens directly in its
        // success state with Yes hidden.
        updateDialogData();

        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same package: billing runs in this process and the result arrives in
                // onBillingInitialized.
                if (InappPurchaseSettingsModel.purchase_package_id.equalsIgnoreCase(getPackageName())) {
                    InappPurchaseSettingsModel.billingProcessor = new BillingProcessor(PurchaseRestorePopup.this, InappPurchaseSettingsModel.inapp_base64EncodedPublicKey, PurchaseRestorePopup.this);
                    InappPurchaseSettingsModel.billingProcessor.initialize();
                } else {
                    boolean ismyApp = General_Utils.isPackageInstalled(PurchaseRestorePopup.this, InappPurchaseSettingsModel.purchase_package_id);
                    if (ismyApp) {
                        Intent intent;
                        // An empty class_name uses the package's launcher intent; otherwise the
                        // named activity in that package is targeted.
                        if (InappPurchaseSettingsModel.class_name.equalsIgnoreCase("")) {
                            intent = getPackageManager().getLaunchIntentForPackage(InappPurchaseSettingsModel.purchase_package_id);
                        } else {
                            intent = new Intent();
                            intent.setClassName(InappPurchaseSettingsModel.purchase_package_id, InappPurchaseSettingsModel.class_name);
                        }

                        try {
                            // Passes this activity's class name, app type, own package name, the
                            // billing public key and the purchase JSON to the purchasing package.
                            intent.putExtra("class_Name", getLocalClassName());
                            intent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                            intent.putExtra("parsing_ID", getPackageName());
                            intent.putExtra("inapp_base64EncodedPublicKey", InappPurchaseSettingsModel.inapp_base64EncodedPublicKey);
                            intent.putExtra("purchase_List", purchase_List);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // A target activity that cannot be resolved is handled the same as a
                            // package that is not installed.
                            install_App();
                        }

                    } else {
                        install_App();
                    }
                }

            }
        });


        // No or Close only closes the dialog and changes no purchase flag.
        btn_No.setOnClickListener(view -> finish());

    }

    @Override
    public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On a failed load both the image and its spinner are hidden, while the container stays
        // visible.
        img_Banner.setVisibility(View.GONE);
        prg_Banner.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        prg_Banner.setVisibility(View.GONE);
    }

    /**
     * Shows one of two non-cancelable dialogs: only a web link when download_url is null or empty,
     * otherwise Install Now plus the same link.
     */
    private void install_App() {
        if (InappPurchaseSettingsModel.download_url == null || InappPurchaseSettingsModel.download_url.equalsIgnoreCase("")) {

            new AlertDialog.Builder(this)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Link", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // is_system_browser chooses between the external browser and the
                            // in-app BrowserPage; both open website_url.
                            if (InappPurchaseSettingsModel.is_system_browser) {
                                General_Utils.openBrowser(PurchaseRestorePopup.this, Uri.parse(InappPurchaseSettingsModel.website_url));
                            } else {
                                Intent intent = new Intent(PurchaseRestorePopup.this, BrowserPage.class);
                                intent.setData(Uri.parse(InappPurchaseSettingsModel.website_url));
                                startActivity(intent);
                            }
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Install Now", (dialogInterface, i) -> {
                        // A fresh model is built on each press, so a second press never reuses an
                        // earlier download setup.
                        downloadAsyncTaskModel = new DownloadAsyncTaskModel();
                        downloadAsyncTaskModel.request_From = "Purchase Restore";
                        downloadAsyncTaskModel.download_URL = InappPurchaseSettingsModel.download_url;
                        // An empty filename is guessed from the URL; for example a download_url
                        // ending in "/app.apk" gives "app.apk".
                        downloadAsyncTaskModel.fileName = InappPurchaseSettingsModel.filename.equalsIgnoreCase("") ? URLUtil.guessFileName(InappPurchaseSettingsModel.download_url, null, null) : InappPurchaseSettingsModel.filename;
                        downloadAsyncTaskModel.progress_Downloading_Message = InappPurchaseSettingsModel.downloading_message;
                        downloadAsyncTaskModel.progress_Install_Message = InappPurchaseSettingsModel.installing_message;

                        // If the check passes now, the download starts and the dialog closes;
                        // otherwise nothing starts here, and a grant reported under
                        // WRITE_STORAGE_REQUEST_CODE starts it in onRequestPermissionsResult.
                        if (General_Utils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, WRITE_STORAGE_REQUEST_CODE, false)) {
                            startDownloadApp();
                            dialogInterface.cancel();
                        }
                    })
                    .setNegativeButton("Link", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (InappPurchaseSettingsModel.is_system_browser) {
                                General_Utils.openBrowser(PurchaseRestorePopup.this, Uri.parse(InappPurchaseSettingsModel.website_url));
                            } else {
                                Intent intent = new Intent(PurchaseRestorePopup.this, BrowserPage.class);
                                intent.setData(Uri.parse(InappPurchaseSettingsModel.website_url));
                                startActivity(intent);
                            }
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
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
     * Relies on downloadAsyncTaskModel having been filled by the Install Now handler.
     */
    private void startDownloadApp() {
        Intent download_intent = new Intent(PurchaseRestorePopup.this, DownloadAppPopup.class);
        download_intent.putExtra("download_model", downloadAsyncTaskModel);
        startActivity(download_intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == WRITE_STORAGE_REQUEST_CODE) {
            // An empty grantResults array, as on an interrupted request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownloadApp();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The purchase, history and error callbacks do nothing; only onBillingInitialized acts on
     * billing results.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, PurchaseInfo details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    /**
     * Runs after initialize() from the Yes button and applies the same rules as onNewIntent: each
     * flag only moves from false to true, and each is persisted whether or not it changed.
     */
    @Override
    public void onBillingInitialized() {
        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(RemoveAdsModel.inapp_remove_ads_sku)) {
            Supports_Availability_Model.is_purchased_remove_ads = true;
            Ads_Utils.isAdsShown = false;
        }
        SharedPreferenceManager.putBoolean("is_purchased_remove_ads", Supports_Availability_Model.is_purchased_remove_ads);

        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(OtherPlayerModel.inapp_other_player_sku) || !Supports_Availability_Model.is_inapp_other_player_support) {
            Supports_Availability_Model.is_purchased_other_player = true;
        }
        SharedPreferenceManager.putBoolean("is_purchased_other_player", Supports_Availability_Model.is_purchased_other_player);

        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(ChromecastModel.inapp_cast_sku) || !Supports_Availability_Model.is_inapp_cast_support) {
            Supports_Availability_Model.is_purchased_cast = true;
        }
        SharedPreferenceManager.putBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);

        PurchaseRestoreModel.is_Restored = true;
        updateDialogData();
    }

    private void updateDialogData() {
        // Yes is made visible first, so the not-restored branch shows it even if an earlier call
        // hid it.
        btn_Yes.setVisibility(View.VISIBLE);

        if (PurchaseRestoreModel.is_Restored) {
            txt_Description.setText(PurchaseRestoreModel.purchase_restore_success);
            // After a restore the No button becomes the dialog's only way out, labelled Close.
            btn_No.setText(CLOSE);
            btn_Yes.setVisibility(View.GONE);
        } else {
            txt_Description.setText(PurchaseRestoreModel.purchase_restore_message);
            btn_No.setText(NO);
        }
    }

    /**
     * Walks the JSON recursively: at each object level, "is_Purchased" and "inapp_sku" fill one
     * Purchase_Model, and any other key is read as a nested object and walked the same way. With
     * the list built in onCreate, the top level only recurses into Purchase_1 to Purchase_3, and
     * each of those yields one model, so three entries are added. The top-level model gets no SKU
     * and is dropped.
     */
    private List<Purchase_Model> getJsonPurchaseList(JSONObject obj, List<Purchase_Model> temp_purchase_List) {
        if (obj != null) {
            if (obj.keys().hasNext()) {
                try {
                    Iterator<String> keysItr = obj.keys();
                    Purchase_Model tmp_Purchase_Model = null;
                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        // The model is created lazily on the first key, so an object with no keys
                        // adds nothing.
                        if (tmp_Purchase_Model == null) {
                            tmp_Purchase_Model = new Purchase_Model();
                        }
                        switch (key) {
                            case "is_Purchased":
                                // A non-boolean value throws into the outer catch, which returns
                                // null; entries added by earlier recursive calls stay in the
                                // caller's list.
                                tmp_Purchase_Model.setIs_Purchased(obj.getBoolean(key));
                                break;
                            case "inapp_sku":
                                tmp_Purchase_Model.setInapp_sku(obj.getString(key));
                                break;
                            default:
                                try {
                                    // A key whose value is not an object throws here; it is caught
                                    // locally, so the remaining keys of this level are still read.
                                    getJsonPurchaseList(obj.getJSONObject(key), temp_purchase_List);
                                } catch (JSONException e) {
                                    Toast.makeText(this, "getJsonPurchase Error Inner : " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    if (tmp_Purchase_Model != null) {
                        // A level with is_Purchased but no SKU is dropped, because the SKU is what
                        // callers match on.
                        if (tmp_Purchase_Model.getInapp_sku() != null && !tmp_Purchase_Model.getInapp_sku().equalsIgnoreCase("")) {
                            temp_purchase_List.add(tmp_Purchase_Model);
                        }
                    }
                } catch (JSONException exception) {
                    Toast.makeText(this, "getJsonPurchase Error : " + exception.getMessage(), Toast.LENGTH_LONG).show();
                    exception.printStackTrace();
                    return null;
                }
            }
        }
        return temp_purchase_List;
    }

}
