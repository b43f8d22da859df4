/*
 * Stores six static resource ids for a splash screen, each -1 until initSplashConfig sets them
 * all: the logo, the app name string and its color, the bottom background, and the skip button
 * drawable and its text color. Getters return the stored values unchecked.
 */
package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class SplashAdInitConstants {
    public static final int RESOURCE_VALUE_DEFAULT = -1;

    /**
     * Unlike the fields below, this one has no resource-type annotation, so lint accepts any int
     * for it.
     */
    private static int APP_LOGO_RES = RESOURCE_VALUE_DEFAULT;
    @StringRes
    private static int APP_NAME_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int APP_NAME_TXT_COLORS = RESOURCE_VALUE_DEFAULT;
    @DrawableRes
    private static int SPLASH_BOTTOM_BACK_RES = RESOURCE_VALUE_DEFAULT;
    @DrawableRes
    private static int SPLASH_SKIP_BTN_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int SPLASH_SKIP_BTN_TXT_COLORS = RESOURCE_VALUE_DEFAULT;

    /**
     * One call sets all six ids; there is no single-value setter, so changing one means passing
     * the other five again.
     */
    public static void initSplashConfig(int appLogoRes, @StringRes int appNameRes, @ColorRes int appNameTxtColor,
                                        @DrawableRes int splashBottomBackRes, @DrawableRes int splashSkipBtnRes, @ColorRes int splashSkipBtnTxtColors) {
        APP_LOGO_RES = appLogoRes;
        APP_NAME_RES = appNameRes;
        APP_NAME_TXT_COLORS = appNameTxtColor;
        SPLASH_BOTTOM_BACK_RES = splashBottomBackRes;
        SPLASH_SKIP_BTN_RES = splashSkipBtnRes;
        SPLASH_SKIP_BTN_TXT_COLORS = splashSkipBtnTxtColors;
    }

    public static int getAppLogoRes() {
        return APP_LOGO_RES;
    }

    @StringRes
    public static int getAppNameRes() {
        return APP_NAME_RES;
    }

    @ColorRes
    public static int getAppNameTxtColors() {
        return APP_NAME_TXT_COLORS;
    }

    @DrawableRes
    public static int getSplashBottomBackRes() {
        return SPLASH_BOTTOM_BACK_RES;
    }

    /**
     * The two skip-button getters return plain ints without the annotations their fields carry.
     */
    public static int getSplashSkipBtnRes() {
        return SPLASH_SKIP_BTN_RES;
    }

    public static int getSplashSkipBtnTxtColors() {
        return SPLASH_SKIP_BTN_TXT_COLORS;
    }
}
