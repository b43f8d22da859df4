/*
 * Admob interstitial source whose type defaults to AdLoadConfig.SHORT_ADMOB_INTERSTITIAL; its
 * fallback unit ID is the same string ExtraAdmobInterstitialPlatform uses, so without setAdUnitId
 * both request the same unit.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.config.AdLoadConfig;

public class ShortAdmobInterstitialPlatform extends AdmobInterstitialPlatform {

    @Override
    public String getAdPlatformType() {
        return !TextUtils.isEmpty(mAdPlatformType) ? mAdPlatformType : AdLoadConfig.SHORT_ADMOB_INTERSTITIAL;
    }

    @Override
    public String getAdUnitId() {
        return !TextUtils.isEmpty(mAdUnitId) ? mAdUnitId : "YOUR_INTERSTITIAL_AD_UNIT_ID_B";
    }

}
