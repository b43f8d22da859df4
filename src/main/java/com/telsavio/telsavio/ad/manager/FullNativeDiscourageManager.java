/*
 * Serves full-screen native ads for the full-native scene through a lazily created singleton built
 * on DiscourageManager. platformCreator turns one cloud entry into a platform object, and show
 * takes a ready bean from the base cache and renders it into the caller's container.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.telsavio.telsavio.ad.bean.INativeAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.admob.nativead.FullNativeAdmobPlatform;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.listener.IAdShowListener;

public class FullNativeDiscourageManager extends DiscourageManager {

    private static FullNativeDiscourageManager mInstance;

    public FullNativeDiscourageManager() {
        super(AdLoadConfig.AD_SCENE_TYPE_FULL_NATIVE);
    }

    /**
     * Synchronized, so concurrent first calls cannot build two instances.
     */
    public static synchronized FullNativeDiscourageManager getInstance() {
        if (mInstance==null) {
            mInstance = new FullNativeDiscourageManager();
        }
        return mInstance;
    }

    @Override
    public AdBasePlatform platformCreator(AdCloudMeta adCloudMeta) {
        AdBasePlatform adPlatform;
        switch (adCloudMeta.getId()) {
            case AdLoadConfig.FULL_NATIVE_ADMOB_N_D:
                adPlatform = new FullNativeAdmobPlatform();
                break;
            default:
                adPlatform = null;
                break;
        }
        // An unknown id stops here, so the two-argument overload is only ever handed a real
        // platform.
        if (adPlatform==null) {
            return null;
        }
        return platformCreator(adPlatform,adCloudMeta);
    }

    public void show(Context context, ViewGroup adContainer,IAdShowListener adShowListener) {

        // The cast relies on every bean cached for this scene implementing INativeAdObject. When
        // no bean is ready the call just returns and the listener is never called.
        INativeAdObject iAdObject = (INativeAdObject) getAdBean(context);
        if (iAdObject==null) {
            return;
        }

        iAdObject.show(context,adContainer,adShowListener);
    }
}
