/*
 * Static store for the support email and the app name string resource, which the getters read back
 * after init sets them.
 */
package com.alrerex.common;

import androidx.annotation.StringRes;

/**
 * The app's support details. Defaults apply until init replaces them.
 */
public class AppInfoInitConstants {

    private static String EMAIL_ADDR = "";
    @StringRes
    private static int APP_NAME = R.string.app_name;

    /**
     * Replaces both values together; a later call wins.
     */
    public static void init(String emailAddr, @StringRes int appName) {
        EMAIL_ADDR = emailAddr;
        APP_NAME = appName;
    }

    public static String getEmailAddr() {
        return EMAIL_ADDR;
    }

    @StringRes
    public static int getAppName() {
        return APP_NAME;
    }
}
