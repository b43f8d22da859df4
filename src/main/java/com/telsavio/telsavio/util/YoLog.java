/*
 * Wraps android.util.Log behind one switch, sPrintSwitch, which is false until openLog(true), so
 * nothing prints before that call. Each level has two forms. A varargs form takes the tag first
 * and joins the rest. A tag-and-message form also skips an empty tag or message. e adds a
 * Throwable form.
 */
package com.telsavio.telsavio.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具类
 */
public class YoLog {


    private static boolean sPrintSwitch;

    public static void openLog(boolean open) {
        sPrintSwitch = open;
    }


    /**
     * Joins args from index 1 with no separator, skipping the tag at index 0; a null element is
     * appended as "null".
     */
    private static String getString(String args[]){

        StringBuilder result = new StringBuilder();

        for(int i = 1; i < args.length; i++) {
            result.append(args[i]);
        }
        return result.toString();
    }

    public static void v(String... args) {
        // Needs at least three arguments, the tag plus two parts; for example, d("T", "a", "b")
        // logs "ab" under tag T. Two plain strings resolve to the tag-and-message overload
        // instead, and a single argument prints nothing.
        if (sPrintSwitch && args.length > 2) {
            Log.v(args[0], getString(args));
        }
    }


    public static void v(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sPrintSwitch) {
            Log.v(tag, msg);
        }
    }



    public static void d(String... args) {
        if (sPrintSwitch && args.length > 2) {
            Log.d(args[0], getString(args));
        }
    }


    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sPrintSwitch) {
            Log.d(tag, msg);
        }
    }

    public static void i(String... args) {
        if (sPrintSwitch && args.length > 2) {
            Log.i(args[0], getString(args));
        }
    }


    public static void i(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sPrintSwitch) {
            Log.i(tag, msg);
        }
    }

    public static void w(String... args) {
        if (sPrintSwitch && args.length > 2) {
            Log.w(args[0], getString(args));
        }
    }


    public static void w(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sPrintSwitch) {
            Log.w(tag, msg);
        }
    }

    public static void e(String... args) {
        if (sPrintSwitch && args.length > 2) {
            Log.e(args[0], getString(args));
        }
    }


    public static void e(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sPrintSwitch) {
            Log.e(tag, msg);
        }
    }


    public static void e(String tag, String msg, Throwable tr) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sPrintSwitch) {
            Log.e(tag, msg, tr);
        }
    }

}
