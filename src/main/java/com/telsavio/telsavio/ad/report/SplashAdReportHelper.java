package com.telsavio.telsavio.ad.report;

import android.os.Bundle;

/**
 * Builds one Bundle per splash ad event. Each event is tagged by key_ad_action: request 1, show 2,
 * click 3, reward 4, skip 5.
 */
public class SplashAdReportHelper {

    public static void logRequestShowAdEvent (){
        Bundle b = new Bundle();
        // The request event has no platform yet, so the platform type is an empty string and no
        // platform id is set.
        b.putString("key_platform_type", "");
        b.putInt("key_ad_action", 1);
    }

    public static void logShowAdEvent (String platformType, String platformId){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 2);
    }

    public static void logClickAdEvent (String platformType, String platformId){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 3);
    }

    public static void logRewardAdEvent (String platformType, String platformId, String reward){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 4);
        b.putString("key_ad_reward", reward);
    }

    /**
     * Skip time here is an int, while TelsaVioAdReportHelper stores it as a long under the same key.
     */
    public static void logSkipADEvent (String platformType, String platformId, int skipTime){
        Bundle b = new Bundle();
        b.putString("key_platform_type", platformType);
        b.putString("key_platform_id", platformId);
        b.putInt("key_ad_action", 5);
        b.putInt("key_ad_skip_time", skipTime);
    }
}
