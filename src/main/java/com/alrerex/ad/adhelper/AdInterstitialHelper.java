/*
 * Static wrapper over the shared CommonDiscourageManager instance for interstitial ads: loading,
 * checking availability, showing, and adding or removing load listeners. show does nothing when no
 * ad is ready. Otherwise it ties the inherited volume helpers to the ad's callbacks, lowering the
 * music stream when the ad appears and restoring it when the ad is dismissed.
 */
package com.alrerex.ad.adhelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.manager.CommonDiscourageManager;
import com.telsavio.telsavio.listener.IAdLoadListener;
import com.telsavio.telsavio.listener.IAdShowListener;

public class AdInterstitialHelper extends AdBaseHelper {

    public static void show(@NonNull Context context) {
        // Returns silently, so a caller that needs to know whether an ad was shown must call
        // isAdAvailable first.
        if (!isAdAvailable(context)) return;

        // The listener captures context, so the same Context lowers the volume and later restores
        // it.
        CommonDiscourageManager.getInstance().show(context, new IAdShowListener() {
            @Override
            public void onShow(String adType, String adId) {
                //lower volume while ad shows
                prepareShow(context);
            }

            @Override
            public void onClick(String adType, String adId, int type) {
            }

            @Override
            public void onDismiss(String adType) {
                //restore volume
                finishShow(context);
            }
        });
    }

    public static boolean isAdAvailable(Context context) {
        return CommonDiscourageManager.getInstance().isAdAvailable(context);
    }


    public static void loadAd(Context context) {
        CommonDiscourageManager.getInstance().loadAd(context);
    }

    /**
     * Registers on the shared manager instance; pass the same object to removeLoadListener to undo
     * the registration.
     */
    public static void registerLoadListener(@NonNull IAdLoadListener adLoadListener) {
        CommonDiscourageManager.getInstance().registerLoadListener(adLoadListener);
    }


    public static void removeLoadListener(@NonNull IAdLoadListener adLoadListener) {
        CommonDiscourageManager.getInstance().removeLoadListener(adLoadListener);
    }

}
