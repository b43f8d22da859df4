/*
 * Builds one WebChromeClient shared by all tabs. Title and progress callbacks find their tab
 * through the view's tag and set that tab's LiveData, which its activity observes. A view whose
 * tag matches no registered tab is ignored. A page's request for a new window becomes a new tab
 * shown in CommonBrowserActivity.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTab;

public class WebChromeClientLogic {
    private BrowserManager mBrowserManager = null;

    private WebChromeClient mWebChromeClient = null;

    public WebChromeClient getWebChromeClient() {
        return mWebChromeClient;
    }

    public WebChromeClientLogic(final BrowserManager browserManager) {
        mBrowserManager = browserManager;

        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BrowserTab browserTab = browserManager.getBrowserTab((String) view.getTag());
                if (null == browserTab)
                    return;
                browserTab.getWebViewTitleLiveData().setValue(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                BrowserTab browserTab = browserManager.getBrowserTab((String) view.getTag());
                if (null == browserTab)
                    return;
                browserTab.getWebViewProgressLiveData().setValue(newProgress);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                browserManager.newBrowserTab(resultMsg);
                return true;
            }


        };
    }

}
