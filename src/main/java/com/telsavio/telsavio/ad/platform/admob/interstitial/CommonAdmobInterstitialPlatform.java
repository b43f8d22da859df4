/*
 * Admob interstitial source whose type and unit ID fall back to
 * AdLoadConfig.COMMON_ADMOB_INTERSTITIAL and a fixed unit ID string when the set values are null
 * or empty.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.config.AdLoadConfig;

/**
 * Admob 常规插屏广告
 *
 */
public class CommonAdmobInterstitialPlatform extends AdmobInterstitialPlatform {

    @Override
    public String getAdPlatformType() {
        return !TextUtils.isEmpty(mAdPlatformType) ? mAdPlatformType : AdLoadConfig.COMMON_ADMOB_INTERSTITIAL;
    }

    @Override
    public String getAdUnitId() {
        return !TextUtils.isEmpty(mAdUnitId) ? mAdUnitId : "YOUR_INTERSTITIAL_AD_UNIT_ID_A";
    }

}
