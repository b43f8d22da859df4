/*
 * Keeps one app-wide registry of browser tabs keyed by generated tags, and opens a browser screen
 * for each new tab. A new tab goes into the map, and then an activity is started with the tag as
 * an extra. That activity reads the tab back with getBrowserTab and gives its WebView the same
 * tag. The shared WebViewClient and WebChromeClient built here map every callback back to its tab
 * through that view tag, so a tab must stay registered until removeBrowserTab is called.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTab;
import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTabParamObj;

import java.util.HashMap;
import java.util.Map;

public class BrowserManager {
    private static BrowserManager mBrowserManager;

    /**
     * Application context, so the long-lived singleton holds no activity; starting activities from
     * it is why each intent adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mAPPContext = null;
    private WebViewClientLogic mWebViewClientLogic = null;
    private WebChromeClientLogic mWebChromeClientLogic = null;

    /**
     * Post-incremented per tag, so tags run "TAG_0", "TAG_1", and so on, and none repeats within
     * the process.
     */
    private long mBrowserTabTagSeed = 0;
    private Map<String, BrowserTab> mBrowserTabMap = new HashMap<>();

    public BrowserTab newBrowserTab(String launchUrl) {
        return newBrowserTab(launchUrl, null, null);
    }

    /**
     * An empty or null URL creates no tab and returns null; a null clazz opens
     * CommonBrowserActivity.
     */
    public BrowserTab newBrowserTab(String launchUrl, BrowserTabParamObj browserTabParamObj, Class<JumpGPBrowserActivity> clazz) {
        if (TextUtils.isEmpty(launchUrl))
            return null;

        String tag = generateBrowserTabTag();
        BrowserTab browserTab = new BrowserTab();
        browserTab.setTag(tag);
        browserTab.setLaunchUrl(launchUrl);
        browserTab.setParamObj(browserTabParamObj);
        return newBrowserTab(browserTab, clazz);
    }

    /**
     * Used when a page asks for a new window: the message is kept on the tab and delivered once
     * the new screen has its WebView; always opens CommonBrowserActivity.
     */
    public BrowserTab newBrowserTab(Message launchMsg) {
        if (null == launchMsg)
            return null;

        String tag = generateBrowserTabTag();
        BrowserTab browserTab = new BrowserTab();
        browserTab.setTag(tag);
        browserTab.setLaunchMsg(launchMsg);
        return newBrowserTab(browserTab, null);
    }

    public void removeBrowserTab(String tag) {
        // An unknown tag leaves the map unchanged.
        if (mBrowserTabMap.containsKey(tag))
            mBrowserTabMap.remove(tag);
    }

    public BrowserTab getBrowserTab(String tag) {
        if (TextUtils.isEmpty(tag))
            return null;

        if (mBrowserTabMap.containsKey(tag))
            return mBrowserTabMap.get(tag);

        return null;
    }

    /**
     * Any exception, such as no app handling the URI, is printed and yields false.
     */
    public boolean openScheme(String scheme) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(scheme));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mAPPContext.startActivity(intent);
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public WebViewClient getBrowserWebViewClient() {
        return mWebViewClientLogic.getWebViewClient();
    }

    public WebChromeClient getBrowserWebChromeClient() {
        return mWebChromeClientLogic.getWebChromeClient();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized BrowserManager getInstance(Context context) {
        if (null == mBrowserManager)
            mBrowserManager = new BrowserManager(context);

        return mBrowserManager;
    }

    private BrowserManager(Context context) {
        mAPPContext = context.getApplicationContext();
        mWebViewClientLogic = new WebViewClientLogic(this);
        mWebChromeClientLogic = new WebChromeClientLogic(this);
    }

    private String generateBrowserTabTag() {
        return "TAG_" + (mBrowserTabTagSeed ++);
    }

    /**
     * The tab is stored before the activity starts because that activity looks it up in onCreate;
     * if starting fails, the tab stays registered and is still returned.
     */
    private BrowserTab newBrowserTab(BrowserTab browserTab, Class clazz) {
        if (null == browserTab) {
            return null;
        }
        mBrowserTabMap.put(browserTab.getTag(), browserTab);

        try {
            Intent intent = new Intent(mAPPContext,
                    null != clazz ? clazz : CommonBrowserActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(CommonBrowserActivity.EXTRA_KEY_BROWSER_TAB_TAG, browserTab.getTag());
            mAPPContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return browserTab;
    }

}
