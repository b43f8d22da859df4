/*
 * Wraps an AdMob rewarded ad for the ad pool. Unlike the interstitial wrappers, availability
 * checks only that the ad is loaded. show needs an Activity. Its callback reports opening as
 * onShow followed by onStartPlay, reports both closing and failing to show as onDismiss, and
 * reports an earned reward as onReward.
 */
package com.telsavio.telsavio.ad.bean;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.listener.IAdVideoShowListener;

public class AdmobVideoObject extends IAdObject<IAdVideoShowListener, RewardedAd> {

    @Override
    public void show(Context context, IAdVideoShowListener listener) {
        doShow(context, listener);
    }

    @Override
    public void setAdObject(RewardedAd item, String adUnitId, String platformType, int weight) {
        mAdUnitId = adUnitId;
        mPlatformType = platformType;
        mWeight = weight;
        mCreateTime = System.currentTimeMillis();
        mItem = item;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // This replaces the base check entirely, so the per-platform show interval is not
        // consulted and a rewarded ad can be shown again right after the previous one.
        return mItem != null && mItem.isLoaded();
    }

    private void doShow(Context context, final IAdVideoShowListener listener) {
        // The rewarded SDK shows only from an Activity; with any other context, such as the
        // application context, nothing happens and the listener is never called.
        if (!(context instanceof Activity)) {
            return;
        }
        try {
            if (mItem != null) {
                RewardedAdCallback adCallback = new RewardedAdCallback() {

                    @Override
                    public void onRewardedAdOpened() {
                        super.onRewardedAdOpened();
                        if (listener != null) {
                            // An open is reported twice, first as a show and then as the start of
                            // playback, both with the same platform and unit id.
                            listener.onShow(mPlatformType, mAdUnitId);
                        }
                        if (listener != null) {
                            listener.onStartPlay(mPlatformType, mAdUnitId);
                        }
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        super.onRewardedAdClosed();
                        if (listener != null) {
                            listener.onDismiss(mPlatformType);
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        super.onRewardedAdFailedToShow(errorCode);
                        if (listener != null) {
                            listener.onDismiss(mPlatformType);
                        }
                    }

                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        super.onUserEarnedReward(rewardItem);
                        if (listener != null) {
                            // onReward carries no data, so the reward item's type and amount do
                            // not reach the listener.
                            listener.onReward();
                        }
                    }

                };
                mItem.show((Activity) context, adCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
