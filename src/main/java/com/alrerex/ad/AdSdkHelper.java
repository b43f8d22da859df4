/*
 * Starts the ironSource SDK for the given Activity with a fixed app key string.
 */
package com.alrerex.ad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

public class AdSdkHelper {

    public static void initSdk(Activity activity) {
        //iron source sdk init
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY");
    }

}
