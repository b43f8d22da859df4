/*
 * Decides whether to show a splash ad from SplashDiscourageManager by comparing the current time
 * with the time saved by saveLeaveAppTimestamp. tryShowHotSplash shows only when more than the
 * configured interval has passed and the manager reports an ad available. Its show listener stores
 * a show time for each ad type and reports show and click events.
 */
package com.telsavio.telsavio.unit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.manager.SplashDiscourageManager;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.report.SplashAdReportHelper;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.util.YoLog;

/**
 * description：YoAdSdk hot splash(default  2 min show) ,should not be initialized,
 * only splash discourage Ads will be carried out ,and Set frequency control
 */
public class HotSplashManager {

    /**
     * Uses the same prefix as the per-ad-type show timestamps, so both live in one key space of
     * TelsavioCacheStorage.
     */
    public static final String KEY_LEAVE_APP_TIMESTAMP = TelsavioCacheConstants.KEY_SPACE_SP_AD + "leave_app_timestamp";

    public static void saveLeaveAppTimestamp(){
        TelsavioCacheStorage.put(KEY_LEAVE_APP_TIMESTAMP , System.currentTimeMillis());
    }

    /**
     * The time check runs first and the ad check second, and the request event is logged only when
     * both pass.
     */
    public static void tryShowHotSplash(Context context){
        if (!shouldShowHotSplash()) {
            return;
        }

        if (!hotSplashAdsCacheAvailable(context))   return;

        SplashAdReportHelper.logRequestShowAdEvent();

        SplashDiscourageManager.getInstance().show(new IAdShowListener() {
            @Override
            public void onShow(String adType, String adId) {
                // Keyed by ad type, so each type keeps only its latest show time.
                TelsavioCacheStorage.put(TelsavioCacheConstants.KEY_SPACE_SP_AD + adType, System.currentTimeMillis());
                SplashAdReportHelper.logShowAdEvent(adType , adId);
            }

            @Override
            public void onClick(String adType, String adId, int type) {
                SplashAdReportHelper.logClickAdEvent(adType , adId);
            }


            @Override
            public void onDismiss(String adType) {

            }
        },context);
    }

    /**
     * default interval is 2 minutes
     */
    private static boolean shouldShowHotSplash() {
        // If nothing was saved the value is 0, so the interval equals the current epoch time and
        // the check passes. With the two-minute threshold, leaving 90000 ms ago gives false and
        // leaving 150000 ms ago gives true.
        double leaveAppTimestamp = TelsavioCacheStorage.getLong(KEY_LEAVE_APP_TIMESTAMP , 0L);
        double interval = System.currentTimeMillis() - leaveAppTimestamp ;
        YoLog.d("hot splash interval" , String.valueOf(interval));
        return interval > getHotSplashTimeIntervalInMillis();
    }

    private static boolean hotSplashAdsCacheAvailable(@NonNull Context context) {
        return SplashDiscourageManager.getInstance().isAdAvailable(context);
    }

    private static double getHotSplashTimeIntervalInMillis() {
        // Milliseconds: 60000 × 2.0 = 120000, two minutes.
        return AdLoadConfig.MS_OF_MIN * TelsaVioConstants.HOT_SPLASH_TIME_INTERVAL_MINUTE;
    }
}
