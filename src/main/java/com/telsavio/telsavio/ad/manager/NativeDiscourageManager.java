/*
 * Serves native ads for the native scene through a lazily created singleton built on
 * DiscourageManager. platformCreator maps each cloud config entry to a platform object by id, the
 * base class loads and caches the beans those platforms produce, and show takes a ready bean and
 * renders it into the given container.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.telsavio.telsavio.ad.bean.INativeAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.admob.nativead.CommonAdmobNativePlatform;
import com.telsavio.telsavio.ad.platform.telsavio.CommonTelsaVioPushPlatform;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.listener.IAdShowListener;

public class NativeDiscourageManager extends DiscourageManager {

    private static NativeDiscourageManager mInstance;

    public NativeDiscourageManager() {
        super(AdLoadConfig.AD_SCENE_TYPE_NATIVE);
    }

    public static NativeDiscourageManager getInstance() {
        if (mInstance==null) {
            mInstance = new NativeDiscourageManager();
        }
        return mInstance;
    }

    @Override
    public AdBasePlatform platformCreator(AdCloudMeta adCloudMeta) {
        AdBasePlatform adPlatform;
        // Id 400001 builds a TelsaVio push platform and 400002 an AdMob native one. Any other id
        // returns null, so that entry gets no platform.
        switch (adCloudMeta.getId()) {
            case AdLoadConfig.NATIVE_TELSAVIO_N_ID:
                adPlatform = new CommonTelsaVioPushPlatform();
                break;
            case AdLoadConfig.NATIVE_ADMOB_N_ID:
                adPlatform = new CommonAdmobNativePlatform();
                break;
            default:
                adPlatform = null;
                break;
        }
        if (adPlatform==null) {
            return null;
        }

        // The matched platform is finished by the base two-argument overload, which is given the
        // same cloud entry.
        return platformCreator(adPlatform,adCloudMeta);
    }

    public void show(Context context, ViewGroup adContainer,IAdShowListener adShowListener) {
        // The cast relies on this scene caching only native beans. A null bean, when nothing is
        // ready, ends the call with no listener callback, so the caller's container is left
        // untouched.
        INativeAdObject iAdObject = (INativeAdObject) getAdBean(context);
        if (iAdObject==null) {
            return;
        }
        iAdObject.show(context,adContainer,adShowListener);
    }
}
