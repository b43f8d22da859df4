/*
 * Base class for the per-scene ad managers. It builds the platform list for one scene type from
 * the cloud config, keeps the cache of loaded ads and the listeners told about load results, and
 * gates new loads. The constructor calls initPlatformList, which asks the subclass's
 * platformCreator to turn each cloud entry into a platform. In DiscourageManager, loadAd starts
 * those platforms' loads and onLoadSuccess fills mCacheAdList. show then pulls one ad through the
 * subclass's getAdBean, and load results reach listeners through the notify methods.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.cloud.bean.AdCloudConfigBean;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.listener.IAdLoadListener;
import com.telsavio.telsavio.listener.IAdShowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AdBaseManager<T extends IAdObject> {

    /**
     * Loaded ads waiting to be shown; null until the first load success, and locked on itself by
     * subclasses while they take ads out.
     */
    public List<IAdObject> mCacheAdList ;

    /**
     * Platforms for this scene, built from the cloud list and rebuilt only while empty.
     */
    List<AdBasePlatform> mAdPlatformList;

    /**
     * Time of the last load round in ms; it starts at 0, so the first loadAdAvailable check passes
     * the throttle.
     */
    long mLastLoadTime;

    public List<IAdLoadListener> mAdLoadListeners;


    private int mAdSceneType ;

    /**
     * initPlatformList runs here, before any subclass constructor body, so a subclass's
     * platformCreator must not rely on fields the subclass sets in its own constructor.
     */
    AdBaseManager(int type) {
        mAdSceneType = type;
        initPlatformList();
    }

    /**
     * Returns null when cloud config is not loaded yet or the scene has no case. SPLASH reads the
     * splash cloud list and AD_SCENE_TYPE_ENCOURAGE the encourage one.
     */
    private List<? extends AdCloudMeta> getCloudListByType (int type) {


        // Read from the SDK's static holder on each call, so a config that arrives later is picked
        // up on the next initPlatformList.
        AdCloudConfigBean adCloudConfigBean = TelsavioLibSdk.sAdConfigBean ;

        if (adCloudConfigBean == null) {
            return null ;
        }

        switch (type) {
            case AdLoadConfig.AD_SCENE_TYPE_COMMON:
                return adCloudConfigBean.getCreditCloud() ;
            case AdLoadConfig.AD_SCENE_TYPE_EXTRA:
                return adCloudConfigBean.getCallCloud() ;
            case AdLoadConfig.AD_SCENE_TYPE_VIDEO:
                return adCloudConfigBean.getCatRewardCloud() ;
            case AdLoadConfig.AD_SCENE_TYPE_NATIVE:
                return adCloudConfigBean.getNativeCloud();
            case AdLoadConfig.AD_SCENE_TYPE_SPLASH:
                return adCloudConfigBean.getSplashAdCloud();
            case AdLoadConfig.AD_SCENE_TYPE_ENCOURAGE:
                return adCloudConfigBean.getEncourageCloud();
            case AdLoadConfig.AD_SCENE_TYPE_FULL_NATIVE:
                return adCloudConfigBean.getFullNativeADCloud();
            case AdLoadConfig.AD_SCENE_TYPE_SHORT:
                return adCloudConfigBean.getShortAdCloud();
            case AdLoadConfig.AD_SCENE_TYPE_GAME:
                return adCloudConfigBean.getGameAdCloud();
            case AdLoadConfig.AD_SCENE_TYPE_SPIN:
                return adCloudConfigBean.getSpinAdCloud();
            case AdLoadConfig.AD_SCENE_TYPE_REWARD_SPIN:
                return adCloudConfigBean.getSpinRewardCloud();
            case AdLoadConfig.AD_SCENE_TYPE_REWARD_GAME:
                return adCloudConfigBean.getGameRewardCloud();

            default:break;
        }


        return null ;
    }

    /**
     *
     * description: ADC Sdk load all the platform which in ADC Tools
     *
     * 必须实现 ， 否则无法进行接下来的步骤
     */
    public abstract AdBasePlatform platformCreator(AdCloudMeta adPlatform);


    /**
     * Does nothing once the list has entries. When the config is missing or the scene list is
     * empty, the list is left empty rather than null, and loadAdAvailable calls this again on the
     * next load attempt. Entries whose id platformCreator does not know come back null and are
     * skipped, and an entry equal to one already added is not added again.
     */
    public void initPlatformList() {

        if (mAdPlatformList == null || mAdPlatformList.size() == 0) {
            mAdPlatformList = new ArrayList<>() ;

            List<? extends AdCloudMeta> cloudList = getCloudListByType(mAdSceneType) ;

            if (cloudList == null || cloudList.size() == 0) {
                return;
            }

            for (AdCloudMeta adPlatform : cloudList) {

                AdBasePlatform adBasePlatform = platformCreator(adPlatform) ;

                if (adBasePlatform != null) {

                    if (!mAdPlatformList.contains(adBasePlatform)) {
                        mAdPlatformList.add(adBasePlatform);
                    }
                }

            }
        }
    }




    /**
     * A missing or empty cache starts a load and still answers false for this call; otherwise the
     * answer is true if any cached ad of any show type reports itself available.
     */
    public boolean isAdAvailable(@NonNull Context context) {

        if (mCacheAdList == null || mCacheAdList.size() == 0) {
            loadAd(context);
            return false;
        }

        for (IAdObject adObject : mCacheAdList) {
            if (adObject.isAdAvailable(context)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Checks run in order: SDK switch, platform list (retried from the cloud config when empty),
     * the 500 ms throttle on mLastLoadTime, then cache size against
     * TelsavioLibSdk.sAdCacheMaxSize. Example: with a maximum of 2 and two cached ads, the round
     * is refused. An empty platform list still passes, and the caller's loop then loads nothing.
     */
    public boolean loadAdAvailable() {


        if (!TelsavioLibSdk.isAdAvailable()) {
            return false;
        }


        if (mAdPlatformList == null || mAdPlatformList.size() == 0) {
            initPlatformList();
        }

        if (mAdPlatformList == null) {
            return false;
        }

        if (System.currentTimeMillis() - mLastLoadTime < AdLoadConfig.AD_LOAD_DURATION_TIME) {
            return false;
        }

        if (mCacheAdList == null) {
            return true;
        }
        return mCacheAdList.size() < TelsavioLibSdk.sAdCacheMaxSize;
    }


    /**
     * 平台权重不低于首个缓存广告的优先级且缓存数超过上限时，无需再加载
     */
    public boolean needLoadWithAdCache(int weight) {
        if (mCacheAdList == null || mCacheAdList.size() == 0) {
            return true;
        }

        // Loading is skipped only when both conditions hold: the weight is at least the first
        // cached ad's priority, and the cache holds more than getAdMaxCacheCount() ads. Example:
        // with a limit of 2, three cached ads and a head priority of 5, weight 5 is skipped and
        // weight 4 still loads. This expects sAdConfigBean to be set whenever the cache has
        // entries.
        return !(weight >= mCacheAdList.get(0).getPriority()
                && mCacheAdList.size() > TelsavioLibSdk.sAdConfigBean.getAdMaxCacheCount());
    }


    /*
     *
     *description: 通知所有监听界面收到广告加载成功
     *
     */
    void notifyLoadSuccessListeners(final Context context, final IAdObject iAdObject, final String adPlatformType, final int adPlatformWeight) {
        if (mAdLoadListeners == null) {
            return;
        }


        // Listeners are copied into a snapshot first, so a listener that registers or removes one
        // during its callback does not disturb this loop.
        final List<IAdLoadListener> loadListeners = new CopyOnWriteArrayList<>(mAdLoadListeners) ;
        for (final IAdLoadListener listener : loadListeners) {
            listener.onLoadSuccess(context, iAdObject, adPlatformType, adPlatformWeight);
        }
    }

    /*
     * 通知所有IAdLoadListener失败
     */
    void notifyLoadFailedListeners() {
        if (mAdLoadListeners == null) {
            return;
        }

        final List<IAdLoadListener> loadListeners = new CopyOnWriteArrayList<>(mAdLoadListeners) ;
        for (final IAdLoadListener listener : loadListeners) {
            listener.onLoadFailed();
        }
    }



    /**
     * Creates the list lazily as a synchronized list; the same listener may be added twice and is
     * then notified twice.
     */
    public void registerLoadListener(IAdLoadListener loadListener) {
        if (mAdLoadListeners == null) {
            mAdLoadListeners = Collections.synchronizedList(new ArrayList<IAdLoadListener>()) ;
        }


        synchronized (mAdLoadListeners) {
            mAdLoadListeners.add(loadListener) ;
        }
    }

    /**
     * Removes one occurrence, so a listener that was registered twice needs two calls.
     */
    public void removeLoadListener(IAdLoadListener loadListener) {
        if (mAdLoadListeners == null) {
            return ;
        }

        synchronized (mAdLoadListeners) {
            if ( mAdLoadListeners.contains(loadListener)) {
                mAdLoadListeners.remove(loadListener) ;
            }
        }

    }

    public abstract T getAdBean(@NonNull Context context);

    /**
     * 缓存使用后移除缓存广告
     * @param adObject 已使用的广告
     */
    public void removeUseCacheData(IAdObject adObject) {

        if (mCacheAdList == null) {
            return;
        }
        // Removes by equality under the list's lock; an object that is not in the cache leaves it
        // unchanged. When called from getAdBean, the same thread already holds this lock, which
        // Java monitors allow.
        synchronized (mCacheAdList) {
            if (mCacheAdList.size() > 0) {
                mCacheAdList.remove(adObject);
            }
        }
    }

    public abstract void loadAd(@NonNull Context context);


    /**
     * Does nothing, and never calls the listener, when the SDK switch is off or getAdBean finds no
     * ad.
     */
    public void show(@NonNull Context context, IAdShowListener listener) {

        if (!TelsavioLibSdk.isAdAvailable()) {
            return;
        }

        IAdObject adObject = getAdBean(context);
        if (adObject != null) {
            adObject.show(context, listener);
        }
    }

}
