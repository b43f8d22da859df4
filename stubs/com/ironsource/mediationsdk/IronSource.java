package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the ironSource SDK (not served on Maven Central): no ad server is reached. Once
 * init has run and a listener is set, a video becomes available, reported on the main looper. A
 * show plays it at once: opened, started, rewarded, ended, closed, each as a posted step. A
 * placement whose name contains "capped" has reached its cap. A show with no video available, or
 * of a capped placement, reports onRewardedVideoAdShowFailed as a posted step.
 */
public class IronSource {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static boolean sInit;
    private static boolean sAvailable;
    private static RewardedVideoListener sListener;

    public static void init(Activity activity, String appKey) {
        sInit = true;
        fill();
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sListener = listener;
        fill();
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static boolean isRewardedVideoAvailable() {
        return sAvailable;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return placementName != null && placementName.contains("capped");
    }

    public static void showRewardedVideo() {
        if (sListener == null) {
            return;
        }
        if (!sAvailable) {
            showFailed();
            return;
        }
        sAvailable = false;
        final RewardedVideoListener listener = sListener;
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
            }
        });
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdStarted();
            }
        });
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdRewarded(new Placement());
            }
        });
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdEnded();
            }
        });
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public static void showRewardedVideo(String placementName) {
        if (isRewardedVideoPlacementCapped(placementName)) {
            showFailed();
            return;
        }
        showRewardedVideo();
    }

    private static void showFailed() {
        final RewardedVideoListener listener = sListener;
        if (listener == null) {
            return;
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdShowFailed(new IronSourceError());
            }
        });
    }

    private static void fill() {
        if (!sInit || sListener == null) {
            return;
        }
        final RewardedVideoListener listener = sListener;
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                sAvailable = true;
                listener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }
}
