package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.text.TextUtils;

public class ShortAdmobInterstitialPlatform extends AdmobInterstitialPlatform {

    @Override
    public String getAdPlatformType() {
        return !TextUtils.isEmpty(mAdPlatformType) ? mAdPlatformType : "short_admob_i";
    }

    @Override
    public String getAdUnitId() {
        // This fallback unit ID is the same as ExtraAdmobInterstitialPlatform's. Only the fallback
        // type differs.
        return !TextUtils.isEmpty(mAdUnitId) ? mAdUnitId : "YOUR_INTERSTITIAL_AD_UNIT_ID_B";
    }

}
