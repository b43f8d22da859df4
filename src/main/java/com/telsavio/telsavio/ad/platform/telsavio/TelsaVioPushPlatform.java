/*
 * Base for the custom push-ad platforms: subclasses give the type and unit id, and this class
 * loads through one TelsaVioPushAdInterstitial kept across loads. doLoad hands platform id and
 * unit id to the inner helper. The helper creates the interstitial on first use, installs a fresh
 * listener and calls loadAd. On success the listener calls cacheAd, which wraps the interstitial
 * with this platform's settings and reports onLoadSuccess. The failure callback does nothing, so
 * loadListener hears only of successes.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioAdObject;
import com.telsavio.telsavio.listener.IAdLoadListener;
import com.telsavio.telsavio.listener.TelsaVioLoadListener;

/**
 * @des 新定制化广告
 */
public abstract class TelsaVioPushPlatform extends AdBasePlatform {
    /**
     * 缓存状态管理
     */
    private TelsaVioPushAdInterstitial mInterstitial;
    /**
     * 请求playform
     */
    private TelsaVioPlatformRequestHelper mTelsaVioPlatformRequestHelper = new TelsaVioPlatformRequestHelper();

    TelsaVioPushPlatform() {}

    @Override
    public void doLoad(Context context, IAdLoadListener loadListener) {
        // The unit id is only checked for emptiness; the interstitial picks its beans by platform
        // id alone.
        mTelsaVioPlatformRequestHelper.initInterstitialAdRequest(
                context,
                getAdPlatformId(),
                getAdUnitId(),
                loadListener);
    }

    /**
     * Protected so SplashTelsaVioPlatform can wrap the same load in its own ad object. A null
     * interstitial is ignored without a callback.
     */
    protected void cacheAd(@NonNull Context context,
                         TelsaVioPushAdInterstitial interstitial,
                         IAdLoadListener loadListener) {
        if (interstitial == null) {
            return;
        }

        // The same interstitial instance is passed on each successful load, since the helper
        // creates it only once.
        TelsaVioAdObject customIAdObject = new TelsaVioAdObject();
        customIAdObject.setAdObject(interstitial,
                getAdUnitId(),
                getAdPlatformType(),
                getAdPlatformWeight());
        customIAdObject.setAdShowType(getAdShowType());
        customIAdObject.setShowDelayTime(getShowDelayTime());
        customIAdObject.setPlatformId(getAdPlatformId());

        if (loadListener != null) {
            loadListener.onLoadSuccess(context,
                    customIAdObject,
                    getAdPlatformType(),
                    getAdPlatformWeight());
        }
    }

    /**
     * requestHelper
     */
    private class TelsaVioPlatformRequestHelper {

        private void initInterstitialAdRequest(@NonNull Context context,
                                               int platformId,
                                               String adUnitId,
                                               @NonNull IAdLoadListener loadListener) {
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            // Created once and reused, so each load replaces the bean list and platform id the
            // previous load left in it.
            if (mInterstitial == null) {
                mInterstitial = new TelsaVioPushAdInterstitial();
            }

            // Each load installs a new listener in place of the previous one, so only the latest
            // caller's loadListener is notified.
            mInterstitial.setLoadAdListener(new TelsaVioLoadListener() {
                @Override
                public void onLoad() {
                    Log.d("splash==", "getAdPlatformId=="+getAdPlatformId()+";;"+"onLoad==cacheAd");
                    // Runs synchronously inside the loadAd call below, because
                    // TelsaVioPushAdInterstitial reports from within loadAd.
                    cacheAd(context, mInterstitial, loadListener);
                }

                @Override
                public void onLoadFailed() {
                    // Failures stop here, and loadListener.onLoadFailed is not called.
                    return;
                }
            });

            mInterstitial.loadAd(context, platformId);
        }

    }

}
