package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the AdMob rewarded show callback: empty until overridden.
 */
public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
