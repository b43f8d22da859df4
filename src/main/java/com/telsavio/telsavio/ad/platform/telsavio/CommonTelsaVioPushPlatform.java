package com.telsavio.telsavio.ad.platform.telsavio;

import android.text.TextUtils;

/**
 * @des 常规YoAdx拉新广告
 */
public class CommonTelsaVioPushPlatform extends TelsaVioPushPlatform {

    @Override
    public String getAdPlatformType() {
        if (!TextUtils.isEmpty(mAdPlatformType)) {
            return mAdPlatformType;
        }
        return "common_custom_i";
    }

    /**
     * The fallback only needs to be non-empty, because the request helper returns early on an
     * empty unit id.
     */
    @Override
    public String getAdUnitId() {
        if (!TextUtils.isEmpty(mAdUnitId)) {
            return mAdUnitId;
        }
        return "100001";
    }

}
