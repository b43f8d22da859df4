/*
 * Mutable holder that is filled through setters and read back after it crosses an intent; it
 * checks nothing, so unset ints arrive as 0 and unset references as null.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import java.io.Serializable;

/**
 * The push ad and its platform, handed to TelsaVioAdActivity and SplashAdsActivity as an intent
 * extra; the splash one also carries its skip and count-down seconds.
 */
public class TelsaVioSplashPushBean implements Serializable {

    /**
     * Fixed, so a serialized copy still reads back after compatible class changes; without it the
     * JVM derives one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Written out with the bean, so its type must be Serializable too or writing the bean fails.
     */
    private TelsaVioPushBean mTelsaVioPushBean;
    private String mPlatformType;
    private int mPlatformId;
    private int mSkipTime;
    private int mCountDownTime;

    public TelsaVioPushBean getTelsaVioPushBean() {
        return mTelsaVioPushBean;
    }

    public void setTelsaVioPushBean(TelsaVioPushBean telsaVioPushBean) {
        mTelsaVioPushBean = telsaVioPushBean;
    }

    public String getPlatformType() {
        return mPlatformType;
    }

    public void setPlatformType(String platformType) {
        mPlatformType = platformType;
    }

    public int getPlatformId() {
        return mPlatformId;
    }

    public void setPlatformId(int platformId) {
        mPlatformId = platformId;
    }

    public int getSkipTime() {
        return mSkipTime;
    }

    public void setSkipTime(int skipTime) {
        mSkipTime = skipTime;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        mCountDownTime = countDownTime;
    }
}
