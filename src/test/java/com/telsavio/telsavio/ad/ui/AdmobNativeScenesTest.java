/*
 * Scene tests for AdMob native ads. One shows an interstitial full screen in NativeAdActivity,
 * another draws a native ad into a container with the app or web layout picked by unit, and a
 * third shows one full native object in a container and then full screen. Each test loads through
 * its scene manager and idles before showing. It then builds NativeAdActivity from the recorded
 * start intent and checks headline text and which views the layout has. It also checks the events
 * and the static show fields of FullNativeAdmobAdObject that a close clears.
 */
package com.telsavio.telsavio.ad.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.bean.FullNativeAdmobAdObject;
import com.telsavio.telsavio.ad.manager.CommonDiscourageManager;
import com.telsavio.telsavio.ad.manager.FullNativeDiscourageManager;
import com.telsavio.telsavio.ad.manager.NativeDiscourageManager;
import com.telsavio.telsavio.ad.ui.activity.NativeAdActivity;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class AdmobNativeScenesTest extends SdkTestBase {

    private final Context mContext = App.getApp();

    @Before
    public void initStorage() {
        TelsavioCacheStorage.init(mContext);
    }

    /**
     * Takes the next recorded activity start, checks that it targets NativeAdActivity, and brings
     * it up through resume.
     */
    private ActivityController<NativeAdActivity> startedNativeActivity() {
        Intent intent = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NativeAdActivity.class, intent).setup();
    }

    /**
     * The id must name a TextView under root, or the cast or the null lookup throws.
     */
    private static String text(ViewGroup root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void nativeInterstitialShowsFullScreenUntilClosed() throws Exception {
        useConfig("{\"credit_ad_cloud\":[{\"id\":100008,\"name\":\"native_i\",\"unit\":\"vertical_app_unit\",\"weight\":1}]}");
        CommonDiscourageManager manager = CommonDiscourageManager.getInstance();
        manager.loadAd(mContext);
        idle();

        manager.show(mContext, mRecorder);
        NativeAdActivity activity = startedNativeActivity().get();
        ViewGroup container = activity.findViewById(R.id.frame_full_view_container);
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals("Headline vertical_app_unit", text(container, R.id.ad_headline));
        // The show event carries admob_native, not the configured name native_i.
        assertEquals("[show admob_native]", mEvents.toString());
        assertImageAndButtonOnScreen(activity, R.id.ad_image, R.id.ad_call_to_action);

        // Close reports the dismiss, clears the current show item and finishes the screen.
        activity.findViewById(R.id.iv_admob_native_close).performClick();
        assertEquals("dismiss", mEvents.get(1));
        assertNull(FullNativeAdmobAdObject.mCurrentShowItem);
        assertTrue(activity.isFinishing());

        // Back closes it the same way.
        Thread.sleep(600);
        // Resets the last show time so the second load is not held by the show delay.
        TelsavioCacheStorage.put("sp_ad_native_i", 0L);
        manager.loadAd(mContext);
        idle();
        manager.show(mContext, mRecorder);
        NativeAdActivity again = startedNativeActivity().get();
        again.onBackPressed();
        // Index 3, because the second show added its own event at index 2.
        assertEquals("dismiss", mEvents.get(3));
        assertNull(FullNativeAdmobAdObject.mCurrentShowListener);
    }

    @Test
    public void nativeInContainerUsesAppAndWebLayouts() throws Exception {
        useConfig("{\"native_ad_cloud\":[{\"id\":400002,\"name\":\"native_n\",\"unit\":\"app_unit\",\"weight\":1}]}");
        NativeDiscourageManager.getInstance().loadAd(mContext);
        idle();
        FrameLayout container = new FrameLayout(mContext);

        NativeDiscourageManager.getInstance().show(mContext, container, mRecorder);
        assertEquals("Headline app_unit", text(container, R.id.ad_headline));
        assertEquals("Body app_unit", text(container, R.id.ad_body));
        assertEquals("Open app_unit", text(container, R.id.ad_call_to_action));
        // The app layout has a store view, which here holds the unit name.
        assertEquals("app_unit", text(container, R.id.ad_store));
        assertEquals("[show native_n]", mEvents.toString());

        useConfig("{\"native_ad_cloud\":[{\"id\":400002,\"name\":\"native_w\",\"unit\":\"web_unit\",\"weight\":1}]}");
        // Clears the singleton so the next getInstance builds a manager that reads the new config.
        setStatic(NativeDiscourageManager.class, "mInstance", null);
        NativeDiscourageManager.getInstance().loadAd(mContext);
        idle();
        NativeDiscourageManager.getInstance().show(mContext, container, mRecorder);
        // Showing into the same container replaces the earlier view, leaving one child.
        assertEquals(1, container.getChildCount());
        assertEquals("Headline web_unit", text(container, R.id.ad_headline));
        // The web layout has no store view.
        assertNull(container.findViewById(R.id.ad_store));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fullNativeShowsInContainerAndFullScreen() {
        useConfig("{\"short_video_ad_cloud\":[{\"id\":700001,\"name\":\"full_n\",\"unit\":\"vertical_full_unit\",\"weight\":1}]}");
        FullNativeDiscourageManager manager = FullNativeDiscourageManager.getInstance();
        manager.loadAd(mContext);
        idle();
        // The loaded object is taken from the cache so it can also be shown full screen on its
        // own.
        FullNativeAdmobAdObject adObject = (FullNativeAdmobAdObject) manager.mCacheAdList.get(0);
        FrameLayout container = new FrameLayout(mContext);

        manager.show(mContext, container, mRecorder);
        assertEquals("Headline vertical_full_unit", text(container, R.id.ad_headline));

        // Shown directly, the same object opens NativeAdActivity.
        adObject.show(mContext, mRecorder);
        NativeAdActivity activity = startedNativeActivity().get();
        assertEquals("Headline vertical_full_unit", text((ViewGroup) activity.findViewById(R.id.frame_full_view_container), R.id.ad_headline));
        // The container show reports full_n, while the full-screen show reports admob_native.
        assertEquals("[show full_n, show admob_native]", mEvents.toString());
        // The web layout, without a store.
        assertNull(activity.findViewById(R.id.ad_store));
        assertImageAndButtonOnScreen(activity, R.id.ad_image, R.id.ad_call_to_action);
    }

}
