package com.telsavio.telsavio.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppStoreUtil {

    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /**
     * Opens the URL in the Play Store app alone; does nothing when no store app takes it.
     */
    public static void openGooglePlayOnlyWithUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(GOOGLE_PLAY_PACKAGE);
        startNewTask(context, intent);
    }

    /**
     * Type 0: url is a package name, opened on its store page. Any other type: url is a web
     * address, opened in a browser.
     */
    public static void openUrl(Context context, int type, String url) {
        if (type == 0) {
            openGooglePlayOnlyWithUrl(context, "market://details?id=" + url);
        } else {
            startNewTask(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private static void startNewTask(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
