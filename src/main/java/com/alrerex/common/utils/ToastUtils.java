/*
 * Builds toasts through ToastCompat and returns them without showing them, so the caller must call
 * show(). A null context or empty text yields null, which callers must check.
 */
package com.alrerex.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import me.drakeet.support.toast.BadTokenListener;
import me.drakeet.support.toast.ToastCompat;

public class ToastUtils {
    public static Toast makeText(Context context, @StringRes int stringId, int duration) {
        if (context == null) {
            return null;
        } else {
            // The resource is resolved before the empty-text check, so an unknown id throws rather
            // than returning null.
            return show(context, context.getString(stringId), duration);
        }
    }

    public static Toast makeText(Context context, String text, int duration) {
        return show(context, text, duration);
    }

    private static Toast show(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return null;
        } else {
            return ToastCompat.makeText(context, text, duration)
                    .setBadTokenListener(new BadTokenListener() {
                        @Override
                        public void onBadTokenCaught(@NonNull Toast toast) {
                        }
                    });
        }
    }
}
