/*
 * Two callbacks: onLoad for a finished load, onLoadFailed for a failed one.
 */
package com.telsavio.telsavio.listener;

/**
 * description：TelsaVio推送广告加载回调监听
 */
public interface TelsaVioLoadListener {

    void onLoad();

    void onLoadFailed();
}
