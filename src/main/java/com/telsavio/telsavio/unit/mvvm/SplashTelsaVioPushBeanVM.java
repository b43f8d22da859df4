/*
 * ViewModel that wraps a LiveData of a splash push bean supplied from outside through init, so
 * several holders can share one instance.
 */
package com.telsavio.telsavio.unit.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;

public class SplashTelsaVioPushBeanVM extends ViewModel {

    private MutableLiveData<TelsaVioSplashPushBean> mSplashTelsaVioPushBeanLiveData;

    public MutableLiveData<TelsaVioSplashPushBean> getSplashTelsaVioPushBeanLiveData() {
        return mSplashTelsaVioPushBeanLiveData;
    }

    public void setSplashTelsaVioPushBeanLiveData(TelsaVioSplashPushBean splashTelsaVioPushBeanLiveData) {
        mSplashTelsaVioPushBeanLiveData.setValue(splashTelsaVioPushBeanLiveData);
    }

    /**
     * Must run before the setter; until then the field is null and
     * setSplashTelsaVioPushBeanLiveData would throw a NullPointerException.
     */
    public void init(MutableLiveData<TelsaVioSplashPushBean> liveData) {
        mSplashTelsaVioPushBeanLiveData = liveData;
    }

}
