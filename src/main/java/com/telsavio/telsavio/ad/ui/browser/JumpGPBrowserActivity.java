/*
 * Shows a browser tab much like the common browser screen, but with its own toolbar and status bar
 * colour, and it checks each reported URL for an app-store link. BrowserManager opens it when this
 * class is passed to newBrowserTab. A URL with the "market" scheme, or a host starting with
 * "play.google.com", is handed to AppStoreUtil and the screen closes. Other URLs are only logged.
 * The tab lookup, WebView setup and launch steps follow the same order as in
 * CommonBrowserActivity.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTab;
import com.telsavio.telsavio.init.BarColorInitConstants;
import com.telsavio.telsavio.util.AppStoreUtil;

public class JumpGPBrowserActivity extends AppCompatActivity {
    private static final String TAG = "JumpGPBrowserActivity";

    /**
     * Same string as CommonBrowserActivity.EXTRA_KEY_BROWSER_TAB_TAG, which BrowserManager uses
     * when starting this screen, so the two values must stay equal.
     */
    public static final String EXTRA_KEY_BROWSER_TAB_TAG = "extra_key_browser_tab_tag";

    private BrowserTab mBrowserTab;

    private WebView mWebView;
    private SlowlyProgressBar mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources()
                    .getColor(BarColorInitConstants.getStatusBarColor()));
        }

        setContentView(R.layout.common_browser_activity);

        initToolbar();

        initWebView();

        initUI();

        bindLiveData();

        launchUrl();
    }

    @Override
    protected void onDestroy() {
        clearWebView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mWebView)
            mWebView.onPause();
    }

    @Override
    protected void onResume() {
        if (null != mWebView)
            mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (null != mWebView)
            finish();
        super.onBackPressed();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {
        // No tag leaves mWebView and mBrowserTab null, so nothing is shown or loaded; a tag
        // missing from the map still gets an empty WebView.
        String tag = getIntent().getExtras().getString(EXTRA_KEY_BROWSER_TAB_TAG, null);
        if (TextUtils.isEmpty(tag))
            return;
        mBrowserTab = BrowserManager.getInstance(this).getBrowserTab(tag);

        mWebView = new WebView(this);
        // The shared clients map callbacks back to this tab through this view tag.
        mWebView.setTag(tag);
        WebViewInitHelper.init(this, mWebView);
        FrameLayout webViewWrapper = findViewById(R.id.web_view_wrapper);
        webViewWrapper.addView(mWebView);
    }

    private void clearWebView() {
        if (null != mWebView) {
            mWebView.destroy();
            mWebView = null;
        }
        if (null != mBrowserTab && !isChangingConfigurations()) {
            // After removal, late callbacks from this WebView find no tab and are ignored. A
            // screen recreated for a configuration change keeps the tab for the new one.
            BrowserManager.getInstance(this).removeBrowserTab(mBrowserTab.getTag());
        }
    }

    private void bindLiveData() {
        final BrowserTab tab = mBrowserTab;
        if (null == tab)
            return;

        tab.getWebViewTitleLiveData().observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String title) {
                        if (TextUtils.isEmpty(title))
                            return;
                        setTitle(title);
                    }
                }
        );

        tab.getWebViewProgressLiveData().observe(this,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer newProgress) {
                        if (null == newProgress)
                            return;
                        // Each update restarts the bar and then sets the new value.
                        mProgressBar.onProgressStart();
                        mProgressBar.onProgressChange(newProgress);
                    }
                }
        );

        tab.getWebViewUrlLiveData().observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String url) {
                        // A URL without a scheme or host is only logged; for example,
                        // "about:blank" has the scheme "about" but no host.
                        Uri uri = Uri.parse(url);
                        if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
                            Log.d(TAG, "url = " + url + ", uri = " + uri);
                            return;
                        }
                        if (uri.getScheme().equals("market") ||
                                uri.getHost().startsWith("play.google.com")) {
                            AppStoreUtil.openGooglePlayOnlyWithUrl(JumpGPBrowserActivity.this, url);
                            // Closing after the hand-off leaves no browser screen behind the
                            // store.
                            JumpGPBrowserActivity.this.finish();
                        } else {
                            Log.d(TAG, "WebViewActivity loading url: " + url);
                        }
                    }
                }
        );

    }

    private void launchUrl() {
        // Does nothing unless both a registered tab and a WebView exist.
        if (null == mBrowserTab || null == mWebView)
            return;

        String launchUrl = mBrowserTab.getLaunchUrl();
        // A launch URL takes precedence over a launch message.
        if (!TextUtils.isEmpty(launchUrl)) {
            mWebView.loadUrl(launchUrl);
            return;
        }

        Message launchMsg = mBrowserTab.getLaunchMsg();
        if (null != launchMsg) {
            // The transport comes from onCreateWindow; setting this WebView and sending the
            // message lets the opening page fill this window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) launchMsg.obj;
            transport.setWebView(mWebView);
            launchMsg.sendToTarget();
            return;
        }
    }

    private void initUI() {
        mProgressBar = new SlowlyProgressBar(findViewById(R.id.browser_progress_bar));
    }
}
