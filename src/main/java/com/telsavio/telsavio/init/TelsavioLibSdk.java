/*
 * Holds ad state for the whole process in statics: a cache size of 3, the current
 * AdCloudConfigBean, an ad flag that starts true, and a LiveData for config responses.
 */
package com.telsavio.telsavio.init;

import androidx.lifecycle.MutableLiveData;

import com.telsavio.telsavio.cloud.bean.AdCloudConfigBean;

public class TelsavioLibSdk {

    public static int sAdCacheMaxSize = 3;
    public static AdCloudConfigBean sAdConfigBean;
    private static MutableLiveData<AdCloudConfigBean> mInfoResponseLiveData;
    private static boolean adAvailable = true;

    public static void setAdConfigBean(AdCloudConfigBean adConfigBean) {
        sAdConfigBean = adConfigBean;
    }

    public static MutableLiveData<AdCloudConfigBean> getInfoResponseLiveData() {
        // The LiveData is created on the first call and reused after that, so every caller gets
        // the same instance.
        if(mInfoResponseLiveData == null) {
            mInfoResponseLiveData = new MutableLiveData<>();
        }
        return mInfoResponseLiveData;
    }

    public static boolean isAdAvailable() {
        return adAvailable;
    }

    public static void setAdAvailable(boolean adAvailable) {
        TelsavioLibSdk.adAvailable = adAvailable;
    }
}
