/*
 * Manages rewarded video ads on AdBaseManager and acts as the load listener for every platform it
 * starts. platformCreator turns AdMob and IronSource cloud entries into platforms. loadAd starts
 * each platform that passes the cache check, either at once or after its delay on the handler, and
 * announces each start to video load listeners. onLoadSuccess drops dead beans from mCacheAdList
 * before adding the new one, while getAdBean picks a ready normal bean and starts a reload when
 * none fits. show wraps video listeners so the stream volume is changed during the ad, restored on
 * dismiss, and the next ad is loaded.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.alrerex.ad.AdLibConfig;
import com.alrerex.ad.ironsource.IronVideoPlatform;
import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.list.CustomAdCacheList;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.admob.video.AdmobVideoPlatform;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.helper.VolumeSettingHelper;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.listener.IAdLoadListener;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.listener.IAdVideoLoadListener;
import com.telsavio.telsavio.listener.IAdVideoShowListener;
import com.telsavio.telsavio.util.Daemon;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoEncourageManager<T extends IAdObject> extends AdBaseManager<IAdObject> implements IAdLoadListener {

    private static VideoEncourageManager mInstance;
    private Handler mHandler= Daemon.getMainHandler();

    public VideoEncourageManager() {
        this(AdLoadConfig.AD_SCENE_TYPE_VIDEO);
    }

    /**
     * Takes a scene type, so another scene can reuse this load and show logic. The no-argument
     * form uses the video scene.
     */
    public VideoEncourageManager(int adType) {
        super(adType);
    }

    public static synchronized VideoEncourageManager getInstance() {
        if (mInstance==null) {
            mInstance = new VideoEncourageManager<>();
        }
        return mInstance;
    }

    @Override
    public AdBasePlatform platformCreator(AdCloudMeta adCloudMeta) {
        AdBasePlatform adPlatform;
        switch (adCloudMeta.getId()) {
            case AdLoadConfig.VIDEO_ADMOB_ID:
                adPlatform = new AdmobVideoPlatform();
                break;
            case AdLibConfig.VIDEO_IRON_ID:
                adPlatform = new IronVideoPlatform();
                break;
            default:
                adPlatform = null;
                break;
        }
        if (adPlatform==null) {
            return null;
        }

        // The platform is filled here straight from the cloud entry: unit, name, id, weight, load
        // delay, show delay and show type.
        adPlatform.setAdUnitId(adCloudMeta.getUnit());
        adPlatform.setAdPlatformType(adCloudMeta.getName());
        adPlatform.setAdPlatformId(adCloudMeta.getId());
        adPlatform.setAdPlatformWeight(adCloudMeta.getWeight());
        adPlatform.setLoadAdDelayTime(adCloudMeta.getLoadDelaySec());
        adPlatform.setShowDelayTime(adCloudMeta.getShowDelayMinute());
        adPlatform.setAdShowType(adCloudMeta.getAdShowType());
        return adPlatform;
    }

    @Override
    public void loadAd(final Context context) {
        // When loadAdAvailable refuses, nothing loads and mLastLoadTime is left unchanged.
        if (!loadAdAvailable()) {
            return;
        }

        //记录本次加载时间
        mLastLoadTime = System.currentTimeMillis();

        for (final AdBasePlatform adBasePlatform:new CopyOnWriteArrayList<>(mAdPlatformList)) {

            // Platforms for which needLoadWithAdCache is false are skipped and get no start
            // notice.
            if (!needLoadWithAdCache(adBasePlatform.getAdPlatformWeight())) {
                continue;
            }

            // Sent once for each platform that passes the check, before its load begins. A call
            // with three such platforms therefore sends three onStartLoad notices. A platform with
            // a negative delay still sends a notice but then starts no load.
            notifyStartLoadListeners();

            if (adBasePlatform.getLoadAdDelayTime()==0) {
                adBasePlatform.loadAd(context,this);
            } else if (adBasePlatform.getLoadAdDelayTime()>0) {
                // The weight check is repeated when the delay ends, because the cache may have
                // changed in the meantime.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //因为各种原因 我们不想再加载目标广告
                        if (!needLoadWithAdCache(adBasePlatform.getAdPlatformWeight())) {
                            return;
                        }
                        adBasePlatform.loadAd(context,VideoEncourageManager.this);
                    }
                }, adBasePlatform.getLoadAdDelayTime());
            }
        }
    }

    @Override
    public void show(@NonNull final Context context, IAdShowListener videoListener) {
        // While ads are disabled in the SDK, nothing is shown and no listener method is called.
        if (!TelsavioLibSdk.isAdAvailable()) {
            return;
        }
        if (videoListener instanceof IAdVideoShowListener) {

            // The wrapper forwards every callback to the caller's listener and adds volume
            // handling plus an automatic reload on dismiss.
            IAdVideoShowListener iadVideoShowListener = new IAdVideoShowListener() {
                // Lowered once per show, on whichever of onShow / onStartPlay comes first, so the
                // volume from before the ad is the one given back.
                private boolean mVolumeLowered;

                private void lowerVolumeOnce() {
                    if (!mVolumeLowered) {
                        mVolumeLowered = true;
                        VolumeSettingHelper.setStreamVolume(context);
                    }
                }

                @Override
                public void onStartPlay(String adPlatformType, String adUnitId) {
                    lowerVolumeOnce();
                    ((IAdVideoShowListener) videoListener).onStartPlay(adPlatformType,adUnitId);
                }

                @Override
                public void onReward() {
                    ((IAdVideoShowListener) videoListener).onReward();
                }

                @Override
                public void onShow(String adPlatformType, String adUnitId) {
                    lowerVolumeOnce();
                    videoListener.onShow(adPlatformType, adUnitId);
                }

                @Override
                public void onDismiss(String adPlatformType) {
                    // Restores the volume before telling the caller, then calls loadAd so the
                    // spent ad is replaced for the next show.
                    VolumeSettingHelper.resetStreamVolume(context);
                    videoListener.onDismiss(adPlatformType);
                    //广告消耗完毕 自动load下一个广告
                    loadAd(context);
                }

                @Override
                public void onClick(String adPlatformType, String adUnitId, int type) {
                    videoListener.onClick(adPlatformType, adUnitId, type);
                }
            };

            // A null bean leaves the caller with no callbacks. getAdBean has already started a
            // reload if the cache held no ready bean.
            IAdObject adObject = getAdBean(context);
            if (adObject!=null) {
                adObject.show(context,iadVideoShowListener);
            }

        } else {
            // A plain listener gets the bean's callbacks directly, with no volume change and no
            // reload on dismiss.
            IAdObject adObject = getAdBean(context);
            if (adObject!=null) {
                adObject.show(context,videoListener);
            }
        }
    }

    @Override
    public IAdObject getAdBean(@NonNull Context context) {
        if (!TelsavioLibSdk.isAdAvailable()) {
            return null;
        }

        // An empty or not yet created cache returns null at once, so the first call after start-up
        // only starts loading.
        if (mCacheAdList==null||mCacheAdList.size()==0) {//缓存为空时触发加载
            loadAd(context);
            return null;
        }

        IAdObject adObject = null;
        for (IAdObject iAdObject:mCacheAdList) {
            // Returns the first bean in cache order that has show type AD_SHOW_TYPE_NORMAL and is still
            // available; null if none matches, after dropping the spent beans and starting a load.
            if (iAdObject.getAdShowType()==AdLoadConfig.AD_SHOW_TYPE_NORMAL&&iAdObject.isAdAvailable(context)) {
                adObject = iAdObject;
                break;
            }
        }
        // Spent beans are pruned and a new load is started only when no bean matched. A match
        // leaves the cache untouched.
        if (adObject==null) {
            clearUnUseData(context);
            loadAd(context);
        }
        return adObject;
    }

    @Override
    public void onLoadSuccess(Context context, IAdObject iAdObject, String adPlatformType, int adPlatformWeight) {
        // The list is created on the first success and wrapped by Collections.synchronizedList,
        // which is why clearUnUseData locks on it while iterating.
        if (mCacheAdList==null) {
            mCacheAdList = Collections.synchronizedList(new CustomAdCacheList());
        }
        // Pruning happens before the add, so stale beans are removed before the new one joins.
        // Listeners are told only after the bean is cached.
        this.clearUnUseData(context);
        this.mCacheAdList.add(iAdObject);
        notifyLoadSuccessListeners(context, iAdObject, adPlatformType, adPlatformWeight);
    }

    @Override
    public void onLoadFailed() {
        notifyLoadFailedListeners();
    }

    private void clearUnUseData(final Context context) {
       // Iterating a synchronizedList needs a manual lock on the list itself, and removal goes
       // through the iterator so the loop does not throw ConcurrentModificationException. Callers
       // must make sure mCacheAdList is not null.
       synchronized (mCacheAdList) {
           Iterator<IAdObject> iterator = mCacheAdList.iterator();
           while (iterator.hasNext()) {
               if (!iterator.next().isAdAvailable(context)) {
                   iterator.remove();
               }
           }
       }
    }

    void notifyStartLoadListeners() {
        if (mAdLoadListeners == null) {
            return;
        }
        // Iterates a copy of the listener list. Only IAdVideoLoadListener instances receive
        // onStartLoad, and all other listeners are skipped.
        for (IAdLoadListener iAdLoadListener : new CopyOnWriteArrayList<>(mAdLoadListeners)) {
            if (iAdLoadListener instanceof IAdVideoLoadListener) {
                ((IAdVideoLoadListener) iAdLoadListener).onStartLoad();
            }
        }
    }
}
