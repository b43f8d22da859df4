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
     * Stores the value in the one LiveData, created on the first call, so its observers hear each
     * change.
     */
    public void setIsScreenOff(boolean isScreenOff) {
        if (null == mIsScreenOff) {
            mIsScreenOff = new MutableLiveData<>();
        }
        mIsScreenOff.setValue(isScreenOff);
    }
}
