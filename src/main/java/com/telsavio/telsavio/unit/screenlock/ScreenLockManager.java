package com.telsavio.telsavio.unit.screenlock;

import androidx.lifecycle.MutableLiveData;

/**
 * 管理屏幕状态
 */
public class ScreenLockManager {

    private MutableLiveData<Boolean> mIsScreenOff;

    private ScreenLockManager() {
        setIsScreenOff(false);
    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialisation
     * guarantees exactly one instance across threads.
     */
    private static class SingletonHolder {
        private static final ScreenLockManager INSTANCE = new ScreenLockManager();
    }

    public static ScreenLockManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public MutableLiveData<Boolean> getIsScreenOff() {
        return mIsScreenOff;
    }

    /**
     * Stores the value in a newly created LiveData; getIsScreenOff returns whichever instance is
     * current when it is called.
     */
    public void setIsScreenOff(boolean isScreenOff) {
        MutableLiveData<Boolean> mIsScreenOff = new MutableLiveData<>();
        mIsScreenOff.setValue(isScreenOff);
        this.mIsScreenOff = mIsScreenOff;
    }
}
