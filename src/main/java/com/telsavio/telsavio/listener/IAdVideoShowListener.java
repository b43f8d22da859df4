/*
 * Adds video callbacks for playback start and reward to the show listener; both constructors just
 * forward to the parent, which parcels no state.
 */
package com.telsavio.telsavio.listener;

import android.os.Parcel;

/**
 * description：广告显示回调监听
 */
public abstract class IAdVideoShowListener extends IAdShowListener {


    public IAdVideoShowListener() {
        super();
    }

    public IAdVideoShowListener(Parcel in) {
        super(in);
    }

    /**
     * 播放广告
     */
    public abstract void onStartPlay(String adType, String adId);

    /**
     * 播放奖励
     */
    public abstract void onReward();



}
