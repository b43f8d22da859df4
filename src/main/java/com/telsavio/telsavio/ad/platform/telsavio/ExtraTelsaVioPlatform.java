/*
 * Extra push variant of TelsaVioPushPlatform that falls back to the EXTRA_CUSTOM_INTERSTITIAL type
 * and a fixed unit id, so its load always passes the empty-id check.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.config.AdLoadConfig;

/**
 * @des ExtraYoAdx拉新
 */
public class ExtraTelsaVioPlatform extends TelsaVioPushPlatform {

    @Override
    public String getAdPlatformType() {
        if (!TextUtils.isEmpty(mAdPlatformType)) {
            return mAdPlatformType;
        }
        return AdLoadConfig.EXTRA_CUSTOM_INTERSTITIAL;
    }

    @Override
    public String getAdUnitId() {
        if (!TextUtils.isEmpty(mAdUnitId)) {
            return mAdUnitId;
        }
        return "100001";
    }

}
