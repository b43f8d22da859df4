package com.alrerex;

import android.app.Application;
import android.text.TextUtils;

import com.alrerex.cloud.CloudCfgManager;
import com.alrerex.cloud.response.CloudConfigResponse;
import com.alrerex.common.SharedPrefUtils;
import com.alrerex.util.FeatureUtils;
import com.alrerex.util.OnFinishListener;
import com.telsavio.telsavio.init.TelsavioLibSdk;

/**
 * The application: hands the cloud ad config, the stored or bundled one at once and each fetched
 * one after it, to the ad SDK, and keeps the config's recommended app.
 */
public class App extends Application {

    private static App sApp;

    public static App getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;

        CloudCfgManager.getInstance().registerCloudConfigListener(this, new OnFinishListener<CloudConfigResponse>() {
            @Override
            public void onFinish(CloudConfigResponse response) {
                TelsavioLibSdk.setAdConfigBean(response.getAdConfig());
                TelsavioLibSdk.getInfoResponseLiveData().setValue(response.getAdConfig());
                // The recommended app that FeatureUtils.jumpRecommendApp opens.
                if (!TextUtils.isEmpty(response.getLinkStr())) {
                    SharedPrefUtils.getSharedPref(App.this).edit()
                            .putInt(FeatureUtils.KEY_FOR_CURRENT_RECOMMEND_APP_TYPE, response.getLinkType())
                            .putString(FeatureUtils.KEY_FOR_CURRENT_RECOMMEND_APP_URL, response.getLinkStr()).apply();
                }
            }
        });
        CloudCfgManager.getInstance().updateCloudConfig(this);
    }
}
