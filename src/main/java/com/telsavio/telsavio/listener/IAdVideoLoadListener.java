package com.telsavio.telsavio.listener;

/**
 * description：激励视频加载回调监听
 */
public interface IAdVideoLoadListener extends IAdLoadListener {

    /**
     * Called as a platform starts loading a video ad.
     */
    void onStartLoad();
}
