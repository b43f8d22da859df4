/*
 * Holds the ad settings that Gson reads from one JSON object, mapping each @SerializedName key to
 * one field: lists of AdCloudMeta entries for separate placements, a splash list of
 * SplashAdCloudMeta, two lists of telsavio push and show beans, and four integer settings for
 * timing and cache size. Gson builds the object through the implicit no-argument constructor, so
 * field initializers run first. A key missing from the JSON therefore leaves its list null and its
 * integer at the initializer value. Getters return the stored reference and setters store the
 * given one without copying, so changes made through a returned list show up in this object.
 */
package com.telsavio.telsavio.cloud.bean;

import com.google.gson.annotations.SerializedName;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioConfigBean;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;

import java.util.ArrayList;
import java.util.List;

public class AdCloudConfigBean {

    /**
     * Stays 1000 unless the JSON carries this key; the unit is not fixed here and depends on the
     * code that reads it.
     */
    @SerializedName("ad_show_min_delay_time")
    private int mAdShowMinDelayTime = 1000;

    /**
     * Every list field starts null, not empty, so callers must check the getter result for null
     * before iterating when a placement key is absent.
     */
    @SerializedName("credit_ad_cloud")
    private ArrayList<AdCloudMeta> mCreditCloud = null;

    @SerializedName("call_ad_cloud")
    private ArrayList<AdCloudMeta> mCallCloud = null;

    /**
     * The JSON key "video_ad_cloud" feeds the field mCatRewardCloud, so search by the key string
     * when the server schema changes; renaming the field alone keeps the mapping.
     */
    @SerializedName("video_ad_cloud")
    private ArrayList<AdCloudMeta> mCatRewardCloud = null;

    @SerializedName("game_video_ad_cloud")
    private ArrayList<AdCloudMeta> mGameRewardCloud = null;

    @SerializedName("spin_video_ad_cloud")
    private ArrayList<AdCloudMeta> mSpinRewardCloud = null;

    @SerializedName("game_ad_cloud")
    private ArrayList<AdCloudMeta> mGameAdCloud = null;

    @SerializedName("spin_ad_cloud")
    private ArrayList<AdCloudMeta> mSpinAdCloud = null;

    /**
     * Declared with the subclass element type so that Gson also fills the "skiptime" and
     * "countdowntime" keys of each splash entry.
     */
    @SerializedName("splash_ad_cloud")
    private ArrayList<SplashAdCloudMeta> mSplashAdCloud = null;

    @SerializedName("native_ad_cloud")
    private ArrayList<AdCloudMeta> mNativeCloud = null;

    /**
     * The JSON key "short_video_ad_cloud" is read into mFullNativeADCloud, which
     * getFullNativeADCloud returns.
     */
    @SerializedName("short_video_ad_cloud")
    private ArrayList<AdCloudMeta> mFullNativeADCloud = null;

    /**
     * Distinct from "short_video_ad_cloud" above; the two keys fill two separate lists.
     */
    @SerializedName("short_ad_i_cloud")
    private ArrayList<AdCloudMeta> mShortAdCloud = null;

    @SerializedName("encourage_ad_cloud")
    private ArrayList<AdCloudMeta> mEncourageCloud = null;


    /**
     * Declared as List rather than ArrayList, so Gson picks the concrete list type when it reads
     * this key.
     */
    @SerializedName("app_push_config")
    private List<TelsaVioPushBean> mTelsavioPushBeans = null;

    @SerializedName("telsavio_show_config")
    private List<TelsaVioConfigBean> mTelsaVioConfigBeans = null;


    /**
     * Stays 3000 when the key is absent.
     */
    @SerializedName("show_fb_loading_time")
    private int mShowFbLoadingTime= 3000;


    /**
     * Both cache limits default to 2 when the JSON omits them, and no setter checks the range, so
     * zero or negative values are stored as given.
     */
    @SerializedName("ad_max_cache_count")
    private int mAdMaxCacheCount = 2;

    @SerializedName("video_max_cache_count")
    private int mVideoMaxCacheCount = 2;


    public int getAdShowMinDelayTime() {
        return mAdShowMinDelayTime;
    }

    public void setAdShowMinDelayTime(int adShowMinDelayTime) {
        mAdShowMinDelayTime = adShowMinDelayTime;
    }

    public ArrayList<AdCloudMeta> getCreditCloud() {
        return mCreditCloud;
    }

    public void setCreditCloud(ArrayList<AdCloudMeta> creditCloud) {
        mCreditCloud = creditCloud;
    }

    public ArrayList<AdCloudMeta> getCallCloud() {
        return mCallCloud;
    }

    public void setCallCloud(ArrayList<AdCloudMeta> callCloud) {
        mCallCloud = callCloud;
    }

    public ArrayList<AdCloudMeta> getCatRewardCloud() {
        return mCatRewardCloud;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field.
     */
    public void setCatRewardCloud(ArrayList<AdCloudMeta> mCatRewardCloud) {
        this.mCatRewardCloud = mCatRewardCloud;
    }

    public ArrayList<AdCloudMeta> getGameRewardCloud() {
        return mGameRewardCloud;
    }

    public void setGameRewardCloud(ArrayList<AdCloudMeta> mGameRewardCloud) {
        this.mGameRewardCloud = mGameRewardCloud;
    }

    public ArrayList<AdCloudMeta> getSpinRewardCloud() {
        return mSpinRewardCloud;
    }

    public void setSpinRewardCloud(ArrayList<AdCloudMeta> mSpinRewardCloud) {
        this.mSpinRewardCloud = mSpinRewardCloud;
    }

    public ArrayList<AdCloudMeta> getGameAdCloud() {
        return mGameAdCloud;
    }

    public void setGameAdCloud(ArrayList<AdCloudMeta> mGameAdCloud) {
        this.mGameAdCloud = mGameAdCloud;
    }

    public ArrayList<AdCloudMeta> getSpinAdCloud() {
        return mSpinAdCloud;
    }

    public void setSpinAdCloud(ArrayList<AdCloudMeta> mSpinAdCloud) {
        this.mSpinAdCloud = mSpinAdCloud;
    }


    public ArrayList<SplashAdCloudMeta> getSplashAdCloud() {
        return mSplashAdCloud;
    }

    public void setSplashAdCloud(ArrayList<SplashAdCloudMeta> mSplashAdCloud) {
        this.mSplashAdCloud = mSplashAdCloud;
    }

    public ArrayList<AdCloudMeta> getNativeCloud() {
        return mNativeCloud;
    }

    public void setNativeCloud(ArrayList<AdCloudMeta> mNativeCloud) {
        this.mNativeCloud = mNativeCloud;
    }

    public ArrayList<AdCloudMeta> getEncourageCloud() {
        return mEncourageCloud;
    }

    public void setEncourageCloud(ArrayList<AdCloudMeta> mEncourageCloud) {
        this.mEncourageCloud = mEncourageCloud;
    }

    public List<TelsaVioPushBean> getTelsavioPushBeans() {
        return mTelsavioPushBeans;
    }

    public void setTelsavioPushBeans(List<TelsaVioPushBean> telsavioPushBeans) {
        this.mTelsavioPushBeans = telsavioPushBeans;
    }

    public List<TelsaVioConfigBean> getTelsaVioConfigBeans() {
        return mTelsaVioConfigBeans;
    }

    public void setTelsaVioConfigBeans(List<TelsaVioConfigBean> telsaVioConfigBeans) {
        mTelsaVioConfigBeans = telsaVioConfigBeans;
    }

    public ArrayList<AdCloudMeta> getShortAdCloud() {
        return mShortAdCloud;
    }

    public void setShortAdCloud(ArrayList<AdCloudMeta> mShortAdCloud) {
        this.mShortAdCloud = mShortAdCloud;
    }

    /**
     * Returns the list read from the "short_video_ad_cloud" key.
     */
    public ArrayList<AdCloudMeta> getFullNativeADCloud() {
        return mFullNativeADCloud;
    }

    public void setFullNativeADCloud(ArrayList<AdCloudMeta> fullNativeADCloud) {
        mFullNativeADCloud = fullNativeADCloud;
    }

    public int getShowFbLoadingTime() {
        return mShowFbLoadingTime;
    }

    public void setShowFbLoadingTime(int mShowFbLoadingTime) {
        this.mShowFbLoadingTime = mShowFbLoadingTime;
    }

    public int getAdMaxCacheCount() {
        return mAdMaxCacheCount;
    }

    public void setAdMaxCacheCount(int adMaxCacheCount) {
        mAdMaxCacheCount = adMaxCacheCount;
    }

    public int getVideoMaxCacheCount() {
        return mVideoMaxCacheCount;
    }

    public void setVideoMaxCacheCount(int videoMaxCacheCount) {
        mVideoMaxCacheCount = videoMaxCacheCount;
    }


}
