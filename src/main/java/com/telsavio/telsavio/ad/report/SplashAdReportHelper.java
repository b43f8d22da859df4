/*
 * Builds splash-ad event parameters: each static method fills a new Bundle with a platform type,
 * usually a unit id, and an action code from EVENT_AD_SPLASH, plus one extra value for the reward
 * and skip events. The methods share no state and can be called in any order.
 */
package com.telsavio.telsavio.ad.report;

import android.os.Bundle;

import com.telsavio.telsavio.constants.AdEventParamConstants.EVENT_AD_SPLASH;

public class SplashAdReportHelper {

    /**
     * The request event has no platform or unit yet, so the platform type is an empty string and
     * no unit id key is set.
     */
    public static void logRequestShowAdEvent (){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_SPLASH.KEY_PLATFORM_TYPE, "");
        b.putInt(EVENT_AD_SPLASH.KEY_AD_ACTION, EVENT_AD_SPLASH.REQUEST_AD_ACTION);
    }

    public static void logShowAdEvent (String platformType, String unitId){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_SPLASH.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_SPLASH.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_SPLASH.KEY_AD_ACTION, EVENT_AD_SPLASH.SHOW_AD_ACTION);
    }

    public static void logClickAdEvent (String platformType, String unitId){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_SPLASH.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_SPLASH.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_SPLASH.KEY_AD_ACTION, EVENT_AD_SPLASH.CLICK_AD_ACTION);
    }

    /**
     * Same keys as the show and click events, with the reward string stored as one more entry.
     */
    public static void logRewardAdEvent (String platformType, String unitId, String reward){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_SPLASH.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_SPLASH.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_SPLASH.KEY_AD_ACTION, EVENT_AD_SPLASH.REWARD_AD_ACTION);
        b.putString(EVENT_AD_SPLASH.KEY_AD_REWARD, reward);
    }

    /**
     * Skip time here is an int, while TelsaVioAdReportHelper stores it as a long under the same key.
     */
    public static void logSkipADEvent (String platformType, String unitId, int skipTime){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_SPLASH.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_SPLASH.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_SPLASH.KEY_AD_ACTION, EVENT_AD_SPLASH.SKIP_AD_ACTION);
        b.putInt(EVENT_AD_SPLASH.KEY_AD_SKIP_TIME, skipTime);
    }
}
