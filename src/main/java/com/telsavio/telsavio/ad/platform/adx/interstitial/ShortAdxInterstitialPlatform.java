/*
 * Short Ad Manager interstitial variant that falls back to the SHORT_ADX_INTERSTITIAL type and to
 * an empty unit id, which makes AdxInterstitialPlatform skip loading until a unit id is set.
 */
package com.telsavio.telsavio.ad.platform.adx.interstitial;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.config.AdLoadConfig;

/**
 * @des Short Adx插屏广告
 */
public class ShortAdxInterstitialPlatform extends AdxInterstitialPlatform {

    @Override
    public String getAdPlatformType() {
        if (!TextUtils.isEmpty(mAdPlatformType)) {
            return mAdPlatformType;
        }

        return AdLoadConfig.SHORT_ADX_INTERSTITIAL;
    }

    @Override
    public String getAdUnitId() {
        if (!TextUtils.isEmpty(mAdUnitId)) {
            return mAdUnitId;
        }

        return "";
    }

}
