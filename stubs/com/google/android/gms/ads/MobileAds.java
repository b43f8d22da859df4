package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK (not served on Maven Central): no ad server is reached. Every ad
 * in this package fills at once with plain local content, reported on the main looper.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
