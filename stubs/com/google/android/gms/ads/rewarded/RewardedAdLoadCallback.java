package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the AdMob rewarded load callback: empty until overridden.
 */
public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
