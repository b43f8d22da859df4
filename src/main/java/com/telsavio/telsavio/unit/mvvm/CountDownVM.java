/*
 * ViewModel holding a countdown integer in LiveData. getCountDown returns null until init runs,
 * and each init call replaces the LiveData instance.
 */
package com.telsavio.telsavio.unit.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CountDownVM extends ViewModel {

    private MutableLiveData<Integer> mCountDown;

    public MutableLiveData<Integer> getCountDown() {
        return mCountDown;
    }

    public void init(int defaultValue) {
        mCountDown = new MutableLiveData<>();
        mCountDown.setValue(defaultValue);
    }

}
