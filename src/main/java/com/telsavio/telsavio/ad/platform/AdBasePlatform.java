/*
 * Holds the configuration of one ad source and defines the entry point for loading it. Callers
 * fill it in through the setters and then call loadAd, which hands off to the subclass's doLoad.
 * When a load completes, the Admob subclasses read the settings back through the getters and copy
 * them into the ad object they pass to the listener. getAdUnitId and getAdPlatformType are
 * abstract so each subclass can supply its own fallback when the fields are empty.
 */
package com.telsavio.telsavio.ad.platform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.listener.IAdLoadListener;

/**
 *
 * 所有广告基类
 *
 */
public abstract class AdBasePlatform<T extends IAdObject> {

    protected long mLastLoadTime;
    // 平台权重
    protected int mAdPlatformWeight;
    // 广告单元ID
    protected String mAdUnitId;
    // 广告平台
    protected String mAdPlatformType;
    // 广告平台ID
    protected int mAdPlatformId;
    // 延迟展示
    private double mShowDelayTime;
    // 展示类型
    private int mAdShowType;
    // 延迟加载
    private int mLoadAdDelayTime;

    /**
     * Performs the actual request; how and when the listener is called is up to the
     * implementation.
     */
    public abstract void doLoad(@NonNull Context context, IAdLoadListener iAdLoadListener);

    /**
     * 广告单元 ID
     *
     * @return
     */
    public abstract String getAdUnitId();

    /**
     * 设置广告单元 ID
     *
     * @param unitId
     */
    public void setAdUnitId(String unitId) {
        mAdUnitId = unitId;
    }

    /**
     * 广告平台类型
     *
     * @return
     */
    public abstract String getAdPlatformType();


    /**
     * 设置广告平台类型
     *
     * @param type
     */
    public void setAdPlatformType(String type) {
        mAdPlatformType = type;
    }

    /**
     * 广告平台 ID
     *
     * @return
     */
    public int getAdPlatformId() {
        return mAdPlatformId;
    }

    /**
     * 设置广告平台 ID
     *
     * @param platformId
     */
    public void setAdPlatformId(int platformId) {
        mAdPlatformId = platformId;
    }

    /**
     * 广告平台权重
     *
     * @return
     */
    public int getAdPlatformWeight() {
        return this.mAdPlatformWeight;
    }

    /**
     * 设置广告平台权重
     *
     * @param adPlatformWeight
     */
    public void setAdPlatformWeight(int adPlatformWeight) {
        this.mAdPlatformWeight = adPlatformWeight;
    }

    /**
     * 加载广告
     *
     * @param context
     * @param iAdLoadListener
     */
    public void loadAd(@NonNull final Context context, final IAdLoadListener iAdLoadListener) {
        // Calls doLoad straight away; the delay from getLoadAdDelayTime is not applied here.
        doLoad(context, iAdLoadListener);
    }

    /**
     * 延迟加载时长
     *
     * @return
     */
    public int getLoadAdDelayTime() {
        // Returns the stored value multiplied by AdLoadConfig.MS_OF_SECOND, so
        // setLoadAdDelayTime(3) makes this return 3 * MS_OF_SECOND; the setter keeps the unscaled
        // value, and the int product can overflow for large inputs.
        return mLoadAdDelayTime * AdLoadConfig.MS_OF_SECOND;
    }

    /**
     * 设置延迟加载时长
     *
     * @param loadAdDelayTime
     */
    public void setLoadAdDelayTime(int loadAdDelayTime) {
        this.mLoadAdDelayTime = loadAdDelayTime;
    }

    /**
     * 延迟展示时长
     *
     * @return
     */
    public double getShowDelayTime() {
        return mShowDelayTime;
    }

    /**
     * 设置延迟展示时长
     *
     * @param showDelayTime
     */
    public void setShowDelayTime(double showDelayTime) {
        this.mShowDelayTime = showDelayTime;
    }

    /**
     * 获取展示类型
     *
     * @return
     */
    public int getAdShowType() {
        return mAdShowType;
    }

    /**
     * 设置展示类型
     *
     * @param adShowType
     */
    public void setAdShowType(int adShowType) {
        mAdShowType = adShowType;
    }

}
