/*
 * Holds three app-wide EasyThread pools of six fixed threads each, built once in the static
 * initializer and handed out by getters. normal runs at minimum Java priority, calculator at
 * normal and ads at maximum. normal and calculator share DefaultCallback, whose onStart lowers the
 * calling thread to Android's background priority; ads has no callback.
 */
package com.telsavio.telsavio.util;

import android.os.Process;

import com.lzh.easythread.Callback;
import com.lzh.easythread.EasyThread;

public final class ThreadManager {

    private final static EasyThread normal;
    private final static EasyThread calculator;
    private final static EasyThread ads;

    static {
        normal = EasyThread.Builder.createFixed(6)
                .setName("normal")
                .setPriority(Thread.MIN_PRIORITY)
                .setCallback(new DefaultCallback())
                .build();


        calculator = EasyThread.Builder.createFixed(6)
                .setName("calculator")
                .setPriority(Thread.NORM_PRIORITY)
                .setCallback(new DefaultCallback())
                .build();

        ads = EasyThread.Builder.createFixed(6)
                .setName("ads")
                .setPriority(Thread.MAX_PRIORITY)
                .build();
    }

    public static EasyThread getNormal() {
        return normal;
    }

    public static EasyThread getCalculator() {

        return calculator;
    }

    public static EasyThread getAds() {
        return ads;
    }

    /**
     * Errors passed to onError are dropped, so task failures in these two pools leave no trace
     * here.
     */
    private static class DefaultCallback implements Callback {

        @Override
        public void onStart(String name) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public void onCompleted(String name) {
        }

        @Override
        public void onError(String name, Throwable error) {
        }
    }

}
