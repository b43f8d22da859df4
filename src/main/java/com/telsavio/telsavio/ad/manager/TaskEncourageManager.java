package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.mvvm.manager.TelsaVioDataManager;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.telsavio.CommonTelsaVioPushPlatform;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioAdObject;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.listener.IAdShowListener;

public class TaskEncourageManager extends DiscourageManager {

    private static TaskEncourageManager mInstance;

    private IAdShowListener mIAdShowListener;

    public static TaskEncourageManager getInstance() {
        if (mInstance==null) {
            mInstance = new TaskEncourageManager();
        }
        return mInstance;
    }

    private TaskEncourageManager() {
        super(AdLoadConfig.AD_SCENE_TYPE_ENCOURAGE);
    }

    @Override
    public AdBasePlatform platformCreator(AdCloudMeta adCloudMeta) {
        AdBasePlatform adPlatform;
        // Only id 600001 maps to a platform, a TelsaVio push platform. Other ids return null.
        switch (adCloudMeta.getId()) {
            case AdLoadConfig.ENCOURAGE_TELSAVIO_I_ID:
                adPlatform = new CommonTelsaVioPushPlatform();
                break;
            default:
                adPlatform = null;
                break;
        }
        if (adPlatform==null) {
            return null;
        }
        return platformCreator(adPlatform,adCloudMeta);
    }

    @Override
    public void onLoadSuccess(Context context,  IAdObject iAdObject, String adPlatformType, int adPlatformWeight) {
        // After the base handling, this publishes availability true to TelsaVioDataManager so its
        // observers learn an ad is ready.
        super.onLoadSuccess(context, iAdObject, adPlatformType, adPlatformWeight);
        TelsaVioDataManager.getInstance(context).updateTelsavioDataAdAvailableLiveData(true);
    }

    @Override
    public void show(Context context, IAdShowListener adShowListener) {
        IAdObject iAdObject = getAdBean(context);
        if (iAdObject==null) {
            return;
        }
        // Only TelsaVioAdObject beans are shown. Other bean types are skipped silently and the
        // listener is never called.
        if (iAdObject instanceof TelsaVioAdObject) {
            ((TelsaVioAdObject)iAdObject).showWithActivity(context,adShowListener);
        }
    }
}
