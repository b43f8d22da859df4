/*
 * Lazily created singleton holding one LiveData of ad object lists, so one component can publish
 * video ads and others can observe them.
 */
package com.telsavio.telsavio.ad.mvvm.manager;

import androidx.lifecycle.MutableLiveData;

import com.telsavio.telsavio.ad.bean.IAdObject;

import java.util.List;

/**
 *  video 广告数据管理
 *  实现广告数据的共享
 */
public class VideoDataManager {
    private static VideoDataManager mVideoDataManager = null;

    public static synchronized VideoDataManager getInstance() {
        if (mVideoDataManager == null) {
            mVideoDataManager = new VideoDataManager();
        }
        return mVideoDataManager;
    }

    private VideoDataManager() {
        initLiveData();
    }

    private MutableLiveData<List<IAdObject>> mVideoDataLiveData = null;
    private void initLiveData() {
        mVideoDataLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<List<IAdObject>> getVideoDataLiveData() {
        return mVideoDataLiveData;
    }
    
    public void setVideoDataLiveData(MutableLiveData<List<IAdObject>> videoDataLiveData) {
        // Replaces the LiveData object itself. Observers registered on the previous instance stay
        // attached to it and do not see values set on the new one.
        mVideoDataLiveData = videoDataLiveData;
    }

}
