/*
 * Builds a self-hosted banner ad from a randomly chosen entry of the shared
 * Custom_Ads_Model.ads_List, all inside init at construction. The entry picks one of three
 * displays: a Glide-loaded image, a WebView showing the entry's page, or a text card with title,
 * description, colours and an optional logo. Clicks on the image, the Go button or the card either
 * restart MainActivity in a new task, with the playlist URL as data and a file name guessed from
 * it, or open the website URL in a browser when there is no playlist. With no entries, or with ads
 * switched off, the text parts and button are hidden. The Glide callbacks, shared by the banner
 * image and the logo, only toggle the logo image and its progress bar.
 */
package com.drasanix.india.inflater;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.MainActivity;
import com.drasanix.india.R;
import com.drasanix.india.models.ads.Custom_Ads_Model;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

import java.util.Random;

public class Custom_Banner_Ads extends RelativeLayout implements ImageLoadGlide.ImageLoad {

    private LinearLayout ll_screen;
    private WebView webview_ads;
    private TextView txt_Title, txt_Description;
    private RelativeLayout rl_logo_container;
    private ProgressBar prg_Logo;
    private ImageView img_Logo, iv_bannerImage;
    private ImageButton btn_Go;

    private Custom_Ads_Model.Custom_Ads_Item custom_ads_item;
    /**
     * The Activity given to the constructor is kept for Glide loads and browser opens.
     */
    private Activity context;
    /**
     * Lets the WebView client treat only the first URL it sees as the ad; it is never reset, so
     * every later navigation goes to the browser.
     */
    private boolean isFirstTime = true;


    public Custom_Banner_Ads(Activity context) {
        super(context);
        this.context = context;
        init();
    }

    public Custom_Banner_Ads(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public Custom_Banner_Ads(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings("deprecation")
    private void init() {
        inflate(getContext(), R.layout.custom_banner_ads, this);


        ll_screen = findViewById(R.id.ll_screen);
        webview_ads = findViewById(R.id.webview_ads);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        rl_logo_container = findViewById(R.id.rl_logo_container);
        prg_Logo = findViewById(R.id.prg_Logo);
        img_Logo = findViewById(R.id.img_Logo);
        iv_bannerImage = findViewById(R.id.iv_bannerImage);

        btn_Go = findViewById(R.id.btn_Go);

        // An entry is drawn only when the list is non-empty and ads are shown. nextInt(size) gives
        // a uniform index from 0 to size-1 (0, 1 or 2 for three entries), so each new view may
        // show a different ad.
        if (Custom_Ads_Model.ads_List != null && Custom_Ads_Model.ads_List.size() > 0 && Ads_Utils.isAdsShown) {

            Random rand = new Random();
            int random_index = rand.nextInt(Custom_Ads_Model.ads_List.size());
            custom_ads_item = Custom_Ads_Model.ads_List.get(random_index);

            // Image mode wins over the other two: when is_banner_imageView is set, the card and
            // the WebView are hidden whatever the URLs hold.
            if (custom_ads_item.is_banner_imageView) {
                ll_screen.setVisibility(View.GONE);
                webview_ads.setVisibility(GONE);
                iv_bannerImage.setVisibility(View.VISIBLE);

                new ImageLoadGlide().imageLoad(custom_ads_item.banner_imageUrl, iv_bannerImage, context,Custom_Banner_Ads.this);

                iv_bannerImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A non-empty playlist_url takes priority over website_url. The playlist
                        // goes to MainActivity as intent data, with iptv_name set from
                        // guessFileName on that URL.
                        if (!custom_ads_item.playlist_url.equalsIgnoreCase("")) {
                            String file_name = URLUtil.guessFileName(custom_ads_item.playlist_url, null, null);
                            Intent iptvIntent = new Intent(getContext(), MainActivity.class);
                            iptvIntent.putExtra("iptv_name", file_name);
                            iptvIntent.setData(Uri.parse(custom_ads_item.playlist_url));
                            // NEW_TASK together with CLEAR_TASK clears the current task, so the
                            // host's activity stack is replaced by a fresh MainActivity.
                            iptvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getContext().startActivity(iptvIntent);
                        } else {
                            General_Utils.openBrowser(context, Uri.parse(custom_ads_item.website_url));
                        }
                    }
                });


            } else if (custom_ads_item.playlist_url.equalsIgnoreCase("") && (!custom_ads_item.website_url.equalsIgnoreCase(""))) {

                // Reached only for entries with no playlist but a website URL. The WebView is used
                // only when is_banner_webview is set; otherwise the text card shows.
                if (custom_ads_item.is_banner_webview) {
                    ll_screen.setVisibility(GONE);
                    webview_ads.setVisibility(View.VISIBLE);
                    iv_bannerImage.setVisibility(GONE);
                    // Move events are consumed so the page cannot scroll or drag inside the
                    // banner, while down and up events still reach the WebView as taps.
                    webview_ads.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                return true;
                            }
                            return false;
                        }
                    });

                    // Wide viewport with overview mode fits the page width into the banner. Zoom
                    // is built in but its controls are hidden, file access is off, and mixed HTTP
                    // content loads in compatibility mode.
                    WebSettings settings = webview_ads.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setBuiltInZoomControls(true);
                    settings.setDomStorageEnabled(true);
                    settings.setDisplayZoomControls(false);
                    settings.setPluginState(WebSettings.PluginState.ON);
                    settings.setAllowFileAccess(false);
                    settings.setAllowFileAccessFromFileURLs(false);
                    settings.setAllowUniversalAccessFromFileURLs(false);
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);

                    settings.setSaveFormData(true);

                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                    webview_ads.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    webview_ads.setWebViewClient(new WebViewClient() {
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // the first load is the ad itself; later navigations open in the browser
                            if (isFirstTime) {
                                isFirstTime = false;
                            } else {

                                General_Utils.openBrowser(context, Uri.parse(url));
                                // handled: the link opens in the browser only, the ad stays
                                return true;
                            }
                            // Returning false lets the WebView load the first URL, the ad itself.
                            return false;
                        }


                        public void onPageFinished(WebView view, String url) {

                        }
                    });

                    // A non-empty banner_webview_url is preferred; otherwise the website URL,
                    // known to be non-empty on this branch, is loaded.
                    if (custom_ads_item.banner_webview_url != null && !custom_ads_item.banner_webview_url.isEmpty()) {
                        webview_ads.loadUrl(custom_ads_item.banner_webview_url);
                    } else {
                        webview_ads.loadUrl(custom_ads_item.website_url);
                    }

                } else {
                    // No playlist, a website URL, and no WebView flag: the text card shows.
                    ll_screen.setVisibility(View.VISIBLE);
                    webview_ads.setVisibility(GONE);
                }

            } else {
                // Entries with a playlist URL, or with neither URL, always use the text card.
                ll_screen.setVisibility(View.VISIBLE);
                webview_ads.setVisibility(GONE);

            }
            // Card text and colours are set in every mode, even when the card itself is hidden.
            txt_Title.setText(custom_ads_item.title);
            // Selecting the views lets them scroll as a marquee when their layout sets marquee
            // ellipsizing.
            txt_Title.setSelected(true);
            txt_Description.setText(custom_ads_item.description);
            txt_Description.setSelected(true);

            // Color.parseColor throws IllegalArgumentException on an unknown or malformed string,
            // so each of these three fields must hold a form such as #RRGGBB or a named colour.
            ll_screen.setBackgroundColor(Color.parseColor(custom_ads_item.background_color));
            txt_Title.setTextColor(Color.parseColor(custom_ads_item.text_title_color));
            txt_Description.setTextColor(Color.parseColor(custom_ads_item.text_description_color));

            // An empty logo_image hides the whole logo container; otherwise the logo loads and the
            // callbacks below settle the progress bar.
            if (custom_ads_item.logo_image.equalsIgnoreCase("")) {
                rl_logo_container.setVisibility(View.GONE);
            } else {
                loadGlideImage(img_Logo, prg_Logo, custom_ads_item.logo_image);
            }


            btn_Go.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!custom_ads_item.playlist_url.equalsIgnoreCase("")) {
                        String file_name = URLUtil.guessFileName(custom_ads_item.playlist_url, null, null);
                        Intent iptvIntent = new Intent(getContext(), MainActivity.class);
                        iptvIntent.putExtra("iptv_name", file_name);
                        iptvIntent.setData(Uri.parse(custom_ads_item.playlist_url));
                        iptvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(iptvIntent);
                    } else {
                        General_Utils.openBrowser(context, Uri.parse(custom_ads_item.website_url));
                    }
                }
            });


            // Clicking anywhere on the card follows the same rule as the Go button and the banner
            // image.
            ll_screen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!custom_ads_item.playlist_url.equalsIgnoreCase("")) {
                        String file_name = URLUtil.guessFileName(custom_ads_item.playlist_url, null, null);
                        Intent iptvIntent = new Intent(getContext(), MainActivity.class);
                        iptvIntent.putExtra("iptv_name", file_name);
                        iptvIntent.setData(Uri.parse(custom_ads_item.playlist_url));
                        iptvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(iptvIntent);

                    } else {
                        General_Utils.openBrowser(context, Uri.parse(custom_ads_item.website_url));
                    }
                }
            });
        } else {
            // Without an entry nothing is filled in: the title, description, logo and button are
            // hidden, while the WebView and banner image keep the visibility from the layout.
            txt_Title.setVisibility(View.GONE);
            txt_Description.setVisibility(View.GONE);
            rl_logo_container.setVisibility(View.GONE);
            btn_Go.setVisibility(View.GONE);
        }

    }

    /**
     * Passes this view as the callback, so the result arrives in onLoadFailed or onSuccess below.
     */
    private void loadGlideImage(final ImageView imgView, final ProgressBar prog, String url) {
        new ImageLoadGlide().imageLoad(url, imgView, context,Custom_Banner_Ads.this);

    }

    @Override
    public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load hides both the spinner and the logo, leaving the logo container empty.
        prg_Logo.setVisibility(View.GONE);
        img_Logo.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        prg_Logo.setVisibility(View.GONE);
        img_Logo.setVisibility(View.VISIBLE);
    }



    public void destroy() {

    }
}
