/*
 * Extends an ad unit entry with a skip time and a count-down time, read from the "skiptime" and
 * "countdowntime" keys.
 */
package com.telsavio.telsavio.cloud.bean;

import com.google.gson.annotations.SerializedName;

public class SplashAdCloudMeta extends  AdCloudMeta{


    /**
     * The only constructor leaves loadDelaySec and adShowType at their defaults. With no
     * no-argument constructor, Gson may create instances without running field initializers, which
     * leaves the show type at 0; getAdShowType maps that 0 to the normal type.
     */
    public SplashAdCloudMeta(String name, int id, int weight, String unit, double showDelayMinute, int countDownTime, int skipTime){
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setShowDelayMinute(showDelayMinute);
        setCountDownTime(countDownTime);
        setSkipTime(skipTime);
    }


    /**
     * 可跳过时间
     */
    @SerializedName("skiptime")
    private int mSkipTime = 0;

    // 倒计时时间
    @SerializedName("countdowntime")
    private int mCountDownTime = 0;


    public int getSkipTime() {
        return mSkipTime;
    }

    public void setSkipTime(int mSkipTime) {
        this.mSkipTime = mSkipTime;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    public void setCountDownTime(int mCountDownTime) {
        this.mCountDownTime = mCountDownTime;
    }
}
