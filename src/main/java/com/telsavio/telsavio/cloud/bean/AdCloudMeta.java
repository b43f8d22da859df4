/*
 * Describes one ad unit entry, holding a name, id, weight, unit string, load delay, show delay and
 * show type, read from JSON by Gson or built in code. Each overloaded constructor assigns only its
 * own arguments through the setters, and every field it leaves out keeps its initializer.
 * getAdShowType reports a stored 0 as AD_SHOW_TYPE_NORMAL, so an entry whose show type was never
 * set reads the same as a normal one.
 */
package com.telsavio.telsavio.cloud.bean;

import com.google.gson.annotations.SerializedName;
import com.telsavio.telsavio.ad.config.AdLoadConfig;

/**
 * 广告配置 数据对象
 */
public class AdCloudMeta {

    @SerializedName("name")
    private String mName = null;
    @SerializedName("id")
    private int mId = 0;

    @SerializedName("weight")
    private int mWeight = 0;

    @SerializedName("unit")
    private String mUnit = null;

    @SerializedName("loadDelaySec")
    private int mLoadDelaySec = 0;

    @SerializedName("showDelayMin")
    private double mShowDelayMinute = 0;

    /**
     * The initializer gives a normal show type, but a JSON "show_type": 0 or Gson's default
     * construction can still leave 0 here, which is why the getter maps 0 back.
     */
    @SerializedName("show_type")
    private int mAdShowType = AdLoadConfig.AD_SHOW_TYPE_NORMAL;

    /**
     * Gson uses this no-argument constructor, so field initializers run for entries read from
     * JSON.
     */
    public AdCloudMeta(){};

    public AdCloudMeta(String name, int id, int weight, String unit){
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
    }

    public AdCloudMeta(String name, int id, int weight, String unit, int loadDelaySec){
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
    }

    /**
     * This overload and the next differ only in the type of the sixth argument: new
     * AdCloudMeta("a", 1, 10, "u", 0, 2) resolves to the int overload and sets adShowType to 2, so
     * write 2.0 to set showDelayMinute instead.
     */
    public AdCloudMeta(String name, int id, int weight, String unit, int loadDelaySec, double showDelayMinute){
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
        setShowDelayMinute(showDelayMinute);
    }

    public AdCloudMeta(String name, int id, int weight, String unit, int loadDelaySec, int adShowType){
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
        setAdShowType(adShowType);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public int getLoadDelaySec() {
        return mLoadDelaySec;
    }

    public void setLoadDelaySec(int loadDelaySec) {
        mLoadDelaySec = loadDelaySec;
    }

    public double getShowDelayMinute() {
        return mShowDelayMinute;
    }

    public void setShowDelayMinute(double showDelayMinute) {
        mShowDelayMinute = showDelayMinute;
    }

    public int getAdShowType() {
        // Only 0 is remapped: a stored 0 returns AD_SHOW_TYPE_NORMAL, and any other value,
        // negative included, is returned unchanged.
        return (mAdShowType == 0 ? AdLoadConfig.AD_SHOW_TYPE_NORMAL : mAdShowType);
    }

    public void setAdShowType(int adShowType) {
        mAdShowType = adShowType;
    }
}
