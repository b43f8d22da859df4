/*
 * Common push variant of TelsaVioPushPlatform whose fallbacks are COMMON_CUSTOM_INTERSTITIAL and
 * COMMON_CUSTOM_SITE_ID, the same pair SplashTelsaVioPlatform falls back to.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.config.AdLoadConfig;

/**
 * @des 常规YoAdx拉新广告
 */
public class CommonTelsaVioPushPlatform extends TelsaVioPushPlatform {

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

}
