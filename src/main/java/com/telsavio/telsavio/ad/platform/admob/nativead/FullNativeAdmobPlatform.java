/*
 * Admob native source that requests with AdChoices placement value 2 instead of the parent's 0 and
 * otherwise keeps the parent's flow. Its default type and unit ID match CommonAdmobNativePlatform,
 * so without the setters the two request the same unit and differ only in that placement.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telsavio.telsavio.ad.bean.FullNativeAdmobAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.listener.IAdLoadListener;

public class FullNativeAdmobPlatform extends AdmobNativePlatform {

    @Override
    public void doLoad(Context context, IAdLoadListener iAdLoadListener) {
        mAdmobPlatformRequestHelper.startRequest(context, getAdUnitId(), iAdLoadListener, 2);
    }

    /**
     * Builds the same FullNativeAdmobAdObject from the current settings as
     * AdmobNativePlatform.cacheAd does; a null ad is dropped without a callback.
     */
    @Override
    protected void cacheAd(Context context, UnifiedNativeAd unifiedNativeAd, IAdLoadListener iAdLoadListener) {
        if (unifiedNativeAd == null) {
            return;
        }

        FullNativeAdmobAdObject adObject = new FullNativeAdmobAdObject();
        adObject.setAdObject(unifiedNativeAd, getAdUnitId(), getAdPlatformType(), getAdPlatformWeight());
        adObject.setAdShowType(getAdShowType());
        adObject.setShowDelayTime(getShowDelayTime());
        adObject.setPlatformId(getAdPlatformId());
        if (iAdLoadListener != null) {
            iAdLoadListener.onLoadSuccess(context, adObject, getAdPlatformType(), getAdPlatformWeight());
        }
    }

    @Override
    public String getAdPlatformType() {
        return !TextUtils.isEmpty(mAdPlatformType) ? mAdPlatformType : AdLoadConfig.COMMON_ADMOB_NATIVE;
    }

    @Override
    public String getAdUnitId() {
        return !TextUtils.isEmpty(mAdUnitId) ? mAdUnitId : "YOUR_NATIVE_AD_UNIT_ID_A";
    }
}
