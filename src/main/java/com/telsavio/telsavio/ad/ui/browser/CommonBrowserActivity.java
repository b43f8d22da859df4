/*
 * Shows one browser tab in a WebView. onCreate reads the tab tag from the intent and builds a
 * WebView carrying that tag. It then observes the tab's title, progress and URL LiveData, which
 * the shared clients fill, and loads the tab last so the observers exist before any callback
 * arrives. When a reported URL matches the tab's landing target URL, it runs
 * TelsaVioHelper.finishEventJobs.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.telsavio.telsavio.R;
import com.telsavio.telsavio.activity.ToolbarActivity;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioHelper;
import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTab;

public class CommonBrowserActivity extends ToolbarActivity {
    /**
     * BrowserManager puts the tag under this key whichever browser activity it starts.
     */
    public static final String EXTRA_KEY_BROWSER_TAB_TAG = "extra_key_browser_tab_tag";

    private BrowserTab mBrowserTab;

    private WebView mWebView;
    private SlowlyProgressBar mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_browser_activity);

        // bindLiveData and launchUrl both return early when this leaves mBrowserTab null.
        initWebView();

        // Must precede bindLiveData, whose progress observer uses mProgressBar.
        initUI();

        bindLiveData();

        launchUrl();
    }

    @Override
    protected void onDestroy() {
        // Removing the tab here means later client callbacks for this WebView find no tab and do
        // nothing. A screen recreated for a configuration change keeps it for the new one.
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

    private void initWebView() {
        // No tag leaves mWebView and mBrowserTab null, so the screen stays empty; a tag missing
        // from the map still gets a WebView, but nothing is loaded into it.
        String tag = getIntent().getExtras().getString(EXTRA_KEY_BROWSER_TAB_TAG, null);
        if (TextUtils.isEmpty(tag))
            return;
        mBrowserTab = BrowserManager.getInstance(this).getBrowserTab(tag);

        mWebView = new WebView(this);
        // The shared clients find this tab by reading this tag back off the view.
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
                        // Every update restarts the bar before passing the value, for example 40
                        // and then 100.
                        mProgressBar.onProgressStart();
                        mProgressBar.onProgressChange(newProgress);
                    }
                }
        );

        tab.getWebViewUrlLiveData().observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String url) {
                        if (TextUtils.isEmpty(url))
                            return;

                        // Without a param object or landing target URL, URL changes are ignored.
                        if (null == tab.getParamObj() || TextUtils.isEmpty(tab.getParamObj().getLandingTargetUrl()))
                            return;

                        if (url.equals(tab.getParamObj().getLandingTargetUrl())) {
                            // finish line
                            TelsaVioHelper.finishEventJobs(CommonBrowserActivity.this, tab.getParamObj());
                        }
                    }
                }
        );

    }

    private void launchUrl() {
        if (null == mBrowserTab || null == mWebView)
            return;

        String launchUrl = mBrowserTab.getLaunchUrl();
        // A launch URL takes precedence over a launch message when both are set.
        if (!TextUtils.isEmpty(launchUrl)) {
            mWebView.loadUrl(launchUrl);
            return;
        }

        Message launchMsg = mBrowserTab.getLaunchMsg();
        if (null != launchMsg) {
            // The message comes from WebChromeClient.onCreateWindow; putting this WebView on its
            // transport and sending it lets the opening page load the new window into this screen.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) launchMsg.obj;
            transport.setWebView(mWebView);
            launchMsg.sendToTarget();
            // Sent once: a recreated screen has no window to take.
            mBrowserTab.setLaunchMsg(null);
            return;
        }
    }

    private void initUI() {
        mProgressBar = new SlowlyProgressBar(findViewById(R.id.browser_progress_bar));
    }
}
