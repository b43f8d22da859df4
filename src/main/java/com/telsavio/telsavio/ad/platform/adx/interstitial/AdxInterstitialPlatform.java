/*
 * Base for Ad Manager interstitial platforms: subclasses supply only the platform type and unit
 * id, and this class runs the load. doLoad hands the unit id to the inner helper, which creates a
 * PublisherInterstitialAd, attaches a listener and starts the request. When the ad loads, the
 * listener calls the outer cacheAd, which wraps the ad in an AdxInterstitialAdObject with this
 * platform's settings and reports success. The package-private constructor limits subclasses to
 * this package.
 */
package com.telsavio.telsavio.ad.platform.adx.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.telsavio.telsavio.ad.bean.AdxInterstitialAdObject;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.listener.IAdLoadListener;

/**
 * @des Adx插屏广告
 */
public abstract class AdxInterstitialPlatform extends AdBasePlatform {

    /**
     * requestHelper
     */
    private AdxPlatformRequestHelper mAdxPlatformRequestHelper = new AdxPlatformRequestHelper();

    AdxInterstitialPlatform() {}

    /**
     * Success or failure is delivered asynchronously through loadListener. Nothing is reported
     * when the unit id is empty.
     */
    @Override
    public void doLoad(Context context, IAdLoadListener loadListener) {
        mAdxPlatformRequestHelper.initInterstitialAdRequest(context, getAdUnitId(), loadListener);
    }

    private void cacheAd(@NonNull Context context,
                         PublisherInterstitialAd interstitialAd,
                         IAdLoadListener loadListener) {
        // A null ad is dropped without telling the listener.
        if (interstitialAd == null) {
            return;
        }

        AdxInterstitialAdObject adxInterstitialAdObject = new AdxInterstitialAdObject();
        adxInterstitialAdObject.setAdObject(interstitialAd,
                getAdUnitId(),
                getAdPlatformType(),
                getAdPlatformWeight());
        adxInterstitialAdObject.setAdShowType(getAdShowType());
        adxInterstitialAdObject.setShowDelayTime(getShowDelayTime());
        adxInterstitialAdObject.setPlatformId(getAdPlatformId());

        if (loadListener != null) {
            loadListener.onLoadSuccess(context,
                    adxInterstitialAdObject,
                    getAdPlatformType(),
                    getAdPlatformWeight());
        }
    }

    /**
     * requestHelper
     */
    private class AdxPlatformRequestHelper {

        private void initInterstitialAdRequest(Context context,
                                               String adUnitId,
                                               @NonNull IAdLoadListener loadListener) {
            // All three subclasses return an empty string when no unit id is configured, so an
            // unconfigured subclass stops here before any ad is created.
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(context);
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    cacheAd(context, interstitialAd, loadListener);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Called without a null check, relying on the @NonNull annotation on
                    // loadListener.
                    loadListener.onLoadFailed();
                }
            });

            startRequest(interstitialAd);
        }

        private void startRequest(PublisherInterstitialAd interstitialAd) {
            try {
                // An Exception from loadAd is swallowed and any other Throwable is only printed;
                // neither catch block notifies loadListener.
                interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
            } catch (Exception e) {
                //ignore
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
