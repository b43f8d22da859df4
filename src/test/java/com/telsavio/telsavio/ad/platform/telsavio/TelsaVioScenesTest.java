/*
 * Scene tests for push ads drawn in the platform's own screens. They cover the common interstitial
 * in TelsaVioAdActivity, the native view in a container, and the task scene fed by a fetched cloud
 * config. They also cover the splash screen with its count-down and the hot splash timing. Each
 * test configures a scene, loads through its manager and shows. It then builds the started
 * activity from the recorded intent with Robolectric and drives clicks, back presses and the main
 * looper. Show counts, per-ad click counts under sp_ad_<platform>_<ad>_click_count and last show
 * times under sp_ad_<name> are read or reset in TelsavioCacheStorage to reach each case.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProviders;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.alrerex.cloud.CloudCfgManager;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.manager.CommonDiscourageManager;
import com.telsavio.telsavio.ad.manager.NativeDiscourageManager;
import com.telsavio.telsavio.ad.manager.SplashDiscourageManager;
import com.telsavio.telsavio.ad.manager.TaskEncourageManager;
import com.telsavio.telsavio.ad.manager.TelsaVioPushManager;
import com.telsavio.telsavio.ad.mvvm.TelsavioDataViewModel;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;
import com.telsavio.telsavio.ad.ui.activity.TelsaVioAdActivity;
import com.telsavio.telsavio.ad.ui.browser.CommonBrowserActivity;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.unit.mvvm.ActivitySessionManager;
import com.telsavio.telsavio.unit.HotSplashManager;
import com.telsavio.telsavio.unit.SplashAdsActivity;
import com.telsavio.telsavio.unit.mvvm.CountDownVM;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TelsaVioScenesTest extends SdkTestBase {

    private final Context mContext = App.getApp();

    @Before
    public void initStorage() {
        TelsavioCacheStorage.init(mContext);
    }

    private Intent nextStarted() {
        return shadowOf(App.getApp()).getNextStartedActivity();
    }

    /**
     * Loads and shows the common scene's push ad, past the type's show delay, in its activity.
     */
    private ActivityController<TelsaVioAdActivity> showPushInterstitial() throws Exception {
        // The wait and the zero last show time let a repeated call get past the load gate and the
        // show delay.
        Thread.sleep(600);
        TelsavioCacheStorage.put("sp_ad_cot_ydx_i", 0L);
        // There is no idle between load and show here; show only records a start of
        // TelsaVioAdActivity, and the screen is built below.
        CommonDiscourageManager.getInstance().loadAd(mContext);
        CommonDiscourageManager.getInstance().show(mContext, mRecorder);
        Intent intent = nextStarted();
        assertEquals(TelsaVioAdActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create through resume so the views exist and are laid out for the checks.
        return Robolectric.buildActivity(TelsaVioAdActivity.class, intent).setup();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pushInterstitialShowsCountsAndOpensItsUnit() throws Exception {
        // The last argument of 3 matches the three shows this test makes, after which the ad is no
        // longer available.
        useConfig("{\"credit_ad_cloud\":[{\"id\":100005,\"name\":\"cot_ydx_i\",\"unit\":\"10001\",\"weight\":1}],"
                + pushAd(100005, serveImage(), 3) + "}");

        TelsaVioAdActivity activity = showPushInterstitial().get();
        // Checked on the fixed 360 by 640 dp screen that the Config qualifiers set.
        assertImageAndButtonOnScreen(activity, R.id.app_push_main_img, R.id.app_push_action_btn);
        assertEquals("Title A", ((TextView) activity.findViewById(R.id.app_push_title)).getText().toString());
        assertEquals("Desc A", ((TextView) activity.findViewById(R.id.app_push_subtitle)).getText().toString());
        assertEquals("Get A", ((TextView) activity.findViewById(R.id.app_push_action_btn)).getText().toString());
        assertEquals("[show cot_ydx_i]", mEvents.toString());
        // The show is counted under the platform id and ad id joined, 100005_a1.
        assertEquals(1, TelsaVioPushManager.getInstance(mContext).getPushShowCount("100005_a1"));
        activity.findViewById(R.id.app_push_main_img).performClick();
        // The number in the click event depends on the view: the image gives 1 here and the button
        // gives 2 on the second screen.
        assertEquals("click 1", mEvents.get(1));
        assertEquals(1, TelsavioCacheStorage.getInt("sp_ad_100005_a1_click_count", 0));
        assertEquals(CommonBrowserActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A click opens the unit in the browser and finishes the ad screen.
        assertTrue(activity.isFinishing());

        ActivityController<TelsaVioAdActivity> secondScreen = showPushInterstitial();
        TelsaVioAdActivity second = secondScreen.get();
        second.findViewById(R.id.app_push_action_btn).performClick();
        // Index 3, because the second show added its own show event at index 2.
        assertEquals("click 2", mEvents.get(3));
        assertEquals(2, TelsavioCacheStorage.getInt("sp_ad_100005_a1_click_count", 0));
        assertEquals(CommonBrowserActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(second.isFinishing());
        secondScreen.pause().stop().destroy();

        // The third and last show: the button's light sweeps a second after the screen opens, where
        // the second screen, gone before that, never starts its own. Close finishes the third and
        // reports the dismiss.
        ActivityController<TelsaVioAdActivity> third = showPushInterstitial();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, third.get().findViewById(R.id.encourage_light).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.encourage_light).getVisibility());
        third.get().findViewById(R.id.app_push_close_btn).performClick();
        assertTrue(third.get().isFinishing());
        third.pause().stop().destroy();
        // The dismiss is the last event, after the third show's event.
        assertEquals("dismiss", mEvents.get(mEvents.size() - 1));

        Thread.sleep(600);
        TelsavioCacheStorage.put("sp_ad_cot_ydx_i", 0L);
        CommonDiscourageManager.getInstance().loadAd(mContext);
        // After three shows the ad has reached its limit, so even with the delay reset the load
        // leaves nothing available.
        assertFalse(CommonDiscourageManager.getInstance().isAdAvailable(mContext));
    }

    @Test
    public void pushScreenWithoutItsPushAdFinishes() {
        // An empty TelsaVioSplashPushBean names no push ad, so the screen finishes during setup.
        Intent intent = new Intent(mContext, TelsaVioAdActivity.class)
                .putExtra(TelsaVioConstants.KEY_BUNDLE_BEAN_KEY, new TelsaVioSplashPushBean());
        ActivityController<TelsaVioAdActivity> controller = Robolectric.buildActivity(TelsaVioAdActivity.class, intent).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void pushNativeFillsContainerAndOpensItsUnit() throws Exception {
        useConfig("{\"native_ad_cloud\":[{\"id\":400001,\"name\":\"native_custom\",\"unit\":\"n1\",\"weight\":1}],"
                + pushAd(400001, serveImage(), 5) + "}");
        // There is no idle before the show; the push native ad is shown right after the load call.
        NativeDiscourageManager.getInstance().loadAd(mContext);
        FrameLayout container = new FrameLayout(mContext);

        // The show inflates exactly one child into the given container.
        NativeDiscourageManager.getInstance().show(mContext, container, mRecorder);

        assertEquals(1, container.getChildCount());
        assertEquals("Title A", ((TextView) container.findViewById(R.id.txt_content_ad_title)).getText().toString());
        assertEquals("Desc A", ((TextView) container.findViewById(R.id.txt_content_ad_desc)).getText().toString());
        assertEquals("Get A", ((TextView) container.findViewById(R.id.btn_content_ad_action_new)).getText().toString());
        assertEquals("[show native_custom]", mEvents.toString());
        container.findViewById(R.id.btn_content_ad_action_new).performClick();
        // The action button reports click 2 as on the interstitial, while this platform's own
        // click count starts at 1.
        assertEquals("click 2", mEvents.get(1));
        assertEquals(1, TelsavioCacheStorage.getInt("sp_ad_400001_a1_click_count", 0));
        assertEquals(CommonBrowserActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void taskEncourageFromFetchedConfigReachesHostViewModelBeforeShow() throws Exception {
        // Points the cloud config fetch at a served JSON whose ad_config holds the task scene's
        // list and its push ad.
        CloudCfgManager.AD_CLOUD_CFG_URL = serve("/cloud_cfg.json", "application/json", ("{\"ad_config\":{"
                + "\"encourage_ad_cloud\":[{\"id\":600001,\"name\":\"task_i\",\"unit\":\"t1\",\"weight\":1}],"
                + pushAd(600001, serveImage(), 5) + "}}").getBytes(StandardCharsets.UTF_8), null);
        CloudCfgManager.getInstance().updateCloudConfig(App.getApp());
        // The fetch finishes asynchronously, so the test idles until the encourage list is parsed
        // into sAdConfigBean.
        idleUntil(() -> TelsavioLibSdk.sAdConfigBean.getEncourageCloud() != null);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The host is registered as the current activity so that availability reaches that
        // activity's TelsavioDataViewModel.
        ActivitySessionManager.getInstance().updateActivitySessionLiveData(host);

        TelsavioDataViewModel viewModel = ViewModelProviders.of(host).get(TelsavioDataViewModel.class);
        final List<Boolean> heard = new ArrayList<>();
        viewModel.getTelsavioDataAdAvailableLiveData().observe(host, heard::add);
        // LiveData gives a new observer its latest value, so a single true means the ad was marked
        // available before any show.
        assertEquals(Arrays.asList(true), heard);

        TaskEncourageManager.getInstance().show(mContext, mRecorder);
        // The task scene shows in the same TelsaVioAdActivity as the common one.
        assertEquals(TelsaVioAdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Loads the splash scene (skip 1 s after a 3 s count-down) and waits until its image is cached.
     */
    private void loadSplash() throws Exception {
        useConfig("{\"splash_ad_cloud\":[{\"id\":500001,\"name\":\"splash_i\",\"unit\":\"s1\",\"weight\":1,"
                + "\"skiptime\":1,\"countdowntime\":3}]," + pushAd(500001, serveImage(), 5) + "}");
        SplashDiscourageManager.getInstance().loadAd(mContext);
        idleUntil(() -> SplashDiscourageManager.getInstance().isAdAvailable(mContext));
    }

    @Test
    public void splashCountsDownThenLetsSkip() throws Exception {
        loadSplash();
        // Unlike the other managers' show, this one takes the recorder first and the context
        // second.
        SplashDiscourageManager.getInstance().show(mRecorder, mContext);
        long start = System.currentTimeMillis();
        // Only create is run here, so the observer below is in place before start.
        ActivityController<SplashAdsActivity> controller = Robolectric.buildActivity(SplashAdsActivity.class, nextStarted()).create();
        SplashAdsActivity activity = controller.get();
        // The count-down starts when the screen's bean reaches it at start. Each value is heard with
        // the screen it leaves from then on, so ticks that the lifecycle's idling takes count too.
        List<String> seen = new ArrayList<>();
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                TextView countDown = activity.findViewById(R.id.splash_ads_count_down_str);
                View skip = activity.findViewById(R.id.spalsh_ads_skip_btn);
                // The skip button's state and the finishing flag are added to the label, so each
                // entry records the whole screen state at that tick.
                ViewModelProviders.of(activity).get(CountDownVM.class).getCountDown().observeForever(value -> seen.add(
                        countDown.getText() + (skip.isEnabled() ? " enabled" : "") + (activity.isFinishing() ? " finishing" : "")));
            }
        });
        // Runs the rest of the lifecycle; the observer attaches at ON_START.
        controller.start().postCreate(null).resume().visible();

        assertEquals("[show splash_i]", mEvents.toString());
        assertEquals("Desc A", ((TextView) activity.findViewById(R.id.splash_ads_action_str)).getText().toString());
        assertEquals("Get A", ((TextView) activity.findViewById(R.id.splash_ads_action_description)).getText().toString());
        // Back is consumed during the count-down, and the screen does not close from it.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // One tick a second from the timer thread; skip time 1 closes the screen a tick after "Skip".
        idleUntil(activity::isFinishing);
        assertEquals(Arrays.asList("3s", "2s", "1s", "Skip enabled", "Skip enabled finishing"), seen);
        // Four ticks, the first possibly at once: three seconds at least.
        assertTrue(System.currentTimeMillis() - start > 2900);
        // The main image arrives asynchronously, so the test waits for its drawable before tearing
        // the screen down.
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.splash_ads_main_ads_img)).getDrawable() != null);
        controller.pause().stop().destroy();
    }

    @Test
    public void splashActionOpensUnitAndHotSplashWaitsTwoMinutes() throws Exception {
        loadSplash();
        // A leave time of now is within two minutes, so no hot splash starts.
        HotSplashManager.saveLeaveAppTimestamp();
        HotSplashManager.tryShowHotSplash(mContext);
        assertNull(nextStarted());

        // 121000 ms ago is past two minutes, 120000 ms, so the hot splash starts
        // SplashAdsActivity.
        TelsavioCacheStorage.put(HotSplashManager.KEY_LEAVE_APP_TIMESTAMP, System.currentTimeMillis() - 121000);
        HotSplashManager.tryShowHotSplash(mContext);
        ActivityController<SplashAdsActivity> controller = Robolectric.buildActivity(SplashAdsActivity.class, nextStarted()).setup();
        // The action button counts a click on the platform and ad key, opens the unit and finishes
        // the splash.
        controller.get().findViewById(R.id.splash_ads_action_button).performClick();

        assertEquals(1, TelsavioCacheStorage.getInt("sp_ad_500001_a1_click_count", 0));
        assertEquals(CommonBrowserActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
