package com.alrerex.cloud.response;

import com.google.gson.annotations.SerializedName;
import com.telsavio.telsavio.cloud.bean.AdCloudConfigBean;

/**
 * The cloud config body (see CloudConfigDefault): the ad config and how long a fetched config
 * stays fresh.
 */
public class CloudConfigResponse {

    @SerializedName("ad_config")
    private AdCloudConfigBean mAdConfig;

    /**
     * One hour unless the body gives another delay.
     */
    @SerializedName("cloud_update_delay_ms")
    private long mCloudUpdateDelayMs = 60 * 60 * 1000;

    /**
     * The app to recommend: type 0 is a package opened on its store page, any other type a web
     * URL (see AppStoreUtil.openUrl).
     */
    @SerializedName("link_type")
    private int mLinkType;

    @SerializedName("link_str")
    private String mLinkStr;

    public AdCloudConfigBean getAdConfig() {
        return mAdConfig;
    }

    public long getCloudUpdateDelayMs() {
        return mCloudUpdateDelayMs;
    }

    public int getLinkType() {
        return mLinkType;
    }

    public String getLinkStr() {
        return mLinkStr;
    }
}
