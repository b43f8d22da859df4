package com.alrerex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrerex.cloud.CloudCfgManager;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.telsavio.telsavio.ad.bean.FullNativeAdmobAdObject;
import com.telsavio.telsavio.cloud.bean.AdCloudConfigBean;
import com.telsavio.telsavio.init.TelsavioLibSdk;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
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
    private static final String[] SINGLETONS = {
            "com.telsavio.telsavio.ad.manager.CommonDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.ExtraDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.FullNativeDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.NativeDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.ShortVideoDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.SplashDiscourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.TaskEncourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.VideoEncourageManager:mInstance",
            "com.telsavio.telsavio.ad.manager.TelsaVioPushManager:mTelsaVioDataManager",
            "com.telsavio.telsavio.ad.mvvm.manager.TelsaVioDataManager:mTelsaVioDataManager",
            "com.telsavio.telsavio.unit.mvvm.ActivitySessionManager:mUpdateManager",
            "com.telsavio.telsavio.ad.ui.browser.BrowserManager:mBrowserManager",
            "com.telsavio.telsavio.cache.TelsavioCacheStorage:mCache",
            "com.telsavio.telsavio.init.TelsavioLibSdk:mInfoResponseLiveData",
            "com.alrerex.ad.ironsource.IronVideoShowHelper:mIronVideoShowListener",
            "com.ironsource.mediationsdk.IronSource:sListener",
    };

    private final List<HttpServer> mServers = new ArrayList<>();

    @After
    public void resetSdk() throws Exception {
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

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, giving background work (fetches, Glide,
     * pool threads) real time in between.
     */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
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
