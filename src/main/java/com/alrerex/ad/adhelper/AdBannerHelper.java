/*
 * Requests an AdMob ad with a default AdRequest and makes the banner visible at once, without
 * waiting for the ad to load; any error is printed and swallowed.
 */
package com.alrerex.ad.adhelper;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdBannerHelper {

    public static void loadBannerAd(AdView adBanner) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adBanner.loadAd(adRequest);
            adBanner.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
