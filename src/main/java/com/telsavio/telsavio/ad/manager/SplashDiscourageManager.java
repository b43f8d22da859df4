/*
 * Loads and shows splash ads built only from SplashAdCloudMeta entries, through a lazily created
 * singleton with a private constructor. loadAd replaces the base load with its own gate: it fills
 * the platform list on first use and skips work while the cache is over its limit or when called
 * again within a second. It then starts each platform at once or after that platform's delay on
 * mHandler. show takes a cached bean, displays it when it is a TelsaVioSplashAdObject, and stores
 * the caller's listener for later reading through getIAdShowListener.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.telsavio.SplashTelsaVioPlatform;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashAdObject;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.cloud.bean.SplashAdCloudMeta;
import com.telsavio.telsavio.listener.IAdShowListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplashDiscourageManager extends DiscourageManager<IAdObject> {

    private static SplashDiscourageManager mInstance;

    /**
     * Set by each show call that finds a bean and kept until the next such call. It is not passed
     * to the ad when the ad is shown.
     */
    private IAdShowListener mIAdShowListener;

    public static SplashDiscourageManager getInstance() {
        if (mInstance==null) {
            mInstance = new SplashDiscourageManager();
        }
        return mInstance;
    }

    private SplashDiscourageManager() {
        super(AdLoadConfig.AD_SCENE_TYPE_SPLASH);
    }

    @Override
    public void loadAd(final Context context) {
        // The list is rebuilt whenever it is empty, so a config that yields no platforms makes
        // every call run initPlatformList again.
        if (mAdPlatformList==null||mAdPlatformList.size()==0) {
            initPlatformList();
        }
        if (mAdPlatformList==null) {
            return;
        }
        //缓存池超过2个时不再加入新的加载任务
        if (mCacheAdList!=null&&mCacheAdList.size()>AdLoadConfig.AD_MAX_CACHE_COUNT) {
            return;
        }

        //1秒内只允许调本方法一次
        if (System.currentTimeMillis()-mLastLoadTime<AdLoadConfig.MS_OF_SECOND) {
            return;
        }
        // The time is recorded before any platform starts, so a second call within the window
        // returns even while these loads are still running.
        mLastLoadTime = System.currentTimeMillis();

        // Iterates a copy, so changes to the list during the loop do not affect it. A negative
        // delay matches neither branch, so that platform is never loaded.
        for (final AdBasePlatform adBasePlatform:new CopyOnWriteArrayList<>(mAdPlatformList)) {
            if (adBasePlatform.getLoadAdDelayTime()==0) {
                adBasePlatform.loadAd(context,this);
            } else if (adBasePlatform.getLoadAdDelayTime()>0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟期间缓存池已满则不再加载
                        if (mCacheAdList!=null&&mCacheAdList.size()>AdLoadConfig.AD_MAX_CACHE_COUNT) {
                            return;
                        }
                        adBasePlatform.loadAd(context,SplashDiscourageManager.this);
                    }
                }, adBasePlatform.getLoadAdDelayTime());
            }
        }
    }

    @Override
    public AdBasePlatform platformCreator(AdCloudMeta adCloudMeta) {
        SplashTelsaVioPlatform adPlatform;
        if (adCloudMeta instanceof SplashAdCloudMeta) {
            SplashAdCloudMeta splashAdCloudMeta = (SplashAdCloudMeta) adCloudMeta;
            // Any SplashAdCloudMeta id gets a SplashTelsaVioPlatform. Besides the common settings,
            // it also carries the skip and countdown times.
            adPlatform = new SplashTelsaVioPlatform();
            adPlatform.setAdUnitId(splashAdCloudMeta.getUnit());
            adPlatform.setAdPlatformType(splashAdCloudMeta.getName());
            adPlatform.setAdPlatformId(splashAdCloudMeta.getId());
            adPlatform.setAdPlatformWeight(splashAdCloudMeta.getWeight());
            adPlatform.setLoadAdDelayTime(splashAdCloudMeta.getLoadDelaySec());
            adPlatform.setShowDelayTime(splashAdCloudMeta.getShowDelayMinute());
            adPlatform.setSkipTime(splashAdCloudMeta.getSkipTime());
            adPlatform.setCountDownTime(splashAdCloudMeta.getCountDownTime());
            adPlatform.setAdShowType(splashAdCloudMeta.getAdShowType());
            return adPlatform;
        } else {
            return null;
        }
    }

    public void show(IAdShowListener adShowListener, Context context) {
        IAdObject iAdObject = getAdBean(context);
        if (iAdObject == null) {
            return;
        }

        // Only TelsaVioSplashAdObject beans are displayed. A bean of any other type is still fetched
        // but not shown.
        if (iAdObject instanceof TelsaVioSplashAdObject) {
            ((TelsaVioSplashAdObject) iAdObject).showWithActivity(context);
        }
        // Stored only after a bean was found, even a bean of another type that was not shown. A
        // call that finds no bean keeps the previous listener.
        mIAdShowListener = adShowListener;
    }

    public IAdShowListener getIAdShowListener() {
        return mIAdShowListener;
    }

    @Override
    public void onLoadSuccess(Context context, IAdObject iAdObject, String adPlatformType, int adPlatformWeight) {
        super.onLoadSuccess(context, iAdObject, adPlatformType, adPlatformWeight);
    }

}
