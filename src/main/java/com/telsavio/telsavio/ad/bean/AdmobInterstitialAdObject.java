/*
 * Wraps a loaded AdMob interstitial so the ad pool can check and show it through the shared
 * IAdObject interface. setAdObject stores the ad with its unit id, platform and weight, and stamps
 * the creation time. isAdAvailable adds the SDK's loaded flag to the base interval check. show
 * attaches a listener that turns the SDK's open, close and leave-app events into onShow, onDismiss
 * and onClick.
 */
package com.telsavio.telsavio.ad.bean;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.telsavio.telsavio.listener.IAdShowListener;

public class AdmobInterstitialAdObject extends IAdObject<IAdShowListener, InterstitialAd> {

    @Override
    public void show(Context context, IAdShowListener listener) {
        doShow(listener);
    }

    @Override
    public void setAdObject(InterstitialAd item, String adUnitId, String platformType, int weight) {
        mAdUnitId = adUnitId;
        mPlatformType = platformType;
        mWeight = weight;
        mCreateTime = System.currentTimeMillis();
        mItem = item;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // The base check runs first and returns false when mItem is null, so the isLoaded call
        // below never runs on null; it also rejects the ad while the platform's show interval is
        // still running.
        if (!super.isAdAvailable(context)) {
            return false;
        }

        return mItem.isLoaded();
    }

    private void doShow(final IAdShowListener listener) {
        if (mItem != null && mItem.isLoaded()) {
            // The listener is attached at show time and replaces any earlier one, so events go to
            // the caller of the current show.
            mItem.setAdListener(new AdListener() {

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if (listener != null) {
                        // Leaving the app is reported as a click, and the third argument is always
                        // 0.
                        listener.onClick(mPlatformType, mAdUnitId, 0);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onDismiss(mPlatformType);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (listener != null) {
                        listener.onShow(mPlatformType, mAdUnitId);
                    }
                }

            });
            // Errors thrown by show are printed and swallowed, so the caller gets no callback at
            // all in that case.
            try {
                mItem.show();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
