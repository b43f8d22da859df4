package com.alrerex.common.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {

    /**
     * True when an activity was started; false when none takes the intent.
     */
    public static boolean safeStartActivityWithIntent(Activity activity, Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
