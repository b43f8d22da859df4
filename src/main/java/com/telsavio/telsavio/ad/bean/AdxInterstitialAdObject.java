/*
 * Wraps an Ad Manager publisher interstitial in the same way as the AdMob interstitial wrapper.
 * The base interval check is combined with the SDK's loaded flag to decide availability. show
 * attaches a listener that maps open, close and leave-app events to onShow, onDismiss and onClick.
 */
package com.telsavio.telsavio.ad.bean;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.telsavio.telsavio.listener.IAdShowListener;

public class AdxInterstitialAdObject extends IAdObject<IAdShowListener, PublisherInterstitialAd> {

    @Override
    public void show(Context context, IAdShowListener listener) {
        doShow(listener);
    }

    @Override
    public void setAdObject(PublisherInterstitialAd item, String adUnitId, String platformType, int weight) {
        mAdUnitId = adUnitId;
        mPlatformType = platformType;
        mWeight = weight;
        mCreateTime = System.currentTimeMillis();
        mItem = item;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // The base check rules out a null mItem and a platform still inside its show interval
        // before the loaded flag is read.
        if (!super.isAdAvailable(context)) {
            return false;
        }

        return mItem.isLoaded();
    }

    private void doShow(final IAdShowListener listener) {
        // This try block covers attaching the listener as well as showing the ad, so an exception
        // in either step is printed and no callback fires.
        try {
            if (mItem != null && mItem.isLoaded()) {
                // Attaching the listener for each show replaces the previous one, so only the
                // latest caller hears the events.
                mItem.setAdListener(new AdListener() {

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        if (listener != null) {
                            // Leaving the app is counted as a click, and the third argument is
                            // always 0.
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
                mItem.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
