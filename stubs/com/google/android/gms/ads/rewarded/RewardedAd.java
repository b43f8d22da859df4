package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the AdMob rewarded ad. A load fills and reports onRewardedAdLoaded as a posted
 * step on the main looper. A loaded ad shows once: opened, then the reward, then closed, each as
 * a posted step, and it is no longer loaded afterwards. A unit id that contains "skip" plays a
 * viewer who closes early: closed comes without a reward.
 */
public class RewardedAd {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private boolean mLoaded;

    public RewardedAd(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
            }
        });
        if (!mAdUnitId.contains("skip")) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUserEarnedReward(new RewardItem());
                }
            });
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdClosed();
            }
        });
    }
}
