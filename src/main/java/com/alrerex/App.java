package com.alrerex;

import android.app.Application;

import com.alrerex.cloud.CloudCfgManager;
import com.alrerex.cloud.response.CloudConfigResponse;
import com.alrerex.util.OnFinishListener;
import com.telsavio.telsavio.init.TelsavioLibSdk;

/**
 * The application: hands the cloud ad config, the stored or bundled one at once and each fetched
 * one after it, to the ad SDK.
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
            }
        });
        CloudCfgManager.getInstance().updateCloudConfig(this);
    }
}
