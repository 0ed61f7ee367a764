/*
 * Runs the launch screen: it shows the logo animation and the stored version and registration
 * text, starts data parsing, then settles the purchase flags before sending the user to the terms
 * screen or MainActivity. setupApp chooses where purchase state comes from. One source is a
 * BillingProcessor, whose onBillingInitialized merges saved preferences with store results. The
 * other is the launch intent's extras, read by allinoneInappPurchase, including a nested JSON
 * purchase list walked by getJsonPurchaseList. Both paths write the flags to
 * SharedPreferenceManager and end in startApplication, which must come after them because it reads
 * isAdsShown. The terms screen returns through onActivityResult, which repeats startApplication
 * until acceptance is stored.
 */
package com.drasanix.india

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.drasanix.india.billing.v4.BillingProcessor
import com.drasanix.india.billing.v4.BillingProcessor.IBillingHandler
import com.drasanix.india.billing.v4.PurchaseInfo
import com.drasanix.india.crushhandler.CrashReportActivity
import com.drasanix.india.crushhandler.HandleAppCrash
import com.drasanix.india.interface_mgr.Callback_Manager
import com.drasanix.india.manager.SharedPreferenceManager
import com.drasanix.india.models.Project_Settings
import com.drasanix.india.models.Purchase_Model
import com.drasanix.india.models.Supports_Availability_Model.is_inapp_cast_support
import com.drasanix.india.models.Supports_Availability_Model.is_inapp_other_player_support
import com.drasanix.india.models.Supports_Availability_Model.is_purchased_cast
import com.drasanix.india.models.Supports_Availability_Model.is_purchased_other_player
import com.drasanix.india.models.Supports_Availability_Model.is_purchased_remove_ads
import com.drasanix.india.models.ads.Admob_Settings
import com.drasanix.india.models.dialog.InappPurchaseSettingsModel
import com.drasanix.india.models.dialog.InappPurchaseSettingsModel.billingProcessor
import com.drasanix.india.models.dialog.support.ChromecastModel
import com.drasanix.india.models.dialog.support.OtherPlayerModel
import com.drasanix.india.models.dialog.support.RemoveAdsModel
import com.drasanix.india.popup.TermsPopup
import com.drasanix.india.utils.Ads_Utils.isAdsShown
import com.drasanix.india.utils.DataParsing_Utils
import com.drasanix.india.utils.General_Utils

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements both Callback_Manager and IBillingHandler, so one instance takes the setup callback
 * and the billing callbacks; it is passed as the handler when the BillingProcessor is built.
 */
class Splash : AppCompatActivity(), Callback_Manager, IBillingHandler {
    /**
     * Content block beneath the logo; it is made visible at start and hidden again while the
     * consent dialog is showing.
     */
    private var ll_Content: LinearLayout? = null
    private var img_Logo: ImageView? = null
    /**
     * Zoom animation loaded from resources in onCreate and applied once to the logo.
     */
    private var zoomin: Animation? = null
    private var txt_Registration: TextView? = null
    private var txt_Version: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.splash)

        // Registered early so the crash handler is in place before the rest of the startup work
        // runs.
        HandleAppCrash.deploy(this, CrashReportActivity::class.java)

        //Initialize Variables
        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in)
        ll_Content = findViewById(R.id.ll_Content)
        img_Logo = findViewById(R.id.img_Logo)

        txt_Registration = findViewById(R.id.txt_Registration)
        txt_Version = findViewById(R.id.txt_Version)

        //Start Splash Animation
        img_Logo!!.startAnimation(zoomin)
        ll_Content!!.visibility = View.VISIBLE

        // Falls back to a label built from the installed app version when no version_detail has
        // been saved.
        val appVersionDetail: String? = SharedPreferenceManager.get_SharePreferences().getString("version_detail", "version : " + General_Utils.getAppVersionVersion(this))
        val appRegistrationDetail: String? = SharedPreferenceManager.get_SharePreferences().getString("registration_detail", "")

        //Check App Version -
        txt_Version!!.text = appVersionDetail
        // An empty saved registration_detail, which is also the default when none is stored, hides
        // the registration line instead of showing a blank view.
        if (appRegistrationDetail.equals("", ignoreCase = true)) txt_Registration?.visibility = View.GONE else {
            txt_Registration?.visibility = View.VISIBLE
            txt_Registration?.text = appRegistrationDetail
        }

        //Setup settings and start data parsing
        Project_Settings.context = this
        // The context is set on the line above so it is in place when parsing starts; nothing in
        // onCreate moves past the splash, which leaves navigation to the later callbacks.
        DataParsing_Utils.setupFirebaseAndDataParsing(this, null)
    }

    /**
     * When the configured purchase package id matches this app's package name, ignoring case, a
     * live BillingProcessor is built with this activity as handler and initialized. In that branch
     * the activity moves on only through onBillingInitialized, since the other handler methods are
     * empty. Any other package id falls back to reading purchases from the launch intent.
     */
    override fun setupApp() {
        //Check whether is purchase configuration enable or not?
        if (InappPurchaseSettingsModel.purchase_package_id.equals(packageName, ignoreCase = true)) {
            InappPurchaseSettingsModel.billingProcessor = BillingProcessor(this, InappPurchaseSettingsModel.inapp_base64EncodedPublicKey, this)
            InappPurchaseSettingsModel.billingProcessor.initialize()
        } else allinoneInappPurchase()
    }


    /**
     * Any result with the terms request code re-runs startApplication whatever the resultCode is;
     * because startApplication checks the stored acceptance flag again, a declined or cancelled
     * popup simply opens the terms screen again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == TermsPopup.REQUEST_RESULT_TERMS -> startApplication()
        }
    }

    /**
     * Required by the callback interface; the splash has no stream to handle.
     */
    override fun updated_Stream_Url_Ready(url: String) {}

    /**
     * Left empty so the back button cannot leave the splash while startup is still deciding where
     * to go.
     */
    override fun onBackPressed() {}


    /*___________________ BillingProcessor Interface [START] _____________________*/
    override fun onBillingError(errorCode: Int, error: Throwable?) {}
    /**
     * Restores and new purchases, like billing errors above, do nothing here; only
     * onBillingInitialized moves startup forward.
     */
    override fun onPurchaseHistoryRestored() {}
    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {}

    /*___________________ BillingProcessor Interface [END] _____________________*/


    /**
     * Purchase History Want to Store from JsonObject -
     * nested objects are walked recursively.
     */
    private fun getJsonPurchaseList(jsonObject: JSONObject?, arr_PurchaseList: MutableList<Purchase_Model>): List<Purchase_Model>? {
        if (jsonObject != null && jsonObject.keys().hasNext()) {
            try {
                val keys = jsonObject.keys()
                var model: Purchase_Model? = null
                while (keys.hasNext()) {
                    val curr_Item = keys.next()
                    if (model == null) model = Purchase_Model()
                    if (curr_Item == "inapp_sku") model.inapp_sku = jsonObject.getString(curr_Item) else if (curr_Item == "is_Purchased") model.is_Purchased = jsonObject.getBoolean(curr_Item) else {
                        // A key whose value is not an object throws here; the error is shown and
                        // logged, and the loop goes on with the remaining keys.
                        try {
                            getJsonPurchaseList(jsonObject.getJSONObject(curr_Item), arr_PurchaseList)
                        } catch (e: JSONException) {
                            Toast.makeText(this, "getJsonPurchase Error Inner : " + e.message, Toast.LENGTH_LONG).show()
                            e.printStackTrace()
                        }
                    }
                }
                // Only levels that carried a non-empty sku are kept; an is_Purchased without a sku
                // is dropped.
                if (model != null && model.inapp_sku != null && !model.inapp_sku.equals("", ignoreCase = true)) arr_PurchaseList.add(model)
            } catch (e: JSONException) {
                Toast.makeText(this, "getJsonPurchase Error : " + e.message, Toast.LENGTH_LONG).show()
                e.printStackTrace()
                // Entries already added by earlier nested calls stay in the list even though null
                // is returned.
                return null
            }
        }
        return arr_PurchaseList
    }

    /**
     * Applies purchase state sent in the launch intent's extras, then calls startApplication
     * whether or not any extras were present or valid.
     */
    private fun allinoneInappPurchase() {
        //get Intent Data
        val bt = intent.extras
        if (bt != null) {
            val parsing_Type = bt.getString("parsing_Type")
            val parsing_ID = bt.getString("parsing_ID")
            val notification_ProductID = bt.getString("inapp_sku")
            val isPurchased = bt.getBoolean("isPurchased")
            val purchaseList_Data = bt.getString("purchase_List")
            // Acts only when parsing_Type and parsing_ID are both non-empty and parsing_Type
            // contains the lowercase text guide, a case-sensitive check; otherwise the flags keep
            // their current values.
            if (!(parsing_Type == null || parsing_Type.equals("", ignoreCase = true) || parsing_ID == null || parsing_ID.equals("", ignoreCase = true) || !parsing_Type.contains("guide"))) {
                // With no purchase_List, a single sku and isPurchased pair is applied; a missing
                // isPurchased extra reads as false.
                if (purchaseList_Data == null || purchaseList_Data.equals("", ignoreCase = true)) {
                    if (RemoveAdsModel.inapp_remove_ads_sku.equals(notification_ProductID, ignoreCase = true)) {
                        if (isPurchased) {
                            is_purchased_remove_ads = true
                            isAdsShown = false
                        } else {
                            is_purchased_remove_ads = false
                            isAdsShown = true
                        }
                        SharedPreferenceManager.putBoolean("is_purchased_remove_ads", is_purchased_remove_ads)
                    }
                    if (OtherPlayerModel.inapp_other_player_sku.equals(notification_ProductID, ignoreCase = true)) {
                        // Other player is marked unpurchased only when the sku is not purchased
                        // and in-app support for it is on; with support off it counts as
                        // purchased, so isPurchased false with support false still sets true.
                        if (!isPurchased && is_inapp_other_player_support) is_purchased_other_player = false else is_purchased_other_player = true
                        SharedPreferenceManager.putBoolean("is_purchased_other_player", is_purchased_other_player)
                    }
                    if (ChromecastModel.inapp_cast_sku.equals(notification_ProductID, ignoreCase = true)) {
                        if (!isPurchased && is_inapp_cast_support) is_purchased_cast = false else is_purchased_cast = true
                        SharedPreferenceManager.putBoolean("is_purchased_cast", is_purchased_cast)
                    }
                } else {
                    try {
                        // The payload must hold a Purchase_List object; a malformed string or a
                        // missing key throws and is caught below, leaving every flag unchanged.
                        val jsonObject = JSONObject(purchaseList_Data).getJSONObject("Purchase_List")
                        val arr_PurchaseList: MutableList<Purchase_Model> = ArrayList()
                        // The return value is ignored; results are read from the list passed in.
                        getJsonPurchaseList(jsonObject, arr_PurchaseList)
                        if (arr_PurchaseList.size > 0) {
                            // Entries are applied in list order, so when the same sku appears
                            // twice the last entry wins.
                            for (purchase_Model in arr_PurchaseList) {
                                if (RemoveAdsModel.inapp_remove_ads_sku.equals(purchase_Model.inapp_sku, ignoreCase = true)) {
                                    if (purchase_Model.is_Purchased) {
                                        is_purchased_remove_ads = true
                                        isAdsShown = false
                                    } else {
                                        is_purchased_remove_ads = false
                                        isAdsShown = true
                                    }
                                    SharedPreferenceManager.putBoolean("is_purchased_remove_ads", is_purchased_remove_ads)
                                }
                                if (OtherPlayerModel.inapp_other_player_sku.equals(purchase_Model.inapp_sku, ignoreCase = true)) {
                                    if (!purchase_Model.is_Purchased && is_inapp_other_player_support) is_purchased_other_player = false else is_purchased_other_player = true
                                    SharedPreferenceManager.putBoolean("is_purchased_other_player", is_purchased_other_player)
                                }
                                if (ChromecastModel.inapp_cast_sku.equals(purchase_Model.inapp_sku, ignoreCase = true)) {
                                    if (!purchase_Model.is_Purchased && is_inapp_cast_support) is_purchased_cast = false else is_purchased_cast = true
                                    SharedPreferenceManager.putBoolean("is_purchased_cast", is_purchased_cast)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        startApplication()
    }

    /**
     * Starts from the saved flags and only ever upgrades them: a sku the processor reports as
     * purchased sets its flag true, but a saved true is never reset when the processor reports
     * false. For example, a saved is_purchased_remove_ads of true with no store purchase keeps ads
     * hidden. Cast and other player are also forced true when their in-app support is off. Each
     * result is written back before startApplication runs.
     */
    override fun onBillingInitialized() {
        //1. Fetch Remove Ads Support data -
        is_purchased_remove_ads = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_remove_ads", false)
        // Ads are shown exactly when remove-ads has not been saved as purchased.
        isAdsShown = !is_purchased_remove_ads

        //2. Fetch other Chromecast support -
        is_purchased_cast = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_cast", false)


        //3. Fetch other Player support -
        is_purchased_other_player = SharedPreferenceManager.get_SharePreferences().getBoolean("is_purchased_other_player", false)


        //1. Remove Ads Check with In App Purchase -
        if (billingProcessor.isPurchased(RemoveAdsModel.inapp_remove_ads_sku)) {
            is_purchased_remove_ads = true
            isAdsShown = false
        }
        SharedPreferenceManager.putBoolean("is_purchased_remove_ads", is_purchased_remove_ads)

        //2. Other Player Check with In App Purchase -
        if (billingProcessor.isPurchased(OtherPlayerModel.inapp_other_player_sku) || !is_inapp_other_player_support) is_purchased_other_player = true
        SharedPreferenceManager.putBoolean("is_purchased_other_player", is_purchased_other_player)

        //3. Chromecast Check with In App Purchase -
        if (billingProcessor.isPurchased(ChromecastModel.inapp_cast_sku) || !is_inapp_cast_support) is_purchased_cast = true
        SharedPreferenceManager.putBoolean("is_purchased_cast", is_purchased_cast)
        startApplication()
    }

    /**
     * Without the stored is_terms_accept flag it opens TermsPopup for a result, which comes back
     * through onActivityResult. With the flag set it opens MainActivity, going first through the
     * consent dialog when ads are shown and the consent status matches unknow.
     */
    private fun startApplication() {
        val isTermsAccept: Boolean = SharedPreferenceManager.get_SharePreferences().getBoolean("is_terms_accept", false)
        when {
            isTermsAccept -> // Remove Ads Check
                if (isAdsShown) { //User Consent Checking
                    // Both sides are lowercased with the default locale, so the match ignores
                    // case.
                    if (Admob_Settings.consent_status.lowercase(Locale.getDefault()) == "unknow".lowercase(Locale.getDefault())) {
                        // The splash content is hidden so only the consent dialog remains visible;
                        // MainActivity opens from the dialog's callback rather than right away.
                        ll_Content?.visibility = View.GONE
                        General_Utils.get_ConsentDialog(this@Splash, false) {
                            val iMain = Intent(this@Splash, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh
                            // task, so back from it cannot return to the splash; finish also ends
                            // this activity.
                            iMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                            this@Splash.startActivity(iMain)
                            this@Splash.finish()
                        }
                    } else { //If User Consent is Already Accepted
                        val iMain = Intent(this, MainActivity::class.java)
                        iMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        startActivity(iMain)
                        finish()
                    }
                } else { // If no Admob Ads
                    val iMain = Intent(this, MainActivity::class.java)
                    iMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    startActivity(iMain)
                    finish()
                }
            else -> {
                val iT = Intent(this, TermsPopup::class.java)
                startActivityForResult(iT, TermsPopup.REQUEST_RESULT_TERMS)
            }
        }
    }
}
