/*
 * Reads package data through Context and PackageManager: this app's package name, PackageInfo and
 * version code, whether another package is installed, and launching a package's main activity. For
 * a null context, each method returns null, 0 or false, or does nothing, rather than throwing.
 */
package com.telsavio.telsavio.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 包管理工具类
 */
public class PackageUtil {


    public static String getPkgName(Context context) {

        if(context == null) {
            return null;
        }

        return context.getPackageName();
    }


    /**
     * Returns 0 both for a null context and when PackageInfo cannot be read.
     */
    public static int getVersionCode(Context context) {

        if(context == null) {
            return 0;
        }

        final PackageInfo packageInfo = getPkgInfo(context);

        if(packageInfo == null) {
            return 0;
        }

        return packageInfo.versionCode;

    }


    public static PackageInfo getPkgInfo(Context context) {

        if(context == null) {
            return null;
        }

        try {
            // Flags 0 asks for no optional details such as activities or permissions;
            // NameNotFoundException is printed and yields null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断包是否已经安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true表示已安装，否则未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // A missing package throws NameNotFoundException, which maps to false; an installed
            // package hidden from this app by Android's package-visibility rules can also report
            // false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    public static void openAPPByPkgName(Context context, String pkgName) {

        if (context == null || TextUtils.isEmpty(pkgName)) {
            return;
        }

        // The application context is enough because getLaunchIntentForPackage returns an intent
        // already carrying FLAG_ACTIVITY_NEW_TASK.
        Context content = context.getApplicationContext();
        try {
            // A package with no launcher activity yields a null intent; that, like any other start
            // failure, is caught and printed.
            content.startActivity(content.getPackageManager().getLaunchIntentForPackage(pkgName));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
