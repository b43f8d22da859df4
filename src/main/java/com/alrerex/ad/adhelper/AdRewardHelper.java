/*
 * Wraps rewarded video ads from the shared VideoEncourageManager instance and uses them to gate a
 * feature behind a watched video. showRewardVideoToUnlockFunction unlocks the feature at once when
 * no ad is ready, or when a reward was earned within the last six hours according to a timestamp
 * in shared preferences. Otherwise it shows the video and, on dismiss, unlocks only if onReward
 * fired; if it did not, it shows a warning toast. Unlike the interstitial helper, it does not
 * change the volume.
 */
package com.alrerex.ad.adhelper;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alrerex.common.SharedPrefUtils;
import com.alrerex.common.utils.ToastUtils;
import com.telsavio.telsavio.ad.manager.VideoEncourageManager;
import com.telsavio.telsavio.listener.IAdVideoLoadListener;
import com.telsavio.telsavio.listener.IAdVideoShowListener;

public class AdRewardHelper {

    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms, which is six hours and fits in an int before widening to
     * long.
     */
    public static long DOWNLOAD_FUNCTION_UNLOCK_TIME_INTERVAL_IN_MS = 6 * 60 * 60 * 1000;
    public static String KEY_FOR_UNLOCK_DOWNLOAD_FUNCTION_TIME_STAMPS = "key_for_unlock_download_function_time_stamps";

    public static void loadRewardAd(Context context) {
        VideoEncourageManager.getInstance().loadAd(context);
    }

    public static boolean isAvailableAd(Context context) {
        return VideoEncourageManager.getInstance().isAdAvailable(context);
    }

    public static void showAd(Context context, IAdVideoShowListener iAdVideoShowListener) {
        if (!isAvailableAd(context)) return;
        VideoEncourageManager.getInstance().show(context, iAdVideoShowListener);
    }

    public static void registerLoadListener(@NonNull IAdVideoLoadListener adLoadListener) {
        VideoEncourageManager.getInstance().registerLoadListener(adLoadListener);
    }

    public static void removeLoadListener(@NonNull IAdVideoLoadListener adLoadListener) {
        VideoEncourageManager.getInstance().removeLoadListener(adLoadListener);
    }


    public static void showRewardVideoToUnlockFunction(final Context context, @StringRes final int videoUndoneWarningStrRes, final UnlockFunctionCallback unlockFunctionCallback) {

        // The user is never blocked when no video is ready; the function is unlocked without a
        // reward.
        if (!isAvailableAd(context)) {
            //no video ad available, unlock function directly
            unlockFunctionCallback.onUnlockFunction();
            return;
        }

        //already unlocked when using this function in unlock time interval
        long lastUnlockDownloadFunctionTime = SharedPrefUtils.getSharedPref(context).getLong(KEY_FOR_UNLOCK_DOWNLOAD_FUNCTION_TIME_STAMPS, 0);
        // A reward at 10:00 keeps the function unlocked until just before 16:00; at exactly six
        // hours the difference equals the interval and a new video is needed. A stored time later
        // than the clock gives a negative difference, which also counts as unlocked.
        if (lastUnlockDownloadFunctionTime > 0 && System.currentTimeMillis() - lastUnlockDownloadFunctionTime < DOWNLOAD_FUNCTION_UNLOCK_TIME_INTERVAL_IN_MS) {
            unlockFunctionCallback.onUnlockFunction();
            return;
        }

        // If the ad stops being available between the check above and this call, showAd returns
        // silently and the callback is never invoked.
        showAd(context, new IAdVideoShowListener() {
            // Set in onReward and read in onDismiss, so the function unlocks only if the reward
            // arrives before the dismiss.
            private boolean isGetReward;

            @Override
            public void onShow(String adType, String adId) {

            }

            @Override
            public void onClick(String adType, String adId, int type) {

            }

            @Override
            public void onDismiss(String adType) {
                if (isGetReward) {
                    unlockFunctionCallback.onUnlockFunction();
                } else {
                    // Dismissing without a reward unlocks nothing and stores no timestamp, so the
                    // next attempt shows a video again.
                    ToastUtils.makeText(context, videoUndoneWarningStrRes, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onReward() {
                isGetReward = true;
                // commit writes synchronously, so the six-hour window is stored before onDismiss
                // unlocks the function.
                SharedPrefUtils.getSharedPref(context).edit().putLong(KEY_FOR_UNLOCK_DOWNLOAD_FUNCTION_TIME_STAMPS, System.currentTimeMillis()).commit();
            }

            @Override
            public void onStartPlay(String adType, String adId) {

            }
        });
    }

    /**
     * Runs the gated action from any of the three unlock paths above: no ad ready, an earlier
     * reward still within the window, or a reward earned in this video.
     */
    public interface UnlockFunctionCallback {
        void onUnlockFunction();
    }
}
