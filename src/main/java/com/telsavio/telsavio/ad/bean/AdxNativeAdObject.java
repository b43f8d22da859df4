/*
 * Holds a native ad and shows it full screen. It stores the ad and the caller's listener in static
 * fields, then starts NativeAdActivity. Availability is left to the base interval and null check.
 */
package com.telsavio.telsavio.ad.bean;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.telsavio.telsavio.ad.ui.activity.NativeAdActivity;
import com.telsavio.telsavio.listener.IAdShowListener;

public class AdxNativeAdObject extends IAdObject<IAdShowListener, NativeAd> {

    /**
     * These fields are static, so only one pending ad and listener exist at a time; a second show
     * replaces the first.
     */
    public static NativeAd mCurrentShowItem;
    public static IAdShowListener mCurrentShowListener;

    @Override
    public void show(Context context, IAdShowListener listener) {
        doShow(context, listener);
    }

    @Override
    public void setAdObject(NativeAd item, String adUnitId, String platformType, int weight) {
        mItem = item;
        mAdUnitId = adUnitId;
        mPlatformType = platformType;
        mWeight = weight;
        mCreateTime = System.currentTimeMillis();
    }

    private void doShow(Context context, IAdShowListener listener) {
        if (mItem == null) {
            return;
        }
        mCurrentShowItem = mItem;
        mCurrentShowListener = listener;

        // Nothing is shown in the caller's view; display is left to the started activity.
        NativeAdActivity.start(context);
    }

}
