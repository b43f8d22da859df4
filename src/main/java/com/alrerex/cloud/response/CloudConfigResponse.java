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

    public AdCloudConfigBean getAdConfig() {
        return mAdConfig;
    }

    public long getCloudUpdateDelayMs() {
        return mCloudUpdateDelayMs;
    }
}
