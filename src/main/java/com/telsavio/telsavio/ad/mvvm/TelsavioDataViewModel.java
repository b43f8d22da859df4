/*
 * Android ViewModel that hands UI code the task-ad and data-ad availability LiveData held by the
 * TelsaVioDataManager singleton. The LiveData are shared, so they outlive this ViewModel.
 */
package com.telsavio.telsavio.ad.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telsavio.telsavio.ad.mvvm.manager.TelsaVioDataManager;

public class TelsavioDataViewModel extends AndroidViewModel {
    private TelsaVioDataManager mTelsaVioDataManager = null;

    public TelsavioDataViewModel(@NonNull Application application) {
        super(application);
        // The application context is passed so the static context stored in the singleton is not
        // an activity.
        mTelsaVioDataManager = TelsaVioDataManager.getInstance(application.getApplicationContext());
    }
    public LiveData<Boolean> getTelsavioTaskAdAvailableLiveData() {
        return mTelsaVioDataManager.getTelsavioTaskAdAvailableLiveData();
    }
    public LiveData<Boolean> getTelsavioDataAdAvailableLiveData() {
        return mTelsaVioDataManager.getTelsavioDataAdAvailableLiveData();
    }
    
}
