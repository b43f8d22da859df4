/*
 * Holds one push ad as Gson parses it from JSON, using the SerializedName keys where present and
 * the Java field names for the rest. It carries display text, image and logo URLs, a package name,
 * landing URLs, a weight for ordering, a start and end day, a show delay, and caps on shows and
 * clicks. Instances are Serializable so that TelsaVioAdObject and TelsaVioSplashAdObject can pass
 * them to an activity inside a Bundle.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * display and click count 默认9999
 */

public class TelsaVioPushBean implements Serializable, Comparable<TelsaVioPushBean> {

    /**
     * The id is fixed explicitly, so serialization does not depend on the computed default id,
     * which shifts whenever the class's members change.
     */
    private static final long serialVersionUID = 5403208217014231126L;

    @SerializedName("pushId")
    private int mPushId;

    @SerializedName("adId")
    private String mAdId;

    @SerializedName("pushType")
    private int mPushType;

    @SerializedName("pushTitle")
    private String mPushName;

    @SerializedName("pushSmallImageUrl")
    private String mPushSmallImageUrl;

    @SerializedName("pushImageUrl")
    private String mPushImageUrl;

    @SerializedName("pushLogoUrl")
    private String mPushLogoUrl;

    @SerializedName("pushPackageName")
    private String packageName;

    @SerializedName("landingUrl")
    private String clickUrl;

    @SerializedName("btnDesc")
    private String btnDesc;

    @SerializedName("pushDesc")
    private String mPushDesc;

    /**
     * These fields have no SerializedName, so Gson matches them by their Java names; for example,
     * a JSON key named mWeight fills mWeight.
     */
    private int mWeight;
    private String mStartDay;
    private String mEndDay;
    private double showDelayMinute;
    @SerializedName("landingTargetUrl")
    private String mPushLandingTargetUrl;
    /**
     * Both caps start at 9999 when nothing sets them. Gson writes fields directly, so a JSON value
     * of 0 under the key mShowCountMax stays 0, and only the setters turn 0 into 9999.
     */
    private int mShowCountMax = 9999;
    private int mClickCountMax = 9999;

    /**
     * Has no JSON key; TelsaVioAdObject and TelsaVioSplashAdObject set it before the bean is wrapped for
     * an activity.
     */
    private String mPlatformType;

    public int getPushId() {
        return mPushId;
    }

    public void setPushId(int mPushId) {
        this.mPushId = mPushId;
    }

    public String getAdId() {
        return mAdId;
    }

    public void setAdId(String mAdId) {
        this.mAdId = mAdId;
    }

    public int getPushType() {
        return mPushType;
    }

    public void setPushType(int mPushType) {
        this.mPushType = mPushType;
    }

    public String getPushName() {
        return mPushName;
    }

    public void setPushName(String mPushName) {
        this.mPushName = mPushName;
    }

    public String getPushImageUrl() {
        return mPushImageUrl;
    }

    public void setPushImageUrl(String mPushImageUrl) {
        this.mPushImageUrl = mPushImageUrl;
    }

    public String getPushSmallImageUrl() {
        return mPushSmallImageUrl;
    }

    public void setPushSmallImageUrl(String mPushSmallImageUrl) {
        this.mPushSmallImageUrl = mPushSmallImageUrl;
    }

    public String getPushLogoUrl() {
        return mPushLogoUrl;
    }

    public void setPushLogoUrl(String mPushLogoUrl) {
        this.mPushLogoUrl = mPushLogoUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getBtnDesc() {
        return btnDesc;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public String getPushDesc() {
        return mPushDesc;
    }

    public void setPushDesc(String mPushDesc) {
        this.mPushDesc = mPushDesc;
    }

    @Override
    public int compareTo(@NonNull TelsaVioPushBean other) {
        // Orders beans by ascending weight. For weights 3 and 7 the result is -4, so the weight-3
        // bean sorts first.
        return getWeight() - other.getWeight();
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int mWeight) {
        this.mWeight = mWeight;
    }

    public String getStartDay() {
        return mStartDay;
    }

    public void setStartDay(String mStartDay) {
        this.mStartDay = mStartDay;
    }

    public String getEndDay() {
        return mEndDay;
    }

    public void setEndDay(String mEndDay) {
        this.mEndDay = mEndDay;
    }


    public double getShowDelayMinute() {
        return showDelayMinute;
    }

    public void setShowDelayMinute(double showDelayMinute) {
        this.showDelayMinute = showDelayMinute;
    }

    public String getPushLandingTargetUrl() {
        return mPushLandingTargetUrl;
    }

    public void setPushLandingTargetUrl(String mPushLandingTargetUrl) {
        this.mPushLandingTargetUrl = mPushLandingTargetUrl;
    }

    public int getShowCountMax() {
        return mShowCountMax;
    }

    public void setShowCountMax(int showCountMax) {
        // Zero means no cap was given: setShowCountMax(0) stores 9999, while setShowCountMax(5)
        // stores 5. Negative values are stored unchanged.
        this.mShowCountMax = showCountMax == 0 ? 9999 : showCountMax;
    }

    public int getClickCountMax() {
        return mClickCountMax;
    }

    public void setClickCountMax(int clickCountMax) {
        // The click cap follows the same rule as the show cap, so 0 becomes 9999 and any other
        // value is kept.
        this.mClickCountMax = clickCountMax == 0 ? 9999 : clickCountMax;
    }

    public String getPlatformType() {
        return mPlatformType;
    }

    public void setPlatformType(String platformType) {
        this.mPlatformType = platformType;
    }

}
