package com.alrerex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alrerex.cloud.CloudCfgManager;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.telsavio.telsavio.ad.bean.FullNativeAdmobAdObject;
import com.telsavio.telsavio.cloud.bean.AdCloudConfigBean;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.listener.IAdVideoShowListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Robolectric keeps one class loader for the whole run, so the SDK's singletons would outlive a
 * test: each test ends by putting them back as a fresh process has them, before the next test's
 * App starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    private static final String DEFAULT_CLOUD_URL = CloudCfgManager.AD_CLOUD_CFG_URL;
    private static final TimeZone DEFAULT_ZONE = TimeZone.getDefault();
    private static final String[] SINGLETONS = {
            "com.telsavio.telsavio.ad.manager.CommonDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.ExtraDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.FullNativeDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.NativeDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.ShortVideoDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.SplashDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.TaskEncourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.VideoEncourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.TelsaVioPushManager:mTelsaVioPushManager",
            "com.telsavio.telsavio.ad.mvvm.manager.TelsaVioDataManager:mTelsaVioDataManager",
            "com.telsavio.telsavio.unit.mvvm.ActivitySessionManager:mInstance",
            "com.telsavio.telsavio.ad.ui.browser.BrowserManager:mBrowserManager",
            "com.telsavio.telsavio.cache.TelsavioCacheStorage:mCache",
            "com.telsavio.telsavio.init.TelsavioLibSdk:mInfoResponseLiveData",
            "com.alrerex.ad.ironsource.IronVideoShowHelper:mIronVideoShowListener",
            "com.ironsource.mediationsdk.IronSource:sListener",
    };

    private final List<HttpServer> mServers = new ArrayList<>();

    /**
     * What mRecorder heard, in order: "show TYPE", "click KIND", "dismiss", "start", "reward".
     */
    protected final List<String> mEvents = new ArrayList<>();
    protected final IAdVideoShowListener mRecorder = new IAdVideoShowListener() {
        @Override
        public void onShow(String adType, String adId) {
            mEvents.add("show " + adType);
        }

        @Override
        public void onClick(String adType, String adId, int type) {
            mEvents.add("click " + type);
        }

        @Override
        public void onDismiss(String adType) {
            mEvents.add("dismiss");
        }

        @Override
        public void onStartPlay(String adType, String adId) {
            mEvents.add("start");
        }

        @Override
        public void onReward() {
            mEvents.add("reward");
        }
    };

    @After
    public void resetSdk() throws Exception {
        TimeZone.setDefault(DEFAULT_ZONE);
        for (HttpServer server : mServers) {
            server.stop(0);
        }
        for (String singleton : SINGLETONS) {
            String[] parts = singleton.split(":");
            setStatic(Class.forName(parts[0]), parts[1], null);
        }
        setStatic(Class.forName("com.telsavio.telsavio.ad.AdSDKHelper"), "sIsInit", false);
        setStatic(Class.forName("com.ironsource.mediationsdk.IronSource"), "sInit", false);
        setStatic(Class.forName("com.ironsource.mediationsdk.IronSource"), "sAvailable", false);
        for (String helper : new String[]{"com.alrerex.ad.VolumeSettingHelper", "com.telsavio.telsavio.helper.VolumeSettingHelper"}) {
            for (String field : new String[]{"mCurrentVolume", "mResetVolume", "mTempVolume"}) {
                setStatic(Class.forName(helper), field, -1);
            }
        }
        TelsavioLibSdk.setAdConfigBean(null);
        TelsavioLibSdk.setAdAvailable(true);
        TelsavioLibSdk.sAdCacheMaxSize = 3;
        FullNativeAdmobAdObject.reset();
        CloudCfgManager.AD_CLOUD_CFG_URL = DEFAULT_CLOUD_URL;
        setField(CloudCfgManager.getInstance(), "mCloudConfigResponse", null);
        setField(CloudCfgManager.getInstance(), "mCloudConfigListeners", null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Makes the local hour the given one, through the default time zone, for this test.
     */
    protected static void pinHour(int hour) {
        int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        offset = offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset;
        TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "Pinned"));
    }

    /**
     * Lays the activity out and checks that the image has a height and the button lies within
     * the screen.
     */
    protected static void assertImageAndButtonOnScreen(Activity activity, int imageId, int buttonId) {
        idle();
        View image = activity.findViewById(imageId);
        View button = activity.findViewById(buttonId);
        int[] buttonAt = new int[2];
        button.getLocationInWindow(buttonAt);
        assertTrue(image.getHeight() > 0);
        assertTrue(buttonAt[1] + button.getHeight() <= activity.getWindow().getDecorView().getHeight());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, giving background work (fetches, Glide,
     * pool threads) real time in between, and the looper a frame's time (layout, Glide's wait
     * for a view's size).
     */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Hands this ad config to the SDK as App does with a fetched one.
     */
    protected static AdCloudConfigBean useConfig(String json) {
        AdCloudConfigBean bean = new Gson().fromJson(json, AdCloudConfigBean.class);
        TelsavioLibSdk.setAdConfigBean(bean);
        return bean;
    }

    /**
     * The "app_push_config" and "telsavio_show_config" entries for one push ad (adId "a1", a URL ad
     * with the given image) that the platform shows from 2020 to 2040.
     */
    protected static String pushAd(int platformId, String imageUrl, int showCountMax) {
        return "\"app_push_config\":[{\"pushId\":7,\"adId\":\"a1\",\"pushType\":2,\"pushTitle\":\"Title A\","
                + "\"pushDesc\":\"Desc A\",\"btnDesc\":\"Get A\",\"pushImageUrl\":\"" + imageUrl + "\","
                + "\"pushSmallImageUrl\":\"" + imageUrl + "\",\"pushLogoUrl\":\"" + imageUrl + "\","
                + "\"pushPackageName\":\"com.example.pushed\",\"landingUrl\":\"https://landing.example/a\"}],"
                + "\"telsavio_show_config\":[{\"platformId\":" + platformId + ",\"platformConfigs\":[{\"adId\":\"a1\","
                + "\"weight\":1,\"startDay\":\"20-01-01\",\"endDay\":\"40-12-31\",\"showDelayMin\":0,"
                + "\"showCountMax\":" + showCountMax + ",\"clickCountMax\":5}]}]";
    }

    /**
     * Serves a small PNG on 127.0.0.1 and returns its URL.
     */
    protected String serveImage() throws Exception {
        return serve("/ad.png", "image/png", Files.readAllBytes(Paths.get("src/main/res/mipmap/app_push_default.png")), null);
    }

    /**
     * Serves the body at the path on 127.0.0.1 and counts the requests; returns the server's URL
     * for the path.
     */
    protected String serve(String path, String contentType, final byte[] body, final AtomicInteger hits) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            if (hits != null) {
                hits.incrementAndGet();
            }
            exchange.getResponseHeaders().add("Content-Type", contentType);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        mServers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
