package com.telsavio.telsavio.ad.platform.telsavio;

import android.content.Context;
import android.text.TextUtils;

import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashAdObject;
import com.telsavio.telsavio.listener.IAdLoadListener;

/**
 * @des 开屏拉新广告
 */
public class SplashTelsaVioPlatform extends TelsaVioPushPlatform {

    /**
     * 跳过倒计时
     */
    private int mSkipTime;
    /**
     * 过渡倒计时
     */
    private int mCountDownTime;

    /**
     * The fallback type is the same string CommonTelsaVioPushPlatform uses, so set mAdPlatformType to
     * tell them apart by type.
     */
    @Override
    public String getAdPlatformType() {
        if (!TextUtils.isEmpty(mAdPlatformType)) {
            return mAdPlatformType;
        }
        return AdLoadConfig.COMMON_CUSTOM_INTERSTITIAL;
    }

    @Override
    public String getAdUnitId() {
        if (!TextUtils.isEmpty(mAdUnitId)) {
            return mAdUnitId;
        }
        return AdLoadConfig.COMMON_CUSTOM_SITE_ID;
    }

    /**
     * Wraps the load in a TelsaVioSplashAdObject that also carries skip and countdown times. Those
     * are read here, when loading finishes, so set them before doLoad.
     */
    @Override
    protected void cacheAd(Context context, TelsaVioPushAdInterstitial interstitial, IAdLoadListener loadListener) {
        if (interstitial == null) {
            return;
        }

        TelsaVioSplashAdObject customIAdObject = new TelsaVioSplashAdObject();
        customIAdObject.setAdObject(interstitial, getAdUnitId(), getAdPlatformType(), getAdPlatformWeight(), getSkipTime(), getCountDownTime());
        customIAdObject.setAdShowType(getAdShowType());
        customIAdObject.setShowDelayTime(getShowDelayTime());
        customIAdObject.setPlatformId(getAdPlatformId());

        if (loadListener != null) {
            loadListener.onLoadSuccess(context, customIAdObject, getAdPlatformType(), getAdPlatformWeight());
        }
    }

    /**
     * Both times stay 0 unless their setters are called.
     */
    public int getSkipTime() {
        return mSkipTime;
    }

    public void setSkipTime(int mSkipTime) {
        this.mSkipTime = mSkipTime;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    public void setCountDownTime(int mCountDownTime) {
        this.mCountDownTime = mCountDownTime;
    }
}
