/*
 * Holds the state of one browser tab: a string tag, what the tab was launched with (a URL, a
 * Message or a parameter object), and three LiveData holders for the page's load progress, title
 * and URL. The class only stores these values. The launch fields start null, and each tab starts
 * with its own empty LiveData instances.
 */
package com.telsavio.telsavio.ad.ui.browser.bean;

import android.os.Message;

import androidx.lifecycle.MutableLiveData;

public class BrowserTab {
    private String mTag = null;

    private String mLaunchUrl = null;
    private BrowserTabParamObj mParamObj = null;
    /**
     * Stored and returned as given; this class never reads, sends or recycles the Message.
     */
    private Message mLaunchMsg = null;

    /**
     * Each tab creates its own holders, so observers of one tab see only that tab's values unless
     * a setter installs a shared instance.
     */
    private MutableLiveData<Integer> mWebViewProgressLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mWebViewTitleLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mWebViewUrlLiveData = new MutableLiveData<>();

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public String getLaunchUrl() {
        return mLaunchUrl;
    }

    public void setLaunchUrl(String mLaunchUrl) {
        this.mLaunchUrl = mLaunchUrl;
    }

    public Message getLaunchMsg() {
        return mLaunchMsg;
    }

    public void setLaunchMsg(Message launchMsg) {
        mLaunchMsg = launchMsg;
    }

    public MutableLiveData<Integer> getWebViewProgressLiveData() {
        return mWebViewProgressLiveData;
    }

    /**
     * Observers already attached to the replaced holder stay on the old instance and get no
     * further updates; they must subscribe again through the getter.
     */
    public void setWebViewProgressLiveData(MutableLiveData<Integer> mWebViewProgressLiveData) {
        this.mWebViewProgressLiveData = mWebViewProgressLiveData;
    }

    public MutableLiveData<String> getWebViewTitleLiveData() {
        return mWebViewTitleLiveData;
    }

    public void setWebViewTitleLiveData(MutableLiveData<String> mWebViewTitleLiveData) {
        this.mWebViewTitleLiveData = mWebViewTitleLiveData;
    }

    public MutableLiveData<String> getWebViewUrlLiveData() {
        return mWebViewUrlLiveData;
    }

    public void setWebViewUrlLiveData(MutableLiveData<String> mWebViewUrlLiveData) {
        this.mWebViewUrlLiveData = mWebViewUrlLiveData;
    }

    public BrowserTabParamObj getParamObj() {
        return mParamObj;
    }

    public void setParamObj(BrowserTabParamObj paramObj) {
        mParamObj = paramObj;
    }
}
