/*
 * Admob native source that falls back to AdLoadConfig.EXTRA_ADMOB_NATIVE and a fixed unit ID
 * string when its type or unit ID is null or empty.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.config.AdLoadConfig;

public class ExtraAdmobNativePlatform extends AdmobNativePlatform {

    @Override
    public String getAdPlatformType() {
        return !TextUtils.isEmpty(mAdPlatformType) ? mAdPlatformType : AdLoadConfig.EXTRA_ADMOB_NATIVE;
    }

    @Override
    public String getAdUnitId() {
        return !TextUtils.isEmpty(mAdUnitId) ? mAdUnitId : "YOUR_NATIVE_AD_UNIT_ID_B";
    }

}
