package com.alrerex;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's toasts from makeText have no view. On a device, the text toast of an app that
 * targets API 29 (as this one does, for toastcompat) holds a TextView: so here too.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        toast.setView(view);
        return toast;
    }
}
