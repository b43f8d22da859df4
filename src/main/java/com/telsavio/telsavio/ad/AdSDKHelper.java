/*
 * Starts the ad SDK once and then asks each ad-type manager to load ads into its cache. init uses
 * a static flag to return early on repeat calls, and initializes the mobile ads SDK and the cache
 * storage before any loading starts, since ad objects read their last-shown times from that
 * storage. notifyLoadAllAd can also be called later on its own to request fresh ads.
 */
package com.telsavio.telsavio.ad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.telsavio.telsavio.ad.manager.CommonDiscourageManager;
import com.telsavio.telsavio.ad.manager.ExtraDiscourageManager;
import com.telsavio.telsavio.ad.manager.FullNativeDiscourageManager;
import com.telsavio.telsavio.ad.manager.NativeDiscourageManager;
import com.telsavio.telsavio.ad.manager.SplashDiscourageManager;
import com.telsavio.telsavio.ad.manager.VideoEncourageManager;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;

public class AdSDKHelper {

    /**
     * This flag is set before any SDK work, so a second call to init returns at once even if the
     * steps below threw the first time.
     */
    private static volatile boolean sIsInit = false;

    /**
     * 初始化广告SDK并加载所有广告，只会执行一次
     *
     * @param activity activity
     */
    public static void init(@NonNull Activity activity) {
        if (sIsInit) {
            return;
        }
        sIsInit = true;

        MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID");
        // The application context is passed on from here, so nothing below receives the
        // short-lived activity itself.
        TelsavioCacheStorage.init(activity.getApplicationContext());

        notifyLoadAllAd(activity.getApplicationContext());
    }



    /**
     * 主动刷新广告，请求新的广告缓存
     *
     * @param context context
     */
    public static void notifyLoadAllAd(@NonNull Context context) {
        // Every manager gets the same context in a fixed order: splash, common, extra, full
        // native, native, then rewarded video.
        SplashDiscourageManager.getInstance().loadAd(context);

        CommonDiscourageManager.getInstance().loadAd(context);

        ExtraDiscourageManager.getInstance().loadAd(context);

        FullNativeDiscourageManager.getInstance().loadAd(context);
        NativeDiscourageManager.getInstance().loadAd(context);

        VideoEncourageManager.getInstance().loadAd(context);
    }

}
