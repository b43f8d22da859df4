/*
 * Process-wide holder of three Boolean LiveData that share ad state between components. Its first
 * creation seeds task-ad availability from TaskEncourageManager. Later updates go through the
 * update methods, which use setValue.
 */
package com.telsavio.telsavio.ad.mvvm.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.telsavio.telsavio.ad.manager.TaskEncourageManager;

/**
 * Telsavio 广告数据管理
 * 实现广告数据的共享、广告状态展示等
 * 与 ViewModel及LiveData 结合使用
 */
public class TelsaVioDataManager {
    /**
     * Overwritten on every getInstance call before any construction, so initLiveData reads the
     * context given to the first call.
     */
    public static Context mContext;

    private static TelsaVioDataManager mTelsaVioDataManager = null;

    public static synchronized TelsaVioDataManager getInstance(@NonNull Context context) {
        mContext = context;
        if (mTelsaVioDataManager == null) {
            mTelsaVioDataManager = new TelsaVioDataManager();
        }
        return mTelsaVioDataManager;
    }

    private TelsaVioDataManager() {
        // Stored first: initLiveData may start a task ad load whose success asks getInstance.
        mTelsaVioDataManager = this;
        initLiveData();
    }


    private MutableLiveData<Boolean> mTelsavioTaskAdAvailableLiveData = null;
    private MutableLiveData<Boolean> mTelsavioDataAdAvailableLiveData = null;
    private MutableLiveData<Boolean> mTelsavioAdDataLiveData = null;

    /**
     * All three LiveData are created before the seeding call, because that call writes to one of
     * them. Because of setValue, the first getInstance must run on the main thread.
     */
    private void initLiveData() {
        mTelsavioTaskAdAvailableLiveData = new MutableLiveData<>();
        mTelsavioDataAdAvailableLiveData = new MutableLiveData<>();
        mTelsavioAdDataLiveData = new MutableLiveData<Boolean>();

        //全局初始化一次
        updateTelsavioTaskAdAvailableLiveData(TaskEncourageManager.getInstance().isAdAvailable(mContext));
    }

    public MutableLiveData<Boolean> getTelsavioTaskAdAvailableLiveData() {
        return mTelsavioTaskAdAvailableLiveData;
    }
    public void updateTelsavioTaskAdAvailableLiveData(boolean isAvailable) {
        // setValue delivers synchronously to active observers and must be called on the main
        // thread, like the other two update methods.
        mTelsavioTaskAdAvailableLiveData.setValue(isAvailable);
    }

    public MutableLiveData<Boolean> getTelsavioDataAdAvailableLiveData() {
        return mTelsavioDataAdAvailableLiveData;
    }
    public void updateTelsavioDataAdAvailableLiveData(boolean isAvailable) {
        mTelsavioDataAdAvailableLiveData.setValue(isAvailable);
    }

    public MutableLiveData<Boolean> getTelsavioAdDataLiveData() {
        return mTelsavioAdDataLiveData;
    }
    public void updateTelsavioAdDataLiveData(boolean isNewData) {
        mTelsavioAdDataLiveData.setValue(isNewData);
    }
    
    
}
