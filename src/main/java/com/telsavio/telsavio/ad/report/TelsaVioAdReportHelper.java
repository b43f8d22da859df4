/*
 * Builds TelsaVio-ad event parameters: each static method creates its own Bundle holding the
 * platform type, ad id and unit id strings and an action code from EVENT_AD_TELSAVIO. The reward,
 * skip and dismiss events add one extra value each: a reward string, a long skip time or a long
 * show time. No state is shared, so callers may use the methods in any order; TelsaVioAdActivity
 * calls the show method from onCreate, the click method from onClick and the dismiss method from
 * onDestroy.
 */
package com.telsavio.telsavio.ad.report;

import android.os.Bundle;

import com.telsavio.telsavio.constants.AdEventParamConstants.EVENT_AD_TELSAVIO;

public class TelsaVioAdReportHelper {
    /**
     * Unlike the splash helper, every TelsaVio event carries an ad id key next to the unit id.
     */
    public static void logShowAdEvent (String platformType, String unitId, String adId){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_TELSAVIO.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_TELSAVIO.KEY_AD_ID, adId);
        b.putString(EVENT_AD_TELSAVIO.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_TELSAVIO.KEY_AD_ACTION, EVENT_AD_TELSAVIO.SHOW_AD_ACTION);
    }

    public static void logClickAdEvent (String platformType, String unitId ,String adId){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_TELSAVIO.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_TELSAVIO.KEY_AD_ID, adId);
        b.putString(EVENT_AD_TELSAVIO.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_TELSAVIO.KEY_AD_ACTION, EVENT_AD_TELSAVIO.CLICK_AD_ACTION);
    }

    public static void logRewardAdEvent (String platformType, String unitId ,String adId, String reward){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_TELSAVIO.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_TELSAVIO.KEY_AD_ID, adId);
        b.putString(EVENT_AD_TELSAVIO.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_TELSAVIO.KEY_AD_ACTION, EVENT_AD_TELSAVIO.REWARD_AD_ACTION);
        b.putString(EVENT_AD_TELSAVIO.KEY_AD_REWARD, reward);
    }


    /**
     * The skip time is stored with putLong, so readers must fetch it as a long.
     */
    public static void logSkipADEvent (String platformType, String unitId ,String adId, long skipTime){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_TELSAVIO.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_TELSAVIO.KEY_AD_ID, adId);
        b.putString(EVENT_AD_TELSAVIO.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_TELSAVIO.KEY_AD_ACTION, EVENT_AD_TELSAVIO.SKIP_AD_ACTION);
        b.putLong(EVENT_AD_TELSAVIO.KEY_AD_SKIP_TIME, skipTime);
    }

    /**
     * 广告播放完毕
     */
    public static void logCompleteADEvent (String platformType, String unitId ,String adId){
        // Carries no timing value; only the action code sets it apart from the show event.
        Bundle b = new Bundle();
        b.putString(EVENT_AD_TELSAVIO.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_TELSAVIO.KEY_AD_ID, adId);
        b.putString(EVENT_AD_TELSAVIO.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_TELSAVIO.KEY_AD_ACTION, EVENT_AD_TELSAVIO.COMPLETE_AD_ACTION);
    }

    /**
     * Show time is stored as given. TelsaVioAdActivity passes whole seconds, for example 4500 ms
     * becomes 4.
     */
    public static void logDismissADEvent (String platformType, String unitId ,String adId, long showTime){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_TELSAVIO.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_TELSAVIO.KEY_AD_ID, adId);
        b.putString(EVENT_AD_TELSAVIO.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_TELSAVIO.KEY_AD_ACTION, EVENT_AD_TELSAVIO.DISMISS_AD_ACTION);
        b.putLong(EVENT_AD_TELSAVIO.KEY_AD_SHOW_TIME, showTime);
    }

    /**
     * Same three id keys as the other events; only the action code marks it as a failed show.
     */
    public static void logErrorShowADEvent (String platformType, String unitId ,String adId){
        Bundle b = new Bundle();
        b.putString(EVENT_AD_TELSAVIO.KEY_PLATFORM_TYPE, platformType);
        b.putString(EVENT_AD_TELSAVIO.KEY_AD_ID, adId);
        b.putString(EVENT_AD_TELSAVIO.KEY_UNIT_ID, unitId);
        b.putInt(EVENT_AD_TELSAVIO.KEY_AD_ACTION, EVENT_AD_TELSAVIO.ERROR_SHOW_AD_ACTION);
    }
}
