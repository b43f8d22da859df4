/*
 * Manages the common-scene interstitials as a lazily created singleton and adds a wait-and-show
 * path on top of DiscourageManager. showAnyAd shows a cached normal ad at once. Otherwise it
 * starts a load and an AdTimer that calls back into this object every 500 ms, showing the first
 * normal ad that becomes available; when the wait ends it falls back to a bottom-type ad.
 * updateAdState resets the pending timer.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.admob.interstitial.ExtraAdmobInterstitialPlatform;
import com.telsavio.telsavio.ad.platform.admob.nativead.ExtraAdmobNativePlatform;
import com.telsavio.telsavio.ad.platform.adx.interstitial.ExtraAdxInterstitialPlatform;
import com.telsavio.telsavio.ad.platform.telsavio.ExtraTelsaVioPlatform;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.helper.AdTimer;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.listener.IAdShowListener;

/*
 *
 * 普通插屏管理类
 */
public class CommonDiscourageManager extends DiscourageManager implements AdTimer.OnTimerUpdateListener {


    private static CommonDiscourageManager mInstance;

    /**
     * Synchronized so two threads cannot create two instances; the public constructors still allow
     * separate instances outside this accessor.
     */
    public static synchronized CommonDiscourageManager getInstance() {
        if (mInstance == null) {
            mInstance = new CommonDiscourageManager() ;
        }
        return mInstance;
    }

    public CommonDiscourageManager() {
        this(AdLoadConfig.AD_SCENE_TYPE_COMMON) ;
    }

    private AdTimer mShowAdTimer ;

    /**
     * The scene type selects the cloud list, but platformCreator below only knows COMMON ids, so
     * another scene's entries yield no platforms unless their ids match those cases.
     */
    public CommonDiscourageManager(int sceneType) {
        super(sceneType) ;
    }

    @Override
    public AdBasePlatform platformCreator(AdCloudMeta adPlatform) {
        AdBasePlatform basePlatform = null ;
        // Any id not listed falls to default and returns null. A matched platform is filled from
        // the cloud entry by the inherited two-argument platformCreator.
        switch (adPlatform.getId()) {

            case AdLoadConfig.COMMON_ADMOB_I_ID:
                basePlatform = new ExtraAdmobInterstitialPlatform() ;
                break;
            case AdLoadConfig.COMMON_TELSAVIO_I_ID:
                basePlatform = new ExtraTelsaVioPlatform();
                break;
            case AdLoadConfig.COMMON_ADMOB_N_ID:
                basePlatform = new ExtraAdmobNativePlatform() ;
                break ;
            case AdLoadConfig.COMMON_ADX_I_ID:
                basePlatform = new ExtraAdxInterstitialPlatform() ;
                break ;

            default:break;
        }

        if (basePlatform == null) {
            return null ;
        }
        return platformCreator(basePlatform, adPlatform);
    }

    @Override
    public void loadAd(Context context) {

        super.loadAd(context);

    }


    public void showAnyAd(@NonNull Context context, IAdShowListener listener) {
        /*
         * 如果有可用的普通插屏广告
         */
        if (isNormalMediationAvailable(context)) {
            show(context, listener);
        } else {
            loadAd(context);

            // Each call's timer carries that call's context; the previous one's pending tick is
            // cancelled first.
            if (mShowAdTimer != null) {
                mShowAdTimer.resetTimer();
            }
            mShowAdTimer = new AdTimer(context) ;

            /**
             * 广告展示的最长等待时间及检查间隔
             */
            int delayTime = getShowAdDelayTime() ;
            // Polling interval passed to startTimer, while delayTime from the cloud config bounds
            // the whole wait.
            int countDelayTime = 500;

            mShowAdTimer.startTimer(delayTime, countDelayTime , this , listener);

        }
    }


    /**
     *
     * Description 更新广告状态，重置展示计时器
     */
    public void updateAdState() {

        if (mShowAdTimer != null) {
            mShowAdTimer.resetTimer();
        }
    }

    /**
     * Reads sAdConfigBean with no null guard, so showAnyAd expects the cloud config to be loaded
     * before it waits.
     */
    private int getShowAdDelayTime() {

        return TelsavioLibSdk.sAdConfigBean.getAdShowMinDelayTime() ;
    }


    @Override
    public void onTimeUpdate(Context context, int leftTime , IAdShowListener listener, AdTimer adTimer) {
        // Called on each tick. After a show the timer is marked as not running, so the same wait
        // does not show a second ad.
        if (isNormalMediationAvailable(context)) {
            show(context, listener) ;
            adTimer.setCanRunning(false);
        }
    }

    @Override
    public void onTimeEnd(Context context , IAdShowListener listener) {

        // Last chance for a normal ad; otherwise a BOTTOM-type cached ad is shown. If none is
        // cached, nothing is shown and the listener is not called.
        if (isNormalMediationAvailable(context)) {
            show(context, listener);
        } else {
            /**
             * 如果普通插屏不满足条件
             * 则展示底部广告
             */
            IAdObject customAdView = getCustomAdBean(context);
            if (customAdView != null) {
                customAdView.show(context, listener);
            }
        }
    }



}
