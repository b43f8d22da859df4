package com.telsavio.telsavio.ad.report;

import android.os.Bundle;

/**
 * Action codes here differ from SplashAdReportHelper for the same event names: show 1, click 2,
 * reward 3, skip 4, complete 5, error 6, dismiss 7.
 */
public class TelsaVioAdReportHelper {
    public static void logShowAdEvent (String platformType, String platformId, String adId){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_ad_id", adId);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 1);
    }

    public static void logClickAdEvent (String platformType, String platformId ,String adId){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_ad_id", adId);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 2);
    }

    public static void logRewardAdEvent (String platformType, String platformId ,String adId, String reward){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_ad_id", adId);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 3);
        b.putString("key_ad_reward", reward);
    }


    /**
     * Skip time is stored with putLong under key_ad_skip_time.
     */
    public static void logSkipADEvent (String platformType, String platformId ,String adId, long skipTime){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_ad_id", adId);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 4);
        b.putLong("key_ad_skip_time", skipTime);
    }

    /**
     * 广告播放完毕
     */
    public static void logCompleteADEvent (String platformType, String platformId ,String adId){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_ad_id", adId);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 5);
    }

    /**
     * Show time is stored as given. TelsaVioAdActivity passes whole seconds, for example 4500 ms
     * becomes 4.
     */
    public static void logDismissADEvent (String platformType, String platformId ,String adId, long showTime){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_ad_id", adId);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 7);
        b.putLong("key_ad_show_time", showTime);
    }

    /**
     * Uses code 6, so the dismiss event above (code 7) is not in the same order as the methods.
     */
    public static void logErrorShowADEvent (String platformType, String platformId ,String adId){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_ad_id", adId);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 6);
    }
}
