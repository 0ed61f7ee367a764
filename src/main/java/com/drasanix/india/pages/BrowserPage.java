package com.drasanix.india.pages;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasanix.india.AppController;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.manager.NotificationOpenedManager;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ThumbModel;

/**
 * The in-app web page: the intent's address, or the website of the extra_model channel. Back goes
 * back in the page's history first.
 */
public class BrowserPage extends AppCompatActivity {

    public static final String EXTRA_MODEL = "extra_model";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_browser);

        // Every screen sets these static fields in onCreate, so they point at the screen created
        // last.
        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        // Deployed again by each screen, so the crash handler stays installed.
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        String url = "";
        String title = getString(R.string.app_name);
        Intent intent = getIntent();
        // An intent address wins over the extra. With neither, url stays empty and the title is
        // the app name.
        if (intent.getData() != null) {
            url = intent.getData().toString();
        } else if (intent.hasExtra(EXTRA_MODEL)) {
            // The extra must be a ThumbModel, since any other type makes this cast throw.
            ThumbModel model = (ThumbModel) intent.getSerializableExtra(EXTRA_MODEL);
            url = model.website_url;
            title = model.name;
        }

        Toolbar toolbar = findViewById(R.id.toolbar_webview);
        setSupportActionBar(toolbar);
        // The layout's toolbar has just become the action bar, so it is not null here.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(url);

        final ProgressBar progressBar = findViewById(R.id.progressBar);
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // The subtitle follows the address after redirects and link taps.
                if (getSupportActionBar() != null)
                    getSupportActionBar().setSubtitle(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A null or empty page title keeps the title already shown.
                if (getSupportActionBar() != null && pageTitle != null && !pageTitle.isEmpty())
                    getSupportActionBar().setTitle(pageTitle);
            }
        });
        // The refresh spinner is stopped in onPageFinished.
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (NotificationOpenedManager.isNotificationMode) {
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
