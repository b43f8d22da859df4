/*
 * Shows a short-video ad, interstitial or native, either at once or after a polling wait.
 * showAnyAd shows right away when a normal ad is ready. Otherwise it starts a load and an AdTimer
 * whose tick callback shows the ad as soon as one arrives, and whose end callback falls back to a
 * custom bean. The timer sits in a field shared by showAnyAd and updateAdState, so a new call or
 * an outside state change cancels the pending wait.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.admob.interstitial.ShortAdmobInterstitialPlatform;
import com.telsavio.telsavio.ad.platform.admob.nativead.ShortAdmobNativePlatform;
import com.telsavio.telsavio.ad.platform.adx.interstitial.ShortAdxInterstitialPlatform;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.helper.AdTimer;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.listener.IAdShowListener;

public class ShortVideoDiscourageManager extends DiscourageManager implements AdTimer.OnTimerUpdateListener {

    private static ShortVideoDiscourageManager mInstance;

    /**
     * Only the newest timer is kept. An earlier one is reset before it is replaced.
     */
    private AdTimer mShowAdTimer;

    public ShortVideoDiscourageManager() {
        super(AdLoadConfig.AD_SCENE_TYPE_SHORT);
    }

    public static synchronized ShortVideoDiscourageManager getInstance() {
        if (mInstance == null) {
            mInstance = new ShortVideoDiscourageManager();
        }
        return mInstance;
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
    }

    @Override
    public AdBasePlatform platformCreator(AdCloudMeta adCloudMeta) {
        AdBasePlatform adPlatform;
        switch (adCloudMeta.getId()) {
            case AdLoadConfig.SHORT_ADMOB_I_ID:
                adPlatform = new ShortAdmobInterstitialPlatform();
                break;
            case AdLoadConfig.SHORT_ADX_I_ID:
                adPlatform = new ShortAdxInterstitialPlatform();
                break;
            case AdLoadConfig.SHORT_ADMOB_N_ID:
                adPlatform = new ShortAdmobNativePlatform();
                break;
            default:
                adPlatform = null;
                break;
        }
        if (adPlatform == null) {
            return null;
        }

        return platformCreator(adPlatform, adCloudMeta);
    }

    public void showAnyAd(@NonNull Context context,IAdShowListener adShowListener) {

        // When no normal ad is ready, a load is started and the timer polls for it. Each call gets
        // an AdTimer with its own context, after the previous one's pending tick is cancelled.
        if (isNormalMediationAvailable(context)) {
            show(context,adShowListener);
        } else {//广告未加载成功 那么依然得加载广告
            loadAd(context);
            if (mShowAdTimer!=null) {
                mShowAdTimer.resetTimer();
            }
            mShowAdTimer = new AdTimer(context);
            // Runs for the delay from getShowAdDelayTime. This manager is passed as the callback
            // target, so onTimeUpdate and onTimeEnd receive the caller's listener and the context
            // given to the AdTimer.
            mShowAdTimer.startTimer(getShowAdDelayTime(),500,this,adShowListener);
        }
    }

    /**
     * Cancels a pending timer so no delayed show fires from it. A later showAnyAd call starts a
     * new timer.
     */
    public void updateAdState() {
        if (mShowAdTimer!=null) {
            mShowAdTimer.resetTimer();
        }
    }

    /**
     * Read from the global config bean, so TelsavioLibSdk.sAdConfigBean must be set before showAnyAd
     * runs.
     */
    private int getShowAdDelayTime() {
       return TelsavioLibSdk.sAdConfigBean.getAdShowMinDelayTime();
    }

    @Override
    public void onTimeUpdate(Context context, int millisUntilFinished, IAdShowListener iAdShowListener,AdTimer adTimer) {

        // Each tick checks again. The first tick that finds a normal ad shows it and marks the
        // timer passed in as no longer running.
        if (isNormalMediationAvailable(context)) {
            show(context,iAdShowListener);
            adTimer.setCanRunning(false);
        }
    }

    @Override
    public void onTimeEnd(Context context, IAdShowListener iAdShowListener) {

        // At the end a normal ad still wins. The custom fallback bean is shown only when there is
        // no normal ad, and if that bean is null too, nothing is shown and the listener hears
        // nothing.
        if (isNormalMediationAvailable(context)) {
            show(context,iAdShowListener);
        } else {//loadAd 加载了兜底的广告 这边就得show兜底广告
            IAdObject iAdObject = getCustomAdBean(context); //忽略兜底广告的加载到达时间 直接显示兜底广告

            if (iAdObject!=null) {
                iAdObject.show(context,iAdShowListener);
            }
        }
    }

}
