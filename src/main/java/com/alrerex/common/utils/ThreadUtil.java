/*
 * Routes runnables onto the main thread through Daemon's main Handler, and runs them inline when
 * already on it.
 */
package com.alrerex.common.utils;

import android.os.Looper;

import com.telsavio.telsavio.util.Daemon;

public class ThreadUtil {
    /**
     * 在子线程需要运行到主线程再执行需要回调的Runnable
     *
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. From other threads it is
        // only queued, and it runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            Daemon.getMainHandler().post(runnable);
        }
    }

    /**
     * 在主线程异步延迟执行runnable
     *
     * @param runnable
     * @param delay
     */
    public static void delayRunOnMainThread(Runnable runnable, long delay) {
        // Always posts, even from the main thread, so the runnable never runs inline.
        Daemon.getMainHandler().postDelayed(runnable, delay);
    }

    /**
     * 判断是否在主线程中
     *
     * @return
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
