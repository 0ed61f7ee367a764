package com.drasanix.india.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drasanix.india.R;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.ads.Admob_Settings;
import com.drasanix.india.models.dialog.AboutAppModel;
import com.drasanix.india.models.dialog.DisclaimerAppModel;
import com.drasanix.india.models.dialog.FeedbackSupportModel;
import com.drasanix.india.models.dialog.LiveSupportModel;
import com.drasanix.india.models.dialog.MoreAppsModel;
import com.drasanix.india.models.dialog.OfficialWebsiteModel;
import com.drasanix.india.models.dialog.PrivacyPolicyModel;
import com.drasanix.india.models.dialog.RateAppModel;
import com.drasanix.india.models.dialog.ShareAppModel;
import com.drasanix.india.models.dialog.SocialModel;
import com.drasanix.india.models.dialog.UpdateAppModel;
import com.drasanix.india.models.dialog.UserCommunityModel;
import com.drasanix.india.models.dialog.support.OtherPlayerModel;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.pages.IPTVListPage;
import com.drasanix.india.popup.ChromecastPopup;
import com.drasanix.india.popup.DisclaimerPopup;
import com.drasanix.india.popup.FeedbackPopup;
import com.drasanix.india.popup.PurchaseRestorePopup;
import com.drasanix.india.popup.QRcodeScannerPopup;
import com.drasanix.india.popup.RateAppPopup;
import com.drasanix.india.popup.RemoveAdsPopup;
import com.drasanix.india.popup.SocialPopup;
import com.drasanix.india.popup.UpdateAppPopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Static helpers. Many read static settings models (the ...Model fields), which must be filled
 * before these run.
 */
public class General_Utils {

    /**
     * Preference key; once true, openReviewPopup never asks again.
     */
    private static final String IS_REVIEW_ASKED = "is_review_asked";

    /* ---------------------------------- Colours and sizes ---------------------------------- */

    /** A random colour of the mdcolor_<typeColor> array, or grey when there is no such array. */
    public static int getRandomMaterialColor(Context context, String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = context.getResources().getIdentifier("mdcolor_" + typeColor, "array", context.getPackageName());
        if (arrayId != 0) {
            TypedArray colors = context.getResources().obtainTypedArray(arrayId);
            // nextInt needs a positive bound, so the array must hold at least one colour.
            int index = new Random().nextInt(colors.length());
            // Grey also when the chosen item is not a colour.
            returnColor = colors.getColor(index, Color.GRAY);
            // The TypedArray goes back to the pool here and must not be read after.
            colors.recycle();
        }
        return returnColor;
    }

    public static int pxFromDp(Context context, float dp) {
        // Truncates, e.g. 10 dp at density 2.75 gives 27 px (27.5 cut to 27).
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpFromPx(Context context, float px) {
        // Truncates too, e.g. 27 px at density 2.75 gives 9 dp (9.8 cut to 9).
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /* ---------------------------------- App and packages ---------------------------------- */

    public static int getAppVersionCode(Context context) {
        try {
            // 0 when the own package is not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersionVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // A NullPointerException also counts as not installed.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    /**
     * True when the permission is held; otherwise asks for it and returns false, and the caller
     * goes on in onRequestPermissionsResult. Reading storage needs no permission from Android 13.
     */
    public static boolean checkPermission(Activity activity, String permission, int requestCode, boolean isPlayer) {
        // On API 33 and up this one permission counts as held, with no check and no request.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 33)
            return true;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        // The answer arrives in onRequestPermissionsResult under requestCode; the caller must wait
        // for it.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /* ---------------------------------- Files ---------------------------------- */

    public static void openFilePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any file type is offered; CATEGORY_OPENABLE limits the picker to results that
        // openInputStream can read.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        try {
            // The picked address comes back in onActivityResult under requestCode.
            activity.startActivityForResult(Intent.createChooser(intent, "Select a playlist file"), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No file manager found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The path of a file or content address: the file itself, the media store's path, or else a
     * copy of its content in the cache folder.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A null scheme is taken as a plain file path.
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        String name = "playlist";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The media store's path is used only when this app can read it directly;
                // otherwise the content is copied.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead())
                    return cursor.getString(data);
                int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (displayName >= 0 && cursor.getString(displayName) != null)
                    name = cursor.getString(displayName);
            }
        } catch (Exception e) {
            // A failed query falls through to the copy.
            e.printStackTrace();
        }
        // getName() strips any folders from the display name, so the copy stays in the cache
        // folder; a file with the same name is overwritten.
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (Exception e) {
            // The path is returned even when the copy failed, so the file may be missing, empty or
            // partial.
            e.printStackTrace();
        }
        return copy.getAbsolutePath();
    }

    /* ---------------------------------- Browser, share, keyboard ---------------------------------- */

    public static void openBrowser(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No browser found", Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens a page in the system browser or in the app's own browser page. */
    private static void openPage(Activity activity, String url, boolean is_system_browser) {
        if (is_system_browser) {
            openBrowser(activity, Uri.parse(url));
        } else {
            Intent intent = new Intent(activity, BrowserPage.class);
            // The in-app browser page gets the address as intent data.
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // A fresh view stands in when nothing has focus, so the call below never gets a null view.
        if (view == null)
            view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, ShareAppModel.share_message_app);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void moreApps(Activity activity) {
        // Tries the store's developer page when an id is set; with no id, or no app for market
        // addresses, the more-apps page opens in a browser.
        if (MoreAppsModel.developer_id != null && !MoreAppsModel.developer_id.isEmpty()) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + MoreAppsModel.developer_id)));
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        openBrowser(activity, Uri.parse(MoreAppsModel.more_app_url));
    }

    /** Asks for a review once, after the first playlist shows. */
    public static void openReviewPopup(Activity activity) {
        // Nothing happens while rating is off. The flag is stored before the popup opens, so it is
        // asked at most once, even when closed without rating.
        if (!RateAppModel.is_rate_app || SharedPreferenceManager.get_SharePreferences().getBoolean(IS_REVIEW_ASKED, false))
            return;
        SharedPreferenceManager.putBoolean(IS_REVIEW_ASKED, true);
        activity.startActivity(new Intent(activity, RateAppPopup.class));
    }

    /* ---------------------------------- Drawer and player menu ---------------------------------- */

    /** Shows each drawer item that the settings turn on. */
    public static void updateDrawerItems(Menu navMenu) {
        // Items not in this menu are skipped by setVisible.
        setVisible(navMenu, R.id.nav_Playlist, Supports_Availability_Model.is_playlist_support);
        setVisible(navMenu, R.id.nav_QRcode_Scanner, Supports_Availability_Model.is_barcode_support);
        setVisible(navMenu, R.id.nav_Chromecast, Supports_Availability_Model.is_cast_support);
        setVisible(navMenu, R.id.nav_OtherPlayer, Supports_Availability_Model.is_other_player_support);
        setVisible(navMenu, R.id.nav_RemoveAds, Supports_Availability_Model.is_remove_ads_support);
        setVisible(navMenu, R.id.nav_Purchase_Restore, Supports_Availability_Model.is_purchase_restore_support);
        setVisible(navMenu, R.id.nav_Feedback, FeedbackSupportModel.is_feedback);
        setVisible(navMenu, R.id.nav_Social, SocialModel.is_social);
        setVisible(navMenu, R.id.nav_Rate_Us, RateAppModel.is_rate_app);
        setVisible(navMenu, R.id.nav_Share, ShareAppModel.is_share_app);
        setVisible(navMenu, R.id.nav_More_Apps, MoreAppsModel.is_more_app);
        setVisible(navMenu, R.id.nav_Website, OfficialWebsiteModel.is_official_website);
        setVisible(navMenu, R.id.nav_Privacy_Policy, PrivacyPolicyModel.is_privacy_policy);
        setVisible(navMenu, R.id.nav_Copyright, DisclaimerAppModel.is_disclaimer_app);
        setVisible(navMenu, R.id.nav_Update_Info, UpdateAppModel.is_popup_dialog);
        setVisible(navMenu, R.id.nav_About, AboutAppModel.is_about_app);
        setVisible(navMenu, R.id.nav_Live_Support, LiveSupportModel.is_live_support);
        setVisible(navMenu, R.id.nav_User_Community, UserCommunityModel.is_User_Community_Support);
        setVisible(navMenu, R.id.nav_Ads_Settings, Ads_Utils.isAdsShown);
    }

    private static void setVisible(Menu menu, int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null)
            item.setVisible(visible);
    }

    /** Opens what a drawer item names. */
    public static void actionOnItemSelect(Activity activity, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_Playlist) {
            activity.startActivity(new Intent(activity, IPTVListPage.class));
        } else if (id == R.id.nav_QRcode_Scanner) {
            activity.startActivity(new Intent(activity, QRcodeScannerPopup.class));
        } else if (id == R.id.nav_Chromecast) {
            activity.startActivity(new Intent(activity, ChromecastPopup.class));
        } else if (id == R.id.nav_RemoveAds) {
            activity.startActivity(new Intent(activity, RemoveAdsPopup.class));
        } else if (id == R.id.nav_Purchase_Restore) {
            activity.startActivity(new Intent(activity, PurchaseRestorePopup.class));
        } else if (id == R.id.nav_OtherPlayer) {
            // Once bought, the other player is selected and stored at once; otherwise the purchase
            // popup opens.
            if (Supports_Availability_Model.is_purchased_other_player) {
                OtherPlayerModel.CURRENT_PLAYER = OtherPlayerModel.OTHER_PLAYER;
                SharedPreferenceManager.putInt(SharedPreferenceManager.CURRENT_PLAYER, OtherPlayerModel.CURRENT_PLAYER);
                Toast.makeText(activity, OtherPlayerModel.other_player_title, Toast.LENGTH_SHORT).show();
            } else {
                activity.startActivity(new Intent(activity, PurchaseRestorePopup.class));
            }
        } else if (id == R.id.nav_Feedback) {
            activity.startActivity(new Intent(activity, FeedbackPopup.class));
        } else if (id == R.id.nav_Social) {
            activity.startActivity(new Intent(activity, SocialPopup.class));
        } else if (id == R.id.nav_Rate_Us) {
            activity.startActivity(new Intent(activity, RateAppPopup.class));
        } else if (id == R.id.nav_Share) {
            shareApp(activity);
        } else if (id == R.id.nav_More_Apps) {
            moreApps(activity);
        } else if (id == R.id.nav_Website) {
            openPage(activity, OfficialWebsiteModel.official_website, OfficialWebsiteModel.is_system_browser);
        } else if (id == R.id.nav_Privacy_Policy) {
            openPage(activity, PrivacyPolicyModel.privacy_policy, PrivacyPolicyModel.is_system_browser);
        } else if (id == R.id.nav_Copyright) {
            activity.startActivity(new Intent(activity, DisclaimerPopup.class));
        } else if (id == R.id.nav_Update_Info) {
            activity.startActivity(new Intent(activity, UpdateAppPopup.class));
        } else if (id == R.id.nav_About) {
            new AlertDialog.Builder(activity)
                    .setTitle(AboutAppModel.about_title)
                    .setMessage(AboutAppModel.about_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else if (id == R.id.nav_Live_Support) {
            // The messenger address is the uri prefix followed by the id; the web page is the
            // fallback.
            openApp(activity, LiveSupportModel.fb_messenger_uri + LiveSupportModel.fb_messenger_id,
                    LiveSupportModel.live_support_url, LiveSupportModel.is_system_browser);
        } else if (id == R.id.nav_User_Community) {
            openApp(activity, UserCommunityModel.tg_messenger_uri + UserCommunityModel.tg_messenger_id,
                    UserCommunityModel.user_community_url, UserCommunityModel.is_system_browser);
        } else if (id == R.id.nav_Ads_Settings) {
            // From the drawer the dialog can be closed, and no callback runs.
            get_ConsentDialog(activity, true, null);
        }
    }

    /** Opens a messenger address in its app, or the web page when no app takes it. */
    private static void openApp(Activity activity, String appUrl, String webUrl, boolean is_system_browser) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
        } catch (ActivityNotFoundException e) {
            // With no app and no web address, nothing opens.
            if (webUrl != null && !webUrl.isEmpty())
                openPage(activity, webUrl, is_system_browser);
        }
    }

    /** Stores the player picked in the player menu and checks it; the other player must be bought. */
    public static void actionOnPlayerSelectionItem(Activity activity, MenuItem item, Menu menu) {
        int id = item.getItemId();
        int player;
        if (id == R.id.smart_player) {
            player = OtherPlayerModel.SMART_PLAYER;
        } else if (id == R.id.android_player) {
            player = OtherPlayerModel.ANDROID_PLAYER;
        } else if (id == R.id.web_player) {
            player = OtherPlayerModel.WEB_PLAYER;
        } else if (id == R.id.other_player || id == R.id.unlock_other_player) {
            // Both other-player items open the purchase popup until it is bought, and the current
            // player stays as it was.
            if (!Supports_Availability_Model.is_purchased_other_player) {
                activity.startActivity(new Intent(activity, PurchaseRestorePopup.class));
                return;
            }
            player = OtherPlayerModel.OTHER_PLAYER;
        } else {
            return;
        }
        // Kept in memory and in preferences, so both hold the same player.
        OtherPlayerModel.CURRENT_PLAYER = player;
        SharedPreferenceManager.putInt(SharedPreferenceManager.CURRENT_PLAYER, player);
        item.setChecked(true);
        // With a null menu only the tapped item is checked.
        if (menu != null)
            checkCurrentPlayer(menu);
    }

    private static void checkCurrentPlayer(Menu menu) {
        // ids and players pair by index, so both arrays must keep the same order and length.
        int[] ids = {R.id.smart_player, R.id.android_player, R.id.web_player, R.id.other_player};
        int[] players = {OtherPlayerModel.SMART_PLAYER, OtherPlayerModel.ANDROID_PLAYER, OtherPlayerModel.WEB_PLAYER, OtherPlayerModel.OTHER_PLAYER};
        for (int i = 0; i < ids.length; i++) {
            MenuItem item = menu.findItem(ids[i]);
            if (item != null)
                item.setChecked(players[i] == OtherPlayerModel.CURRENT_PLAYER);
        }
    }

    /* ---------------------------------- Ads consent ---------------------------------- */

    /** Tells the ad networks whether ads may be personalized. */
    public static void setupConsentAds(Context context) {
        // Case is ignored; any other status, null included, means not personalized.
        boolean personalized = Ads_Utils.PERSONALIZED_ADS.equalsIgnoreCase(Admob_Settings.consent_status);
        com.applovin.sdk.AppLovinPrivacySettings.setHasUserConsent(personalized, context);
    }

    /**
     * Asks whether ads may be personalized, stores the answer and then runs callback. From the
     * drawer (isCancelable) the dialog can be closed without an answer.
     */
    public static void get_ConsentDialog(final Activity activity, boolean isCancelable, final Runnable callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.eu_consent);
        // When not cancelable the user must answer. The callback runs only on an answer, so
        // closing a cancelable dialog runs nothing.
        dialog.setCancelable(isCancelable);
        TextView txtConsentDescription1 = dialog.findViewById(R.id.txtConsentDescription1);
        txtConsentDescription1.setText(activity.getString(R.string.app_name)
                + " shows ads to stay free. Our ad partners can show ads that suit your interests.");
        dialog.findViewById(R.id.txtConsentMoreLearnMore).setOnClickListener(v ->
                openBrowser(activity, Uri.parse(PrivacyPolicyModel.privacy_policy)));
        Button btnConsentYes = dialog.findViewById(R.id.btnConsentYes);
        Button btnConsentNo = dialog.findViewById(R.id.btnConsentNo);
        btnConsentYes.setOnClickListener(v -> storeConsent(dialog, Ads_Utils.PERSONALIZED_ADS, activity, callback));
        btnConsentNo.setOnClickListener(v -> storeConsent(dialog, Ads_Utils.NON_PERSONALIZED_ADS, activity, callback));
        dialog.show();
    }

    private static void storeConsent(Dialog dialog, String status, Context context, Runnable callback) {
        // Memory first, then preferences, then the ad SDKs read the new status; the callback runs
        // last, after the dialog closes.
        Admob_Settings.consent_status = status;
        SharedPreferenceManager.putString(SharedPreferenceManager.CURRENT_CONSENT_STATUS, status);
        setupConsentAds(context);
        dialog.dismiss();
        if (callback != null)
            callback.run();
    }

    /* ---------------------------------- XML ---------------------------------- */

    public static Document getDomElement(String xml) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource source = new InputSource(new StringReader(xml));
            // Any parse error gives null, so callers must check the result.
            return builder.parse(source);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text of the first <tag> inside item, or "" when there is none. */
    public static String getValue(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        if (nodes.getLength() == 0)
            return "";
        StringBuilder text = new StringBuilder();
        // Only the direct text and CDATA children are joined, e.g. <t>A<![CDATA[&B]]></t> gives
        // "A&B"; text inside nested elements is skipped.
        for (Node child = nodes.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                text.append(child.getNodeValue());
        }
        return text.toString();
    }

    /* ---------------------------------- Favourites and parental lock ---------------------------------- */

    public static void storeToFavoriteList(ThumbModel model) {
        // is_favorite decides whether the model is added or removed.
        storeToList(SharedPreferenceManager.FAVORITE_THUMB_LIST, model, model.is_favorite);
    }

    public static void storeToPasswordProtectedList(ThumbModel model) {
        storeToList(SharedPreferenceManager.PASSWORD_PROTECTED_THUMB_LIST, model, model.is_password_protected);
    }

    /** Adds model to the list stored under key when isIn, else removes every entry that matches it. */
    private static void storeToList(String key, ThumbModel model, boolean isIn) {
        List<ThumbModel> model_List = null;
        String json = SharedPreferenceManager.get_SharePreferences().getString(key, "");
        // A missing or empty stored value, or a null from Gson, starts a new list.
        if (!json.equalsIgnoreCase(""))
            model_List = new Gson().fromJson(json, new TypeToken<List<ThumbModel>>() {
            }.getType());
        if (model_List == null)
            model_List = new ArrayList<>();
        boolean found = false;
        // Walks backwards so a removal at i skips no entry; when removing, every match goes.
        for (int i = model_List.size() - 1; i >= 0; i--) {
            if (model_List.get(i).isMatch(model)) {
                found = true;
                if (!isIn)
                    model_List.remove(i);
            }
        }
        // Added only once; matching entries already stored are kept as they are.
        if (isIn && !found)
            model_List.add(model);
        // The whole list is written back each time.
        SharedPreferenceManager.putThumbList(key, model_List);
    }

    /* ---------------------------------- Social links ---------------------------------- */

    public static void go_Facebook() {
        openSocial(SocialModel.facebook_page_url, SocialModel.facebook_url);
    }

    public static void go_Instagram() {
        // No second address: when nothing takes this one, nothing opens.
        openSocial(SocialModel.instagram_url, null);
    }

    public static void go_Twittr() {
        openSocial(SocialModel.twitter_url, null);
    }

    public static void go_Google() {
        openSocial(SocialModel.google_plus_url, null);
    }

    public static void go_Youtube() {
        openSocial(SocialModel.youtube_url, null);
    }

    public static void go_LinkedIn() {
        openSocial(SocialModel.linkedin_page_url, SocialModel.linkedin_url);
    }

    /** Opens the app address (e.g. a page in its app), else the web address. */
    private static void openSocial(String url, String webUrl) {
        // Uses the static context the last activity set. A null context or address is handled like
        // having no app to open it.
        Context context = Project_Settings.context;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException | NullPointerException e) {
            if (webUrl != null && !webUrl.isEmpty())
                openBrowser(context, Uri.parse(webUrl));
        }
    }
}
