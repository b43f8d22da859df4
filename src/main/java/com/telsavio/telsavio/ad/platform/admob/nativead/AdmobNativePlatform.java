/*
 * Loads an Admob unified native ad and reports it to an IAdLoadListener. doLoad hands the unit ID
 * and an AdChoices placement to the helper, which builds an AdLoader with video and image options
 * and registers itself as the native-ad callback. When an ad arrives, cacheAd wraps it in a
 * FullNativeAdmobAdObject with the current platform settings and calls onLoadSuccess. Subclasses
 * supply the default type and unit ID, and may override doLoad and cacheAd.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telsavio.telsavio.ad.bean.FullNativeAdmobAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.listener.IAdLoadListener;

/**
 * 以 Admob 为例实现
 *
 */
public abstract class AdmobNativePlatform extends AdBasePlatform {

    /**
     * One helper per platform instance; it keeps the context and listener of the latest request in
     * its fields.
     */
    protected AdmobPlatformRequestHelper mAdmobPlatformRequestHelper = new AdmobPlatformRequestHelper();

    @Override
    public void doLoad(Context context, IAdLoadListener iAdLoadListener) {
        // Requests with AdChoices placement value 0; FullNativeAdmobPlatform passes a different
        // value.
        mAdmobPlatformRequestHelper.startRequest(context, getAdUnitId(), iAdLoadListener, 0);
    }

    /**
     * 封装广告对象并通知加载成功
     *
     * @param context
     * @param unifiedNativeAd
     * @param iAdLoadListener
     */
    protected void cacheAd(Context context, UnifiedNativeAd unifiedNativeAd, IAdLoadListener iAdLoadListener) {
        if (unifiedNativeAd == null) {
            return;
        }

        FullNativeAdmobAdObject adObject = new FullNativeAdmobAdObject();
        adObject.setAdObject(unifiedNativeAd, getAdUnitId(), getAdPlatformType(), getAdPlatformWeight());
        adObject.setAdShowType(getAdShowType());
        adObject.setShowDelayTime(getShowDelayTime());
        adObject.setPlatformId(getAdPlatformId());
        if (iAdLoadListener != null) {
            iAdLoadListener.onLoadSuccess(context, adObject, getAdPlatformType(), getAdPlatformWeight());
        }
    }


    protected class AdmobPlatformRequestHelper implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        // 广告加载成功回调通知
        private IAdLoadListener mIAdLoadListener;
        /**
         * Set by startRequest and read by onUnifiedNativeAdLoaded. A newer startRequest overwrites
         * this field and the listener, so an ad that arrives later is reported with the newest
         * pair.
         */
        private Context mContext;

        private AdmobPlatformRequestHelper() {}

        /**
         * 开始请求
         *
         * @param context
         * @param adUnitId
         * @param iAdLoadListener
         */
        protected void startRequest(@NonNull Context context, String adUnitId, @NonNull IAdLoadListener iAdLoadListener, int adChoicesPlacement) {
            try {
                mContext = context;
                // By this point mContext has already been updated, but an empty unit ID returns
                // before the listener is stored or any request is made.
                if (TextUtils.isEmpty(adUnitId)) {
                    return;
                }
                mIAdLoadListener = iAdLoadListener;
                AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

                // OnUnifiedNativeAdLoadedListener implementation.
                builder.forUnifiedNativeAd(this);
                // Video starts with sound only when the platform ID equals COMMON_ADMOB_N_ID or
                // EXTRA_ADMOB_N_ID. The check uses the configured platform ID, not the subclass,
                // so a CommonAdmobNativePlatform whose ID was set to neither constant still starts
                // muted.
                boolean muted = getAdPlatformId() != AdLoadConfig.COMMON_ADMOB_N_ID && getAdPlatformId() != AdLoadConfig.EXTRA_ADMOB_N_ID;
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(muted)
                        .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(adChoicesPlacement)
                        .setRequestMultipleImages(true)
                        .build();
                builder.withNativeAdOptions(adOptions);

                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                }).build();
                // The loaded ad is delivered to onUnifiedNativeAdLoaded on this helper, which was
                // registered through forUnifiedNativeAd above.
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        /**
         * Admob 广告加载成功回调
         *
         * @param unifiedNativeAd
         */
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            cacheAd(mContext, unifiedNativeAd, mIAdLoadListener);
        }
    }
}
