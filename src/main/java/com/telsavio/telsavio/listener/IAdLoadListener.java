/*
 * Callback pair for ad loading: success passes the loaded object with its platform type and
 * weight.
 */
package com.telsavio.telsavio.listener;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.IAdObject;

/**
 * description：广告加载回调监听
 */
public interface IAdLoadListener {

    void onLoadSuccess(Context context, IAdObject iAdObject, String adPlatformType, int adPlatformWeight);

    void onLoadFailed();
}
