/*
 * Keeps one static BaseActivity.HotSplashInjector; the getter returns null until init has stored a
 * value.
 */
package com.telsavio.telsavio.init;

import com.telsavio.telsavio.activity.BaseActivity;

public class BaseActivityInitConstants {

    private static BaseActivity.HotSplashInjector HOT_SPLASH_INJECTOR;

    public static void init(BaseActivity.HotSplashInjector hotSplash) {
        HOT_SPLASH_INJECTOR = hotSplash;
    }

    public static BaseActivity.HotSplashInjector getHotSplashInjector() {
        return HOT_SPLASH_INJECTOR;
    }
}
