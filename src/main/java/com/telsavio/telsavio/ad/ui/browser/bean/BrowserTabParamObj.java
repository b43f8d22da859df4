/*
 * Plain holder for a tab's parameters: a landing target URL, a numeric task id, an ad id and a
 * platform type string, all set and read without checks.
 */
package com.telsavio.telsavio.ad.ui.browser.bean;

public class BrowserTabParamObj {
    private String mLandingTargetUrl;
    /**
     * The string fields start null, but the task id reads 0 if it was never set.
     */
    private int taskId;
    private String mAdId;
    private String mPlatformType;

    public String getLandingTargetUrl() {
        return mLandingTargetUrl;
    }

    public void setLandingTargetUrl(String landingTargetUrl) {
        mLandingTargetUrl = landingTargetUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getAdId() {
        return mAdId;
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public String getPlatformType() {
        return mPlatformType;
    }

    public void setPlatformType(String platformType) {
        mPlatformType = platformType;
    }
}
