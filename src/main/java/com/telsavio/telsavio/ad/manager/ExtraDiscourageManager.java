/*
 * Manages the extra-scene interstitials as a lazily created singleton, relying on
 * DiscourageManager for loading, caching and showing. Its platformCreator maps EXTRA platform ids
 * from the extra cloud list to platform classes. showAnyAd shows only an ad that is ready, without
 * the timed wait or bottom fallback of CommonDiscourageManager.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.ad.platform.admob.interstitial.CommonAdmobInterstitialPlatform;
import com.telsavio.telsavio.ad.platform.admob.nativead.CommonAdmobNativePlatform;
import com.telsavio.telsavio.ad.platform.adx.interstitial.CommonAdxInterstitialPlatform;
import com.telsavio.telsavio.ad.platform.telsavio.CommonTelsaVioPushPlatform;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;
import com.telsavio.telsavio.listener.IAdShowListener;

/*
 *
 * 插屏管理类
 */
public class ExtraDiscourageManager extends DiscourageManager {

    private static ExtraDiscourageManager mInstance;

    /**
     * Synchronized lazy creation; both return paths give the same field.
     */
    public static synchronized ExtraDiscourageManager getInstance() {
        if (mInstance == null) {
            mInstance = new ExtraDiscourageManager();
            return mInstance;
        }
        return mInstance;
    }

    public ExtraDiscourageManager() {
        super(AdLoadConfig.AD_SCENE_TYPE_EXTRA) ;
    }

    @Override
    public AdBasePlatform platformCreator(AdCloudMeta adPlatform) {

        AdBasePlatform basePlatform = null ;
        // Ids with no case, such as EXTRA_FB_I_ID and EXTRA_ADX_N_ID, return null and are skipped
        // by initPlatformList.
        switch (adPlatform.getId()) {

            case AdLoadConfig.EXTRA_ADMOB_I_ID:
                basePlatform = new CommonAdmobInterstitialPlatform() ;
                break;
            case AdLoadConfig.EXTRA_TELSAVIO_I_ID:
                basePlatform = new CommonTelsaVioPushPlatform();
                break;
            case AdLoadConfig.EXTRA_ADMOB_N_ID:
                basePlatform = new CommonAdmobNativePlatform() ;
                break ;
            case AdLoadConfig.EXTRA_ADX_I_ID:
                basePlatform = new CommonAdxInterstitialPlatform() ;
                break ;
            default:break;
        }

        if (basePlatform == null) {
            return null ;
        }
        return platformCreator(basePlatform, adPlatform);
    }

    /**
     * Shows at once or does nothing; the inherited getAdBean still starts a refill load when the
     * cache is empty.
     */
    public void showAnyAd(Context context, IAdShowListener listener) {
       show(context, listener);
    }
}
