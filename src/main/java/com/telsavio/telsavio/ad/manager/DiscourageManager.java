/*
 * Implements the interstitial load-and-show flow shared by the scene managers. loadAd walks the
 * platform list and starts each platform's load, either at once or after its delay on the main
 * thread, passing this object as the load listener. onLoadSuccess then adds each loaded ad to
 * mCacheAdList and forwards the result to registered listeners. getAdBean and getCustomAdBean take
 * one normal or bottom ad out of the cache and start a refill, and show wraps the caller's show
 * listener to adjust stream volume and record the show time.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.list.CustomAdCacheList;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.helper.VolumeSettingHelper;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.listener.IAdLoadListener;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.util.Daemon;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 *
 * 插屏管理类
 */
public abstract class DiscourageManager<T extends IAdObject> extends AdBaseManager<T> implements IAdLoadListener {

    /**
     * Main-thread handler for delayed platform loads; it is set after super(type), and
     * initPlatformList does not use it.
     */
    Handler mHandler ;
    public DiscourageManager(int type) {
        super(type) ;
        mHandler = Daemon.getMainHandler();
    }

    @Override
    public void loadAd(final Context context) {
        if (!loadAdAvailable()) {
            return;
        }

        // Stamped before any platform is started, so a second call within AD_LOAD_DURATION_TIME is
        // refused even if this round loads nothing.
        mLastLoadTime = System.currentTimeMillis();
        // Iterates a copy, so changes to the platform list during the round do not affect it.
        for (final AdBasePlatform adBasePlatform : new CopyOnWriteArrayList<>(mAdPlatformList)) {

            //缓存中有同级/更高优先级的广告
            if (!needLoadWithAdCache(adBasePlatform.getAdPlatformWeight())) {
                continue;
            }
            //无延迟则立即请求广告
            if (adBasePlatform.getLoadAdDelayTime() == 0) {
                adBasePlatform.loadAd(context, this);
                continue;
            }

            // A negative delay matches neither branch, and the platform is not loaded this round.
            // The delay goes to postDelayed, which takes milliseconds.
            if (adBasePlatform.getLoadAdDelayTime() > 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Rechecked when the delayed load fires, because ads loaded in the
                        // meantime may already fill the cache.
                        if (!needLoadWithAdCache(adBasePlatform.getAdPlatformWeight())) {
                            return;
                        }

                        adBasePlatform.loadAd(context, DiscourageManager.this);
                    }
                }, adBasePlatform.getLoadAdDelayTime());

            }
        }
    }


    /**
     *
     * 缓存中是否有 AD_SHOW_TYPE_NORMAL
     */
    public boolean isNormalMediationAvailable(Context context) {

        if ((mCacheAdList == null || mCacheAdList.size() == 0)) {
            return false;
        }

        // Only NORMAL-type ads count; unavailable ones stay in the cache here, unlike in
        // getAdBean.
        for (IAdObject adObject : mCacheAdList) {
            if (adObject.getAdShowType() == AdLoadConfig.AD_SHOW_TYPE_NORMAL) {
                if (adObject.isAdAvailable(context)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Takes the first available NORMAL ad out of the cache and drops each unavailable NORMAL ad
     * met before it; BOTTOM ads are left alone. Example: cache [BOTTOM a, NORMAL b unavailable,
     * NORMAL c] returns c and leaves [a]. A refill load is started whether or not an ad was found,
     * subject to loadAdAvailable.
     */
    @Override
    public T getAdBean(Context context) {

        if (!TelsavioLibSdk.isAdAvailable()) {
            return null;
        }

        if (mCacheAdList == null || mCacheAdList.size() == 0) {
            loadAd(context);
            return null;
        }

        T adObject = null ;

        synchronized (mCacheAdList) {

            Iterator<IAdObject> iterator = mCacheAdList.iterator() ;

            while ((iterator.hasNext())) {
                IAdObject cachedAdObject = iterator.next() ;
                if (cachedAdObject.getAdShowType() != AdLoadConfig.AD_SHOW_TYPE_NORMAL) {
                    continue;
                }

                if (cachedAdObject.isAdAvailable(context)) {
                    // Unchecked cast: the cached object is taken to be of the manager's type T.
                    adObject = (T) cachedAdObject ;
                    // The list changes through removeUseCacheData rather than through the
                    // iterator, and break follows at once, so the iterator is not advanced after
                    // the change.
                    removeUseCacheData(cachedAdObject) ;
                    break;
                } else {
                    iterator.remove();
                }
            }

            loadAd(context);

            return adObject ;

        }

    }

    /**
     * Unlike AdBaseManager.show, this has no SDK check of its own, but getAdBean returns null when
     * the SDK switch is off, so nothing is shown.
     */
    @Override
    public void show(final Context context, final IAdShowListener listener) {
        IAdObject adObject = getAdBean(context);
        if (adObject != null) {
            adObject.show(context, new IAdShowListener() {
                @Override
                public void onShow(String adUnitId, String adPlatform) {
                    VolumeSettingHelper.setStreamVolume(context);
                    if (listener != null) {
                        listener.onShow(adUnitId, adPlatform);
                    }
                    // Records the show time per ad unit under the SP ad key space; the caller's
                    // listener runs before this write.
                    TelsavioCacheStorage.put(TelsavioCacheConstants.optCacheKey(TelsavioCacheConstants.KEY_SPACE_SP_AD, adUnitId),
                            System.currentTimeMillis());
                }

                @Override
                public void onDismiss(String adUnitId) {
                    if (listener != null) {
                        listener.onDismiss(adUnitId);
                    }
                    // Volume is restored after the caller's onDismiss runs, pairing with
                    // setStreamVolume in onShow.
                    VolumeSettingHelper.resetStreamVolume(context);
                }

                @Override
                public void onClick(String adUnitId, String adPlatform, int type) {
                    if (listener != null) {
                        listener.onClick(adUnitId, adPlatform, type);
                    }
                }
            });
        }
    }

    /**
     * 从缓存中获取需要的自定义广告
     *
     */
     T getCustomAdBean(@NonNull Context context) {

        // Unlike getAdBean, there is no SDK check here, and unavailable BOTTOM ads are not
        // removed.
        if ((mCacheAdList == null || mCacheAdList.size() == 0)) {
            loadAd(context);
            return null;
        }

        IAdObject customAdObject = null ;
        synchronized (mCacheAdList) {

            for (IAdObject adNetBean : mCacheAdList) {
                if (adNetBean.getAdShowType() == AdLoadConfig.AD_SHOW_TYPE_BOTTOM) {
                    if (adNetBean.isAdAvailable(context)) {
                        customAdObject = adNetBean ;
                        removeUseCacheData(adNetBean);
                        break;
                    }
                }
            }

            /*
             * 获取后自动加载一次
             */
            loadAd(context) ;

            return (T) customAdObject ;

        }

    }


    /**
     * Copies each field of the cloud entry onto the new platform and returns the same object; if
     * either argument is null the result is null, which initPlatformList skips.
     */
    public AdBasePlatform platformCreator(AdBasePlatform adBasePlatform, AdCloudMeta adPlatformBean) {

        if (adBasePlatform == null || adPlatformBean == null) {
            return null;
        }

        adBasePlatform.setAdUnitId(adPlatformBean.getUnit());
        adBasePlatform.setAdPlatformId(adPlatformBean.getId());
        adBasePlatform.setAdPlatformWeight(adPlatformBean.getWeight());
        adBasePlatform.setAdPlatformType(adPlatformBean.getName());
        adBasePlatform.setLoadAdDelayTime(adPlatformBean.getLoadDelaySec());
        adBasePlatform.setShowDelayTime(adPlatformBean.getShowDelayMinute());
        adBasePlatform.setAdShowType(adPlatformBean.getAdShowType());
        return adBasePlatform ;
    }

    @Override
    public void onLoadSuccess(Context context, IAdObject adObject, String adPlatformType, int adPlatformWeight) {

        // Created on the first success as a synchronized wrapper around a CustomAdCacheList.
        if (mCacheAdList == null) {
            mCacheAdList = Collections.synchronizedList(new CustomAdCacheList());
        }

        // A duplicate ad is not cached twice, but listeners are still notified of it.
        if (!mCacheAdList.contains(adObject)) {
            mCacheAdList.add(adObject);
        }
        notifyLoadSuccessListeners(context, adObject, adPlatformType, adPlatformWeight);
    }

    @Override
    public void onLoadFailed() {

        // Each platform failure is forwarded as it comes, so listeners may get several failures in
        // one round.
        notifyLoadFailedListeners();
    }



}
