/*
 * Full-screen activity that shows one randomly chosen entry from Custom_Ads_Model.ads_List and
 * registers itself as the shared Project_Settings.context. onCreate picks the entry and shows it
 * in one of three modes: a full-screen image, a WebView, or a card with title, description, banner
 * and logo. In the image and card modes, a tap sends the user to MainActivity with the playlist
 * URL when one is set, or otherwise to the browser with website_url, and then closes the activity.
 * Logo and full-screen image loads report back through the ImageLoad callbacks, which hide the
 * progress bars. Back closes the ad only when the entry allows it.
 */
package com.drasanix.india.popup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.MainActivity;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ads.Custom_Ads_Model;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

import java.util.Random;

public class CustomInterstitialAdsPopup extends AppCompatActivity implements ImageLoadGlide.ImageLoad {
    LinearLayout ll_screen;
    RelativeLayout rl_banner_container,rl_logo_container;
    ImageButton btn_Close, btn_Go;
    TextView txt_Title, txt_Description;
    private static final float BLUR_RADIUS = 50f;
    ImageView img_Logo, img_Banner, img_Banner_Blur;
    ProgressBar prg_Banner, prg_Logo;
    private ImageView iv_interstitialImage;
    private Custom_Ads_Model.Custom_Ads_Item custom_ads_item;
    private boolean isFirstTime = true;
    private WebView webview_ads;

    /**
     * A new intent does not update this instance: the activity finishes and restarts with that
     * intent, and the no-animation flag keeps the swap from animating.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_interstitial_ads);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        ll_screen = findViewById(R.id.ll_screen);
        rl_banner_container = findViewById(R.id.rl_banner_container);
        rl_logo_container = findViewById(R.id.rl_logo_container);
        btn_Close = findViewById(R.id.btn_Close);
        btn_Go = findViewById(R.id.btn_Go);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        img_Banner_Blur = findViewById(R.id.img_Banner_Blur);
        img_Banner = findViewById(R.id.img_Banner);
        prg_Banner = findViewById(R.id.prg_Banner);
        prg_Logo = findViewById(R.id.prg_Logo);
        img_Logo = findViewById(R.id.img_Logo);
        webview_ads = findViewById(R.id.webview_ads);
        iv_interstitialImage = findViewById(R.id.iv_interstitialImage);


        // generate random number
        Random rand = new Random();
        // ads_List must not be empty, because nextInt(0) throws IllegalArgumentException; with 3
        // ads the index is 0, 1 or 2.
        int upperbound = Custom_Ads_Model.ads_List.size();
        int random_number = rand.nextInt(upperbound);

        custom_ads_item = Custom_Ads_Model.ads_List.get(random_number);


        // The modes are checked in priority order. The image flag always wins. Next, a non-empty
        // playlist_url shows the card even if the webview flag is set. The WebView is used only
        // when website_url is non-empty and the webview flag is true. Anything else falls back to
        // the card.
        if (custom_ads_item.is_interstitial_imageView) {
            fullImageView();
        } else if (!custom_ads_item.playlist_url.equalsIgnoreCase("")) {
            displayCustomAdsData();
        } else if (!custom_ads_item.website_url.equalsIgnoreCase("") && custom_ads_item.is_interstitial_webview) {
            webView();
        } else {
            displayCustomAdsData();
        }

        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping anywhere on the ad acts like the go button
        ll_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A playlist URL takes precedence over the website. guessFileName takes its name
                // from the URL's last path segment, so ".../list.m3u" becomes "list.m3u".
                if (!custom_ads_item.playlist_url.equalsIgnoreCase("")) {
                    String file_name = URLUtil.guessFileName(custom_ads_item.playlist_url, null, null);

                    Intent intent = new Intent(CustomInterstitialAdsPopup.this, MainActivity.class);
                    intent.putExtra("iptv_name", file_name);
                    intent.setData(Uri.parse(custom_ads_item.playlist_url));

                    // NEW_TASK together with CLEAR_TASK removes the current task's activities, so
                    // MainActivity starts as the only activity and receives the playlist URI as
                    // its data.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    General_Utils.openBrowser(CustomInterstitialAdsPopup.this, Uri.parse(custom_ads_item.website_url));
                }
                // The ad closes after either destination has been launched.
                finish();
            }
        });
    }

    /**
     * Card mode shows only the ll_screen layout and fills it from the item's text, colors and
     * images.
     */
    private void displayCustomAdsData() {
        ll_screen.setVisibility(View.VISIBLE);
        webview_ads.setVisibility(View.GONE);
        iv_interstitialImage.setVisibility(View.GONE);

        txt_Title.setText(custom_ads_item.title);
        txt_Title.setSelected(true);
        txt_Description.setText(custom_ads_item.description);

        // Color.parseColor throws IllegalArgumentException on an unknown format, so each color
        // field must look like "#RRGGBB", "#AARRGGBB" or a named color such as "red".
        ll_screen.setBackgroundColor(Color.parseColor(custom_ads_item.background_color));
        txt_Title.setTextColor(Color.parseColor(custom_ads_item.text_title_color));
        txt_Description.setTextColor(Color.parseColor(custom_ads_item.text_description_color));

        // Banner
        if (custom_ads_item.banner_image.equalsIgnoreCase("")) {
            rl_banner_container.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(custom_ads_item.banner_image).into(img_Banner);
        }

        // Logo
        if (custom_ads_item.logo_image.equalsIgnoreCase("")) {
            rl_logo_container.setVisibility(View.GONE);
        } else {
            // The logo is loaded through ImageLoadGlide, and its callbacks here hide the progress
            // bars.
            loadGlideImage(img_Logo, prg_Logo, custom_ads_item.logo_image);
        }

        // go button
        btn_Go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!custom_ads_item.playlist_url.equalsIgnoreCase("")) {

                    String file_name = URLUtil.guessFileName(custom_ads_item.playlist_url, null, null);

                    Intent intent = new Intent(CustomInterstitialAdsPopup.this, MainActivity.class);
                    intent.putExtra("iptv_name", file_name);
                    intent.setData(Uri.parse(custom_ads_item.playlist_url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {
                    General_Utils.openBrowser(CustomInterstitialAdsPopup.this, Uri.parse(custom_ads_item.website_url));
                }
                finish();
            }
        });
    }

    /**
     * Image mode hides the card and the WebView. This activity is the image's load listener, so
     * the callbacks below hide the progress bars once the load ends.
     */
    private void fullImageView() {
        ll_screen.setVisibility(View.GONE);
        webview_ads.setVisibility(View.GONE);
        iv_interstitialImage.setVisibility(View.VISIBLE);

        new ImageLoadGlide().imageLoad(custom_ads_item.interstitial_imageUrl,iv_interstitialImage,this,this);

        // go button
        iv_interstitialImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!custom_ads_item.playlist_url.equalsIgnoreCase("")) {

                    String file_name = URLUtil.guessFileName(custom_ads_item.playlist_url, null, null);

                    Intent intent = new Intent(CustomInterstitialAdsPopup.this, MainActivity.class);
                    intent.putExtra("iptv_name", file_name);
                    intent.setData(Uri.parse(custom_ads_item.playlist_url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {
                    General_Utils.openBrowser(CustomInterstitialAdsPopup.this, Uri.parse(custom_ads_item.website_url));
                }
                finish();
            }
        });
    }

    /**
     * WebView mode shows only the web page. The first page navigation stays inside the view, and
     * later navigations open in the browser.
     */
    private void webView() {
        ll_screen.setVisibility(View.GONE);
        webview_ads.setVisibility(View.VISIBLE);
        iv_interstitialImage.setVisibility(View.GONE);
         // Returning true for ACTION_MOVE consumes drag events so the page cannot be scrolled,
         // while down and up events still reach the WebView as taps.
         webview_ads.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        WebSettings settings = webview_ads.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        // This static call turns off remote debugging for every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSaveFormData(true);
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources, which the WebView's
        // own mixed-content setting may otherwise block.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webview_ads.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        webview_ads.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isFirstTime) {
                    General_Utils.openBrowser(view.getContext(), Uri.parse(url));
                    finish();
                } else {
                    isFirstTime = false;
                }

                return false;
            }
        });
        // A non-null, non-empty interstitial_webview_url is preferred; otherwise website_url is
        // loaded.
        if (custom_ads_item.interstitial_webview_url != null && !custom_ads_item.interstitial_webview_url.isEmpty()){
            webview_ads.loadUrl(custom_ads_item.interstitial_webview_url);
        }else {
            webview_ads.loadUrl(custom_ads_item.website_url);
        }

    }

    /**
     * The load goes through ImageLoadGlide with this activity as the listener, so progress
     * handling happens in onLoadFailed and onSuccess.
     */
    private void loadGlideImage(ImageView imageView, ProgressBar progressBar, String url) {
        new ImageLoadGlide().imageLoad(url, imageView,this,this);
    }

    /**
     * Both progress bars and the logo view are hidden on failure, whichever image failed,
     * including the full-screen image.
     */
    @Override
    public void onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
        prg_Logo.setVisibility(View.GONE);
        prg_Banner.setVisibility(View.GONE);

        img_Logo.setVisibility(View.GONE);
    }

    /**
     * On success both progress bars are hidden, whichever image finished first.
     */
    @Override
    public void onSuccess(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        prg_Logo.setVisibility(View.GONE);
        prg_Banner.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless an ad is set and its on_back_close flag is true.
        if (custom_ads_item != null) {
            if (custom_ads_item.on_back_close) {
                super.onBackPressed();
                finish();
            }
        }
    }
}
