/*
 * AndroidViewModel that exposes the screen-off flag of the ScreenLockManager singleton, so every
 * instance returns the same LiveData and sees each change made through that manager.
 */
package com.telsavio.telsavio.unit.screenlock;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class ScreenLockVM extends AndroidViewModel {

    private ScreenLockManager mScreenLockManager = ScreenLockManager.getInstance();

    public ScreenLockVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsScreenOff() {
        return mScreenLockManager.getIsScreenOff();
    }

}
