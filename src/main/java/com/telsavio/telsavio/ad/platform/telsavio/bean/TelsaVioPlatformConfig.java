/*
 * Gson-mapped fields of one push ad scene, exposed only through getters; nothing here parses the
 * day strings or enforces the limits.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One push ad scene: which push ad (adId) a platform shows, its weight, its dates ("yy-MM-dd")
 * and its show limits.
 */
public class TelsaVioPlatformConfig {

    @SerializedName("adId")
    private String mAdId;

    @SerializedName("weight")
    private int mWeight;

    /**
     * Kept as text; the test data gives two-digit years such as "20-01-01".
     */
    @SerializedName("startDay")
    private String mStartDay;

    @SerializedName("endDay")
    private String mEndDay;

    /**
     * A double, so a delay can be a fraction of a minute.
     */
    @SerializedName("showDelayMin")
    private double mShowDelayMinute;

    /**
     * Stays 0 when the JSON omits it, because Gson leaves missing fields at their Java defaults.
     */
    @SerializedName("showCountMax")
    private int mShowCountMax;

    @SerializedName("clickCountMax")
    private int mClickCountMax;

    public String getAdId() {
        return mAdId;
    }

    public int getWeight() {
        return mWeight;
    }

    public String getStartDay() {
        return mStartDay;
    }

    public String getEndDay() {
        return mEndDay;
    }

    public double getShowDelayMinute() {
        return mShowDelayMinute;
    }

    public int getShowCountMax() {
        return mShowCountMax;
    }

    public int getClickCountMax() {
        return mClickCountMax;
    }
}
