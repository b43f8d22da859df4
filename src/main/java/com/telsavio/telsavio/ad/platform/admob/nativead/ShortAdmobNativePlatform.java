/*
 * Admob native source whose type defaults to AdLoadConfig.SHORT_ADMOB_NATIVE, with the same
 * fallback unit ID string as ExtraAdmobNativePlatform when its unit ID is null or empty.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.config.AdLoadConfig;

public class ShortAdmobNativePlatform extends AdmobNativePlatform {

    @Override
    public String getAdPlatformType() {
        return !TextUtils.isEmpty(mAdPlatformType) ? mAdPlatformType : AdLoadConfig.SHORT_ADMOB_NATIVE;
    }

    @Override
    public String getAdUnitId() {
        return !TextUtils.isEmpty(mAdUnitId) ? mAdUnitId : "YOUR_NATIVE_AD_UNIT_ID_B";
    }

}
