/*
 * Wraps a unified native ad that can be shown in two ways. The full-screen path stores the ad and
 * listener in static fields and starts NativeAdActivity; reset clears those fields. The inline
 * path builds a view with AdmobUIProcessor and puts it into a caller-given ViewGroup.
 */
package com.telsavio.telsavio.ad.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telsavio.telsavio.ad.ui.AdmobUIProcessor;
import com.telsavio.telsavio.ad.ui.activity.NativeAdActivity;
import com.telsavio.telsavio.listener.IAdShowListener;

public class FullNativeAdmobAdObject extends INativeAdObject<UnifiedNativeAd> {

    /**
     * These fields are static and shared by every instance; within this class they are cleared
     * only by reset.
     */
    public static UnifiedNativeAd mCurrentShowItem;
    public static IAdShowListener mCurrentShowListener;

    @Override
    public void show(Context context, IAdShowListener listener) {
        doShow(context, listener);
    }

    @Override
    public void show(Context context, ViewGroup container, IAdShowListener listener) {
        // The context argument is not used here; views are built with the container's own context.
        showUnifiedView(mItem, container, listener);
    }

    @Override
    public void setAdObject(UnifiedNativeAd item, String adUnitId, String platformType, int weight) {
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

        NativeAdActivity.start(context);
    }

    public static void reset() {
        mCurrentShowItem = null;
        mCurrentShowListener = null;
    }

    private void showUnifiedView(UnifiedNativeAd nativeAd, ViewGroup container, IAdShowListener listener) {
        try {
            AdmobUIProcessor admobUIProcessor = new AdmobUIProcessor();
            // Image orientation is worked out once and chooses the layout; only the app-style
            // populate step also receives it.
            boolean isImgVertical = admobUIProcessor.isImgVertical(nativeAd);

            UnifiedNativeAdView adView;
            // If the ad has a store name, the app-install layout is used; an empty or missing
            // store selects the web layout.
            if (!TextUtils.isEmpty(nativeAd.getStore())) {
                adView = admobUIProcessor.initAppAdView(container.getContext(), isImgVertical);
                admobUIProcessor.populateAppAdView(nativeAd, adView, isImgVertical);
            } else {
                adView = admobUIProcessor.initWebAdView(container.getContext(), isImgVertical);
                admobUIProcessor.populateWebAdView(nativeAd, adView);
            }

            // The listener must not be null here, because unlike the other wrappers there is no
            // null check; an exception falls to the catch below before the view is added.
            listener.onShow(mPlatformType, mAdUnitId);

            // Clearing the container first leaves this ad as its only child.
            container.removeAllViews();
            container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
