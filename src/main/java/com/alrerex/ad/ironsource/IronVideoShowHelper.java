/*
 * Starts an IronSource rewarded video and stores the caller's listener in a static field that
 * IronVideoPlatform's callbacks read and clear on close.
 */
package com.alrerex.ad.ironsource;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.IronSource;
import com.telsavio.telsavio.listener.IAdVideoShowListener;

class IronVideoShowHelper {

    public static IAdVideoShowListener mIronVideoShowListener;

    public static void showIronVideo(@NonNull Activity activity, String adUnitId, IAdVideoShowListener listener) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            mIronVideoShowListener = listener;
            // An uncapped placement is shown by name; a capped one falls back to the default
            // placement if any video is ready, else nothing plays and the listener stays set.
            if (!IronSource.isRewardedVideoPlacementCapped(adUnitId)) {
                IronSource.showRewardedVideo(adUnitId);
            } else if (IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIronVideoShowListener = null;
        }
    }

}
