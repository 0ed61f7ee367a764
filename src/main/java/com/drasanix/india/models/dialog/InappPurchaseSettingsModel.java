/*
 * Holds in-app purchase settings as static fields: a billing key, the purchase package, download
 * and web targets, dialog texts and a shared BillingProcessor reference. parsing overlays these
 * from a JSON object, skipping absent keys, and fills an empty website_url with a market details
 * URI built from the package id. In debug mode it then replaces the package id with a fixed one.
 * reset restores empty strings and true flags.
 */
package com.drasanix.india.models.dialog;

import android.widget.Toast;

import com.drasanix.india.AppController;
import com.drasanix.india.billing.v4.BillingProcessor;
import com.drasanix.india.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class InappPurchaseSettingsModel {

    /**
     * Read from the key of the same name; starts empty and is replaced only when that key is
     * present.
     */
    public static String inapp_base64EncodedPublicKey = "";

    //class name
    public static String class_name;

    public static String purchase_package_id = "";
    public static String download_url = "";
    public static String filename = "";
    public static String website_url = "";
    /**
     * Neither parsing nor reset assigns it.
     */
    public static BillingProcessor billingProcessor;


    //is override
    public static boolean is_override = true;
    /**
     * Starts true here and returns to true on reset.
     */
    public static boolean is_system_browser = true;

    public static String purchase_title = "";
    public static String purchase_message = "";
    public static String downloading_message = "";
    public static String installing_message = "";

    public static void parsing(JSONObject jsonObject) {
        // is_override is public here, so other code can switch parsing off or on as well as a
        // parsed false.
        if (jsonObject == null || !is_override) {
            return;
        }
        try {
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }
            if (jsonObject.has("is_system_browser")) {
                is_system_browser = jsonObject.getBoolean("is_system_browser");
            }

            class_name = jsonObject.has("class_name") ? jsonObject.getString("class_name") : class_name;
            purchase_package_id = jsonObject.has("purchase_package_id") ? jsonObject.getString("purchase_package_id") : purchase_package_id;

            purchase_title = jsonObject.has("purchase_title") ? jsonObject.getString("purchase_title") : purchase_title;
            purchase_message = jsonObject.has("purchase_message") ? jsonObject.getString("purchase_message") : purchase_message;

            download_url = jsonObject.has("download_url") ? jsonObject.getString("download_url") : download_url;
            website_url = ((jsonObject.has("website_url")) ? jsonObject.getString("website_url") : website_url);
            website_url = website_url.equalsIgnoreCase("") ? "market://details?id=" + purchase_package_id : website_url;

            filename = jsonObject.has("filename") ? jsonObject.getString("filename") : filename;

            downloading_message = jsonObject.has("downloading_message") ? jsonObject.getString("downloading_message") : downloading_message;
            installing_message = jsonObject.has("installing_message") ? jsonObject.getString("installing_message") : installing_message;

            inapp_base64EncodedPublicKey = jsonObject.has("inapp_base64EncodedPublicKey") ? jsonObject.getString("inapp_base64EncodedPublicKey") : inapp_base64EncodedPublicKey;

            // Runs after every other key, so the fixed id replaces any configured one; website_url
            // above was already built from the configured id.
            if (Project_Settings.isDebugMode) {
                purchase_package_id = "com.purchase.core";
            }

        } catch (JSONException e) {
            // The message here uses the application context from AppController.mInstance, shown
            // only when that instance exists.
            if (AppController.mInstance != null) {

                Toast.makeText(AppController.mInstance.getApplicationContext(), "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * Leaves class_name and billingProcessor as they are.
     */
    public static void reset() {
        is_override = true;
        is_system_browser = true;

        purchase_package_id = "";
        download_url = "";

        website_url = "";
        filename = "";

        purchase_message = "";

        downloading_message = "";
        installing_message = "";
        inapp_base64EncodedPublicKey = "";
        purchase_title = "";
    }
}
