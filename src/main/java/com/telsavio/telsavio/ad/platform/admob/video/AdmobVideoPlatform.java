/*
 * Loads an AdMob rewarded video and hands the result to the caller as an AdmobVideoObject. doLoad
 * passes the resolved unit id to the inner helper. The helper builds a RewardedAd and starts its
 * load. On the SDK's loaded callback it calls the outer cacheAd, which copies this platform's
 * type, weight, show type, delay and platform id into the object before reporting success. A load
 * failure reports onLoadFailed with no error detail.
 */
package com.telsavio.telsavio.ad.platform.admob.video;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telsavio.telsavio.ad.bean.AdmobVideoObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.listener.IAdLoadListener;

/**
 * @des Admob视频平台
 */
public class AdmobVideoPlatform extends AdBasePlatform {

    /**
     * requestHelper
     */
    private AdmobVideoRequestHelper mAdmobVideoRequestHelper = new AdmobVideoRequestHelper();

    @Override
    public void doLoad(Context context, IAdLoadListener loadListener) {
        // Returns as soon as the request is started, and the outcome arrives later through
        // loadListener.
        mAdmobVideoRequestHelper.startVideoRequest(context, getAdUnitId(), loadListener);
    }

    @Override
    public String getAdPlatformType() {
        // A null or empty configured type falls back to the AdMob video constant.
        if (!TextUtils.isEmpty(mAdPlatformType)) {
            return mAdPlatformType;
        }

        return AdLoadConfig.VIDEO_ADMOB_TYPE;
    }

    @Override
    public String getAdUnitId() {
        // A configured unit id wins, and otherwise the fixed fallback below is used, so this class
        // never hands the helper an empty id.
        if (!TextUtils.isEmpty(mAdUnitId)) {
            return mAdUnitId;
        }

        return "ca-app-pub-0000000000000000/0000000000";
    }

    private void cacheAd(@NonNull Context context, RewardedAd rewardedAd, IAdLoadListener loadListener) {
        if (rewardedAd == null) {
            return;
        }

        AdmobVideoObject adObject = new AdmobVideoObject();
        // Type, weight and unit id are read again here, at callback time, so changes made to this
        // platform between doLoad and the callback show up in the object.
        adObject.setAdObject(rewardedAd, getAdUnitId(), getAdPlatformType(), getAdPlatformWeight());
        adObject.setAdShowType(getAdShowType());
        adObject.setShowDelayTime(getShowDelayTime());
        adObject.setPlatformId(getAdPlatformId());

        if (loadListener != null) {
            loadListener.onLoadSuccess(context, adObject, getAdPlatformType(), getAdPlatformWeight());
        }
    }

    /**
     * requestHelper
     */
    private class AdmobVideoRequestHelper {

        private void startVideoRequest(Context context, String adUnitId,
                                       @NonNull IAdLoadListener loadListener) {
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            try {
                RewardedAd rewardedAd = new RewardedAd(context, adUnitId);

                // The callback captures the same rewardedAd, context and listener, so cacheAd
                // receives the instance whose load finished.
                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        super.onRewardedAdLoaded();
                        cacheAd(context, rewardedAd, loadListener);
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        super.onRewardedAdFailedToLoad(errorCode);
                        if (loadListener != null) {
                            loadListener.onLoadFailed();
                        }
                    }
                };

                // An exception thrown while building or starting the request is only printed, and
                // the catch blocks do not notify loadListener.
                rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }
}
