/*
 * Applies one fixed set of WebView settings to the given view: JavaScript and script-opened
 * windows on, pinch zoom without on-screen buttons, wide viewport, fixed font sizes, DOM and
 * database storage, no mixed content, no geolocation, and no cross access from file URLs. It
 * chooses a layer type and layout algorithm by API level, then attaches the page and chrome
 * clients that BrowserManager returns for the context.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewInitHelper {
    public static void init(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();

        // js
        settings.setJavaScriptEnabled(true);

        settings.setDefaultTextEncodingName("utf-8");

        settings.setNeedInitialFocus(true);

        // set zoom
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while the floating zoom buttons stay
        // hidden.
        settings.setDisplayZoomControls(false);

        // With multiple windows supported, window.open and target=_blank requests go to the chrome
        // client's onCreateWindow instead of loading in this view.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // set viewport, 自适应屏幕
        settings.setUseWideViewPort(true);

        // Together with the wide viewport, pages without a viewport tag are zoomed out to fit the
        // screen width.
        settings.setLoadWithOverviewMode(true);

        // set font
        settings.setTextZoom(100);

        // Text zoom is fixed at 100 percent, the default size is 16, and no text is drawn smaller
        // than 12.
        settings.setDefaultFontSize(16);

        settings.setMinimumFontSize(12);

        settings.setDatabaseEnabled(true);

        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        // set password
        settings.setSavePassword(false);

        // set no-geo
        settings.setGeolocationEnabled(false);

        // From API 21, an HTTPS page may not load HTTP subresources. API 19 and above draw with a
        // hardware layer, and older versions with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // api 21
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // api 19
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // api 19
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        // File URLs may load, but script in a file page cannot read other file URLs or other
        // origins. The file-from-file switch exists only from API 16.
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // api 16
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // api 19
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // These two calls are the only use of the context in init.
        webView.setWebViewClient(BrowserManager.getInstance(context).getBrowserWebViewClient());
        webView.setWebChromeClient(BrowserManager.getInstance(context).getBrowserWebChromeClient());
    }
}
