/*
 * Builds one WebViewClient shared by all tabs, which reports each URL a page tries to navigate to
 * into the matching tab's URL LiveData.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTab;

public class WebViewClientLogic {
    private BrowserManager mBrowserManager;

    private WebViewClient mWebViewClient;

    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    public WebViewClientLogic(BrowserManager browserManager) {
        mBrowserManager = browserManager;

        mWebViewClient = new WebViewClient() {
            // Both overloads return true, which tells the WebView not to load the URL itself; the
            // URL is only reported.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onUrlChange(view, url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below API 21 this returns true without reporting the URL.
                if (Build.VERSION.SDK_INT < 21)
                    return true;

                String url = request.getUrl().toString();
                onUrlChange(view, url);
                return true;
            }
        };
    }

    private void onUrlChange(WebView webView, String url) {
        // A view without a tag, or with the tag of a removed tab, finds no tab, so the URL is
        // dropped.
        BrowserTab browserTab = mBrowserManager.getBrowserTab((String) webView.getTag());
        if (null == browserTab)
            return;

        browserTab.getWebViewUrlLiveData().setValue(url);
    }
}
