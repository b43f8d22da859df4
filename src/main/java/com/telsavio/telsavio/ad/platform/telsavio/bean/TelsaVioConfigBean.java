package com.telsavio.telsavio.ad.platform.telsavio.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of "telsavio_show_config": the push ad scenes of one platform id.
 */
public class TelsaVioConfigBean {

    @SerializedName("platformId")
    private int mPlatformId;

    @SerializedName("platformConfigs")
    private List<TelsaVioPlatformConfig> mPlatformConfigs;

    public int getPlatformId() {
        return mPlatformId;
    }

    public List<TelsaVioPlatformConfig> getPlatformConfigs() {
        return mPlatformConfigs;
    }
}
