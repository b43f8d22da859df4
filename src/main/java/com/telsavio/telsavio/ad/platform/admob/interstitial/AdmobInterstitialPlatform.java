/*
 * Loads an Admob interstitial for the configured unit ID and reports the result to an
 * IAdLoadListener. doLoad passes the unit ID to the inner helper, which creates an InterstitialAd,
 * attaches callbacks and starts the request. On success, cacheAd wraps the ad together with the
 * current platform settings and calls onLoadSuccess; on failure the listener gets onLoadFailed.
 * Concrete subclasses only supply the default type and unit ID.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telsavio.telsavio.ad.bean.AdmobInterstitialAdObject;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.listener.IAdLoadListener;

/**
 * 以 Admob 为例实现
 *
 */
public abstract class AdmobInterstitialPlatform extends AdBasePlatform {

    private AdmobPlatformRequestHelper mAdmobPlatformRequestHelper = new AdmobPlatformRequestHelper();

    /**
     * Package-private, so concrete subclasses must live in this package.
     */
    AdmobInterstitialPlatform() {}

    @Override
    public void doLoad(Context context, IAdLoadListener iAdLoadListener) {
        mAdmobPlatformRequestHelper.initInterstitialAdRequest(context, getAdUnitId(), iAdLoadListener);
    }

    /**
     * Runs from the onAdLoaded callback, so the getters are read when the load finishes rather
     * than when it was requested; a setting changed in between appears in the ad object.
     */
    private void cacheAd(@NonNull Context context, InterstitialAd interstitialAd, IAdLoadListener iAdLoadListener) {
        if (interstitialAd == null) {
            return;
        }

        AdmobInterstitialAdObject adObject = new AdmobInterstitialAdObject();
        adObject.setAdObject(interstitialAd, getAdUnitId(), getAdPlatformType(), getAdPlatformWeight());
        adObject.setAdShowType(getAdShowType());
        adObject.setShowDelayTime(getShowDelayTime());
        adObject.setPlatformId(getAdPlatformId());
        if (iAdLoadListener != null) {
            iAdLoadListener.onLoadSuccess(context, adObject, getAdPlatformType(), getAdPlatformWeight());
        }
    }


    /**
     * A non-static inner class, so its callbacks can reach the enclosing instance's cacheAd and
     * getters.
     */
    private class AdmobPlatformRequestHelper {

        /**
         * 初始化 Admob 插屏广告
         *
         * @param context
         * @param adUnitId
         */
        private void initInterstitialAdRequest(Context context, String adUnitId, @NonNull final IAdLoadListener loadListener) {
            // A null or empty unit ID stops here, with no request and no listener callback.
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adUnitId);
            // The listener is attached before startRequest so that the result of this load reaches
            // it.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    cacheAd(context, interstitialAd, loadListener);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    loadListener.onLoadFailed();
                }
            });

            startRequest(interstitialAd);
        }

        /**
         * 执行广告请求
         *
         * @param interstitialAd
         */
        private void startRequest(InterstitialAd interstitialAd) {
            // Any throwable from building or sending the request is printed and not rethrown.
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
