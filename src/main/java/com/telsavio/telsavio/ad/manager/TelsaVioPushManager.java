/*
 * Keeps one shared copy of the cloud push beans taken from TelsavioLibSdk.sAdConfigBean and
 * reloads it each time the SDK's config LiveData changes. Each reload also starts ad loads in the
 * splash, native and task managers. getShowData pairs the beans with one platform's config scenes
 * by ad id and copies that scene's limits onto them. Last show time, show count and click count
 * are stored in TelsavioCacheStorage under keys built from keyCreator, and isAvailableShow checks
 * those values.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.mvvm.manager.TelsaVioDataManager;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioConfigBean;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPlatformConfig;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.cloud.bean.AdCloudConfigBean;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TelsaVioPushManager {
    private static Context mContext;

    private static TelsaVioPushManager mTelsaVioPushManager = null;

    public static synchronized TelsaVioPushManager getInstance(@NonNull Context context) {
        // The context is replaced on every call, and the config observer passes whichever context
        // was stored last.
        mContext = context;
        if (mTelsaVioPushManager == null) {
            mTelsaVioPushManager = new TelsaVioPushManager();
        }
        return mTelsaVioPushManager;
    }

    private TelsaVioPushManager() {
        // The list exists before the observer, which fills it at once when a config is there.
        mCurrentPushBeans = new ArrayList<>();
        initLiveData();
    }

    private void initLiveData() {

        // observeForever is never removed, so the singleton reacts to every config change for the
        // life of the process. LiveData needs this call on the main thread, so the first
        // getInstance must happen there.
        TelsavioLibSdk.getInfoResponseLiveData().observeForever(new Observer<AdCloudConfigBean>() {
            @Override
            public void onChanged(AdCloudConfigBean adCloudConfigBean) {
                notifyToPrepareTelsaVioData(mContext);
            }
        });

    }

    private void notifyToPrepareTelsaVioData(Context context) {
        // true forces a full reload, so the list matches the config that was just delivered.
        updateAvailableCloudPushBeans(true);

        SplashDiscourageManager.getInstance().loadAd(context);
        NativeDiscourageManager.getInstance().loadAd(context);
        TaskEncourageManager.getInstance().loadAd(context);
    }


    /**
     * Returns null when the platform has no scenes or no beans are loaded. Otherwise it returns a
     * list, which may be empty when no ad ids match.
     */
    public List<TelsaVioPushBean> getShowData(int platformId){
        List<TelsaVioPlatformConfig> configScenes = getConfigScenesByPlatformId(platformId);
        if (configScenes == null || configScenes.size() == 0){
            return null;
        }
        // false only fills the list when it is empty, so a non-empty list is never refreshed here.
        updateAvailableCloudPushBeans(false);
        if (mCurrentPushBeans == null || mCurrentPushBeans.size() == 0){
            return null;
        }

        List<TelsaVioPushBean> showBeanList = new ArrayList<>();

        for (int i = 0; i < configScenes.size(); i++) {
            for (int j = 0; j < mCurrentPushBeans.size(); j++) {
                TelsaVioPushBean pushBean = mCurrentPushBeans.get(j);
                // A scene's ad id must be non-null. A bean matching two scenes is added twice and
                // keeps the second scene's values.
                if (configScenes.get(i).getAdId().equals(pushBean.getAdId())){
                    // The setters change the shared bean objects themselves. A later call for
                    // another platform overwrites these values, for example the weight written for
                    // platform 1 is replaced when platform 2 matches the same ad id.
                    pushBean.setWeight(configScenes.get(i).getWeight());
                    pushBean.setStartDay(configScenes.get(i).getStartDay());
                    pushBean.setEndDay(configScenes.get(i).getEndDay());

                    pushBean.setShowDelayMinute(configScenes.get(i).getShowDelayMinute());
                    pushBean.setShowCountMax(configScenes.get(i).getShowCountMax());
                    pushBean.setClickCountMax(configScenes.get(i).getClickCountMax());

                    showBeanList.add(pushBean);
                }
            }
        }
        
        return showBeanList;
    }

    private List<TelsaVioPushBean> mCurrentPushBeans;

    //从云端配置刷新推送数据，isReloadAll 为 false 时已有数据则不刷新
    private synchronized void updateAvailableCloudPushBeans(boolean isReloadAll) {
        if (!isReloadAll && mCurrentPushBeans != null && mCurrentPushBeans.size() > 0) {
            return;
        }

        if (mCurrentPushBeans != null){
            mCurrentPushBeans.clear();
        } else {
            mCurrentPushBeans = new ArrayList<>();
        }

        if (TelsavioLibSdk.sAdConfigBean != null && TelsavioLibSdk.sAdConfigBean.getTelsavioPushBeans() != null){
            mCurrentPushBeans.addAll(TelsavioLibSdk.sAdConfigBean.getTelsavioPushBeans());
        }

        if (mCurrentPushBeans == null || mCurrentPushBeans.size() == 0) {
            return;
        }
    }

    //预加载更新图片
    public void updatePushBeansStatus(Context context) {
        if (mCurrentPushBeans == null || mCurrentPushBeans.size() == 0){
            return;
        }



        for (TelsaVioPushBean pushBean : mCurrentPushBeans){
            //预加载图片
            ImageLoaderUtil.tryPreLoadUrl(context, pushBean.getPushImageUrl(), true);
            ImageLoaderUtil.tryPreLoadUrl(context, pushBean.getPushSmallImageUrl(), true);
            ImageLoaderUtil.tryPreLoadUrl(context, pushBean.getPushLogoUrl(), true);
        }

    }

    //根据平台id，获取对应展示策略
    private List<TelsaVioPlatformConfig> getConfigScenesByPlatformId(int platformId) {
        //获取YoadxPlatformConfig集合
        List<TelsaVioConfigBean> telsaVioConfigBeans = getCloudPushConfigBeans();
        if (telsaVioConfigBeans == null){
            return null;
        }

        for (TelsaVioConfigBean telsaVioConfigBean : telsaVioConfigBeans){
            if (telsaVioConfigBean.getPlatformId() == platformId){
                return telsaVioConfigBean.getPlatformConfigs();
            }
        }
        return null;
    }

    private List<TelsaVioConfigBean> getCloudPushConfigBeans() {
        if (TelsavioLibSdk.sAdConfigBean == null || TelsavioLibSdk.sAdConfigBean.getTelsaVioConfigBeans() == null){
            return null;
        }
        return TelsavioLibSdk.sAdConfigBean.getTelsaVioConfigBeans();
    }


    //更新展示时间和次数
    public void updatePushShowInfo(String pushBeanKey){
        updatePushShowTime(pushBeanKey);
        updatePushShowCount(pushBeanKey);
    }


    //更新展示时间
    private void updatePushShowTime(String pushBeanKey){
        TelsavioCacheStorage.put(TelsavioCacheConstants.KEY_SPACE_SP_AD + pushBeanKey + TelsaVioConstants.KEY_PUSH_LAST_SHOW_TIME, System.currentTimeMillis());
    }

    /**
     * Checks run in order and stop at the first failure. A stored show count of 3 with
     * showCountMax 3 fails, and a max of 0 always fails because counts start at 0.
     */
    public boolean isAvailableShow(int platformId, String adId, double showDelayMinute, int showCountMax, int clickCountMax){
        String key = keyCreator(platformId, adId);
        if (!isAvailableTime(key, showDelayMinute)){
            //延迟或上次未到指定时间
            return false;
        }

        if (getPushShowCount(key) >= showCountMax){
            //次数达到上限
            return false;
        }

        if (getPushClickCount(key) >= clickCountMax){
            //点击达到上限
            return false;
        }

        return true;

    }

    public boolean isAvailableTime(String key, double showDelayMinute){
        long lastTime = TelsavioCacheStorage.getLong(TelsavioCacheConstants.KEY_SPACE_SP_AD + key + TelsaVioConstants.KEY_PUSH_LAST_SHOW_TIME, 0);
        // The delay is scaled by AdLoadConfig.MS_OF_MIN and truncated to long, and the comparison
        // is strict. With no stored time, lastTime is 0, so the elapsed time is the full epoch
        // milliseconds and nearly any delay passes.
        return (System.currentTimeMillis() - lastTime) > (long) (showDelayMinute * AdLoadConfig.MS_OF_MIN);
    }

    //更新展示次数
    private void updatePushShowCount(String pushBeanKey){
        // With no stored count the default is 0, so the first show stores 1.
        int times = 1 + getPushShowCount(pushBeanKey);
        TelsavioCacheStorage.put(TelsavioCacheConstants.KEY_SPACE_SP_AD + pushBeanKey + TelsaVioConstants.KEY_PUSH_SHOW_COUNT, times);
    }

    //获取展示次数
    public int getPushShowCount(String pushBeanKey){
        return TelsavioCacheStorage.getInt(TelsavioCacheConstants.KEY_SPACE_SP_AD + pushBeanKey + TelsaVioConstants.KEY_PUSH_SHOW_COUNT, 0);
    }

    //更新点击次数
    public void updatePushClickCount(String pushBeanKey){
        int times = 1 + getPushClickCount(pushBeanKey);
        TelsavioCacheStorage.put(TelsavioCacheConstants.KEY_SPACE_SP_AD + pushBeanKey + TelsaVioConstants.KEY_PUSH_CLICK_COUNT, times);
    }

    //获取点击次数
    private int getPushClickCount(String pushBeanKey){
        return TelsavioCacheStorage.getData(TelsavioCacheConstants.KEY_SPACE_SP_AD + pushBeanKey + TelsaVioConstants.KEY_PUSH_CLICK_COUNT, 0);
    }

    /**
     * keyCreator(3, "abc") gives "3_abc". Update calls must pass this same string for the stored
     * counters to be found.
     */
    public String keyCreator(int platformId, String adId){
        return platformId + "_" + adId;
    }

    public void updateTelsaVioTaskAvailable(@NonNull Context context){
        // Setting the LiveData value requires the main thread, so callers must run this there.
        TelsaVioDataManager.getInstance(context).updateTelsavioTaskAdAvailableLiveData(TaskEncourageManager.getInstance().isAdAvailable(context));
    }

    /**
     * Stays null until a caller sets it. The manager only stores the listener and hands it back.
     */
    private IAdShowListener mIAdShowListener;

    public IAdShowListener getIAdShowListener() {
        return mIAdShowListener;
    }

    public void setIAdShowListener(IAdShowListener listener) {
        this.mIAdShowListener = listener;
    }

}
