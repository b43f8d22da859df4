/*
 * Drives BrowserManager under Robolectric. Each test asks the manager for a tab, builds the
 * browser activity that request started, and then feeds page events to the manager's
 * WebChromeClient and WebViewClient as if the WebView had raised them. The clients come from the
 * manager and not from the WebView, so every step relies on the manager sending them to the tab
 * shown by the activity just built. The asserts read what reaches the screen (title, progress bar,
 * loaded URL), the tab's live URL, the new-window hand-off, store links and scheme launches.
 */
package com.telsavio.telsavio.ad.ui.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTab;
import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTabParamObj;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BrowserTest extends SdkTestBase {

    private final Context mContext = App.getApp();
    private final BrowserManager mBrowser = BrowserManager.getInstance(mContext);

    /**
     * Pops the next activity the application started and checks that it is the expected browser
     * class. It then builds that class from the same intent so the activity sees the tab's extras,
     * and setup() runs it through create, start and resume. If nothing was started the intent is
     * null and this throws.
     */
    private <T extends android.app.Activity> ActivityController<T> startedBrowser(Class<T> type) {
        Intent intent = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The page's WebView has no id of its own; it is the first child of the web_view_wrapper
     * container.
     */
    private static WebView webViewOf(android.app.Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_view_wrapper)).getChildAt(0);
    }

    @Test
    public void tabLoadsItsUrlAndFollowsThePage() {
        BrowserTabParamObj param = new BrowserTabParamObj();
        param.setLandingTargetUrl("https://landing.example/done");
        // With a null activity class the tab opens in CommonBrowserActivity, as the next line
        // checks.
        BrowserTab tab = mBrowser.newBrowserTab("https://landing.example/start", param, null);
        ActivityController<CommonBrowserActivity> controller = startedBrowser(CommonBrowserActivity.class);
        CommonBrowserActivity activity = controller.get();
        WebView webView = webViewOf(activity);
        assertEquals("https://landing.example/start", shadowOf(webView).getLastLoadedUrl());
        // An https page loads no plain-http content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // Title and progress go through the manager's chrome client. The title becomes the
        // activity title, progress 40 shows the bar at 40, and progress 100 hides it.
        mBrowser.getBrowserWebChromeClient().onReceivedTitle(webView, "Landing page");
        assertEquals("Landing page", activity.getTitle().toString());
        ProgressBar progressBar = activity.findViewById(R.id.browser_progress_bar);
        mBrowser.getBrowserWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals(40, progressBar.getProgress());
        mBrowser.getBrowserWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());

        // Returning true for the landing target means the client took the navigation itself, and
        // the tab's LiveData now holds that URL.
        assertTrue(mBrowser.getBrowserWebViewClient().shouldOverrideUrlLoading(webView, "https://landing.example/done"));
        assertEquals("https://landing.example/done", tab.getWebViewUrlLiveData().getValue());

        // A rotation keeps the tab: the new screen loads it again.
        controller.recreate();
        // The reload uses the tab's starting URL, not the URL the tab last moved to.
        assertEquals("https://landing.example/start", shadowOf(webViewOf(controller.get())).getLastLoadedUrl());
        controller.pause().stop().destroy();
        // Destroying the screen removes the tab from the manager, so its tag no longer resolves.
        assertNull(mBrowser.getBrowserTab(tab.getTag()));
    }

    @Test
    public void newWindowOpensASecondTabThroughItsMessage() {
        mBrowser.newBrowserTab("https://landing.example/start");
        WebView opener = webViewOf(startedBrowser(CommonBrowserActivity.class).get());
        // A one-element array lets the anonymous Handler record the message it receives.
        final Message[] delivered = {null};
        Handler target = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                delivered[0] = msg;
            }
        };
        // The transport has to be an inner instance of the opener WebView; the asserts expect
        // onCreateWindow to fill it with the new tab's WebView and send the message.
        WebView.WebViewTransport transport = opener.new WebViewTransport();

        // Returning true accepts the window, and the new tab starts a second browser activity.
        assertTrue(mBrowser.getBrowserWebChromeClient().onCreateWindow(opener, false, true, Message.obtain(target, 1, transport)));
        CommonBrowserActivity second = startedBrowser(CommonBrowserActivity.class).get();
        idle();

        // After idle(), the transport holds the second screen's WebView and the message has
        // reached the handler.
        assertSame(webViewOf(second), transport.getWebView());
        assertNotNull(delivered[0]);
    }

    @Test
    public void emptyUrlOpensNothing() {
        // An empty URL yields no tab and starts no activity.
        assertNull(mBrowser.newBrowserTab(""));
        assertNull(shadowOf(App.getApp()).getNextStartedActivity());
    }

    @Test
    public void jumpBrowserHandsStoreLinksToTheStoreApp() {
        mBrowser.newBrowserTab("https://landing.example/app", null, JumpGPBrowserActivity.class);
        // Calling recreate() right after setup checks that this activity class also loads its
        // tab's URL again on a new instance.
        JumpGPBrowserActivity activity = startedBrowser(JumpGPBrowserActivity.class).recreate().get();
        WebView webView = webViewOf(activity);
        assertEquals("https://landing.example/app", shadowOf(webView).getLastLoadedUrl());

        // An ordinary https link leaves the activity open.
        mBrowser.getBrowserWebViewClient().shouldOverrideUrlLoading(webView, "https://landing.example/next");
        assertFalse(activity.isFinishing());

        // A market: link is handed to the store app's package with the link as data, and the
        // browser then finishes itself.
        mBrowser.getBrowserWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example.pushed");
        Intent store = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.example.pushed", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openSchemeReportsWhetherSomethingTookIt() {
        // With checkActivities(true), Robolectric makes startActivity fail when no activity
        // resolves the intent, so openScheme can report false for an unknown scheme.
        shadowOf(App.getApp()).checkActivities(true);
        assertFalse(mBrowser.openScheme("telsavio-test://open"));

        ComponentName handler = new ComponentName("com.example.handler", "com.example.handler.Open");
        // An implicit VIEW intent resolves only to filters that carry CATEGORY_DEFAULT, so the
        // filter needs it alongside the scheme.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("telsavio-test");
        shadowOf(mContext.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(mContext.getPackageManager()).addIntentFilterForActivity(handler, filter);
        assertTrue(mBrowser.openScheme("telsavio-test://open"));
        assertEquals("telsavio-test://open", shadowOf(App.getApp()).getNextStartedActivity().getDataString());
    }
}
