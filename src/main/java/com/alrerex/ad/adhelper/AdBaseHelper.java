/*
 * Package-private base that lets the ad helpers lower the volume before an ad shows and restore it
 * afterwards; it also holds shared timing constants in milliseconds.
 */
package com.alrerex.ad.adhelper;

import android.content.Context;

import com.alrerex.ad.VolumeSettingHelper;

class AdBaseHelper {

    //unit is ms
    public static final long LOAD_REWARD_AD_DURATION = 2 * 1000;
    //unit is ms
    public static final long SHOW_REWARD_AD_DURATION = 3 * 1000;

    public static long mLastShowtime;

    static void prepareShow(Context context){
        VolumeSettingHelper.setStreamVolume(context);
    }

    static void finishShow(Context context){
        VolumeSettingHelper.resetStreamVolume(context);
    }
}
