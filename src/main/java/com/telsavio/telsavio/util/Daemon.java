/*
 * Lazy holder for a process-wide main-thread Handler.
 */
package com.telsavio.telsavio.util;

import android.os.Handler;
import android.os.Looper;

public class Daemon {

    private static Handler sMainHandler;

    /**
     * One shared Handler on the main looper.
     */
    public static synchronized Handler getMainHandler() {
        // Because the method is synchronized, the check and the creation happen as one step, and
        // racing threads still get a single instance.
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
