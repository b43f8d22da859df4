/*
 * Base class for every wrapped ad. It holds the third-party ad object with its unit id, platform
 * name, weight and creation time, and decides whether the ad may be shown. An ad is available only
 * when the object is non-null and more than the show delay has passed since the last show recorded
 * for its platform in TelsavioCacheStorage, so that storage must be initialized first. Subclasses
 * fill the fields in setAdObject and implement show, and compareTo sorts ads by weight in
 * ascending order.
 */
package com.telsavio.telsavio.ad.bean;

import android.content.Context;

import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.listener.IAdShowListener;

/**
 * 广告的抽象实体类
 *
 * @param <E> 用户需要实现的listener
 * @param <T> 第三方中广告实体的类
 */
public abstract class IAdObject<E extends IAdShowListener, T> implements Comparable<IAdObject> {

    /**
     * This starts as the normal show type; this class only stores and returns it.
     */
    private int mAdShowType = AdLoadConfig.AD_SHOW_TYPE_NORMAL;
    /**
     * 广告展示间隔默认0.15分钟显示一次，因为外界有可能不设置广告间隔这里就需要有一个设定默认时间
     */
    private double mShowDelayTime = TelsaVioConstants.SHOW_DELAY_TIME_MIN_DEFAULT;

    /**
     * 广告的唯一标示
     */
    protected String mAdUnitId;
    /**
     * The platform type is also part of the storage key for the last show time, so all ads of one
     * platform share one interval.
     */
    protected String mPlatformType;
    protected int mWeight;
    protected T mItem;
    /**
     * Subclasses set this when the ad is stored; nothing in this class reads it.
     */
    protected long mCreateTime;
    private int mPlatformId;

    /**
     * 获取广告在其广告类型下面的优先级别，用于列表排序
     */
    public int getPriority() {
        return mWeight;
    }

    /**
     * 判断广告对象是否可以展示
     * <p>
     * 如果对象为空的话，无法展示广告
     *
     * @return true 可以展示广告 false 不能展示广告
     */
    public boolean isAdAvailable(Context context) {
        // The interval check runs first, so storage is read even when mItem is null.
        return isOutOfIntervalAvailable() && mItem != null;
    }

    /**
     * 判断广告是否超出了间隔时间
     * true广告可以展示
     *
     * @return true 距上次展示已超过间隔时间
     */
    private boolean isOutOfIntervalAvailable() {
        // A delay below the default is raised to the default and saved, so setShowDelayTime can
        // never make the interval shorter than that floor.
        if (getShowDelayTime() < TelsaVioConstants.SHOW_DELAY_TIME_MIN_DEFAULT) {
            setShowDelayTime(TelsaVioConstants.SHOW_DELAY_TIME_MIN_DEFAULT);
        }
        //该广告类型上次展示的时间
        long lastTime = TelsavioCacheStorage.getLong(TelsavioCacheConstants.KEY_SPACE_SP_AD + getPlatformType(), 0L);
        // The delay in minutes is converted to milliseconds and the cast drops any fraction. If
        // nothing was stored, lastTime is 0 and the check passes; if the elapsed time exactly
        // equals the delay, the strict comparison still returns false.
        return System.currentTimeMillis() - lastTime > (long) (getShowDelayTime() * AdLoadConfig.MS_OF_MIN);
    }

    /**
     * 用于数据排序
     *
     * @param another IAdObject
     * @return < 0 说明当前对象权重更小
     */
    @Override
    public int compareTo(IAdObject another) {
        // Returns the weight difference, so for example weights 3 and 5 give -2 and an ascending
        // sort puts lower weights first; a difference beyond the int range wraps around.
        return this.getPriority() - another.getPriority();
    }

    /**
     * 获取该广告的第三方来源平台类型
     *
     * @return 第三方来源平台名称
     */
    public String getPlatformType() {
        return mPlatformType;
    }

    /**
     * 获取该广告在第三方定价网站上的唯一标示id
     *
     * @return 广告的唯一标示
     */
    public String getAdUnitId() {
        return mAdUnitId;
    }

    /**
     * 设置广告的实际对象
     *
     * @param item         广告实际对象
     * @param adUnitId     广告位id
     * @param platformType 广告来源平台类型
     * @param weight       广告的权重
     */
    public abstract void setAdObject(T item, String adUnitId, String platformType, int weight);

    /**
     * 广告展示
     *
     * @param listener 广告展示结果监听器
     */
    public abstract void show(Context context, E listener);

    public int getAdShowType() {
        return mAdShowType;
    }

    public void setAdShowType(int adShowType) {
        mAdShowType = adShowType;
    }

    public int getPlatformId() {
        return mPlatformId;
    }

    public void setPlatformId(int platformId) {
        this.mPlatformId = platformId;
    }

    public double getShowDelayTime() {
        return mShowDelayTime;
    }

    /**
     * The value is in minutes; anything below the default is raised to it at the next availability
     * check.
     */
    public void setShowDelayTime(double showDelayTime) {
        mShowDelayTime = showDelayTime;
    }
}
