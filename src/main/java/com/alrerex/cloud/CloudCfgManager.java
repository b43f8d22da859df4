/*
 * Keeps one process-wide cloud config. getCloudConfigResponse parses it lazily from preferences or
 * the built-in default JSON, and updateCloudConfig fetches a fresh body on a worker thread no more
 * often than the config's own delay allows. The parsed result replaces the cached one and goes to
 * every registered listener. Preference writes, the field update and listener calls happen in a
 * Runnable posted to the main looper after the network call finishes.
 */
package com.alrerex.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alrerex.cloud.response.CloudConfigResponse;
import com.alrerex.common.SharedPrefUtils;
import com.alrerex.util.OnFinishListener;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * 负责 对广告云端配置的管理，包括 云端和本地读取，云端更新和监听；
 */
public class CloudCfgManager {

    /**
     * Public and not final, so it can be reassigned before updateCloudConfig reads it.
     */
    public static  String AD_CLOUD_CFG_URL = "https://cloud-config.example/app/cloud_cfg.json";

    private static final String KEY_APP_CLOUD_CONFIG = "turbo_cloud_app_config";
    private static final String KEY_CLOUD_UPDATE_TIME = "turbo_cloud_app_update_time";

    /**
     * Null until first read or fetch; getCloudConfigResponse fills it on demand.
     */
    private CloudConfigResponse mCloudConfigResponse;
    private List<OnFinishListener<CloudConfigResponse>> mCloudConfigListeners = null;

    public static CloudCfgManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CloudCfgManager() {
    }

    public void updateCloudConfig(Context context) {
        if (!shouldDoUpdateInfoResponse(context)) {
            //时间间隔不足,暂不进行刷新
            return;
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    //解析网络数据进行缓存
                    Connection.Response response = Jsoup.connect(AD_CLOUD_CFG_URL).ignoreContentType(true).execute();
                    final String strBody = response.body();
                    Runnable mainRun = new Runnable() {
                        @Override
                        public void run() {
                            //先缓存
                            SharedPreferences pref = SharedPrefUtils.getSharedPref(context);
                            // The time is saved before parsing, so a body that fails to parse
                            // still restarts the interval; the body is cached once it parses.
                            pref.edit().putLong(KEY_CLOUD_UPDATE_TIME, System.currentTimeMillis()).commit();

                            //再通知回调
                            // Runs after the fetch's try has ended, so a body that does not parse
                            // is caught here.
                            try {
                                Gson gson = new Gson();
                                // The new response replaces the cached one before the body is
                                // stored and listeners run.
                                mCloudConfigResponse = gson.fromJson(strBody, CloudConfigResponse.class);
                                pref.edit().putString(KEY_APP_CLOUD_CONFIG, strBody).commit();
                                notifyCloudConfigServerCallback(mCloudConfigResponse);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        mainRun.run();
                    } else {
                        // Posting to the main looper keeps the preference writes, field update and
                        // listener calls on the main thread.
                        new Handler(Looper.getMainLooper()).post(mainRun);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void notifyCloudConfigServerCallback(@NonNull CloudConfigResponse response) {
        // Guards a null parse result, which the annotation does not exclude at run time.
        if (mCloudConfigListeners == null || response == null) {
            return;
        }
        for(OnFinishListener<CloudConfigResponse> listener : mCloudConfigListeners) {
            listener.onFinish(response);
        }
    }

    @NonNull
    public CloudConfigResponse getCloudConfigResponse(Context context) {
        // Uses the stored body, or the built-in default when none was stored; a parse failure
        // falls through to an empty CloudConfigResponse below, so this never returns null.
        if (mCloudConfigResponse == null) {
            try {
                SharedPreferences pref = SharedPrefUtils.getSharedPref(context);
                String strBody = pref.getString(KEY_APP_CLOUD_CONFIG,
                        CloudConfigDefault.CLOUD_CONFIG_DEFAULT_VALUE);
                Gson gson = new Gson();
                mCloudConfigResponse = gson.fromJson(strBody, CloudConfigResponse.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (mCloudConfigResponse == null) {
            mCloudConfigResponse = new CloudConfigResponse();
        }
        return mCloudConfigResponse;
    }

    public void registerCloudConfigListener(@NonNull Context context, @NonNull OnFinishListener<CloudConfigResponse> listener) {
        if (mCloudConfigListeners == null) {
            mCloudConfigListeners = new ArrayList<>();
        }
        // The new listener gets the current config at once, then each later parsed refresh.
        listener.onFinish(getCloudConfigResponse(context));
        mCloudConfigListeners.add(listener);
    }

    public void removeCloudConfigListener(OnFinishListener<CloudConfigResponse> listener) {
        if (mCloudConfigListeners == null) {
            return;
        }
        mCloudConfigListeners.remove(listener);
    }

    private boolean shouldDoUpdateInfoResponse(@NonNull Context context) {
        double time = System.currentTimeMillis();
        SharedPreferences pref = SharedPrefUtils.getSharedPref(context);
        // Reads 0 when no update time was ever saved, so the gap is the whole clock value and the
        // first call refreshes; with a delay of 3,600,000 ms, a save 1,000,000 ms ago skips the
        // refresh.
        double lastTime = pref.getLong(KEY_CLOUD_UPDATE_TIME, 0);
        return time - lastTime > getCloudConfigResponse(context).getCloudUpdateDelayMs();
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call through the holder class, which the JVM
         * initialises once.
         */
        private static final CloudCfgManager INSTANCE = new CloudCfgManager();
    }
}
