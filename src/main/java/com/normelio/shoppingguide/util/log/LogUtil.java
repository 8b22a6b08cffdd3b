/*
 * Writes messages to the Android log at verbose, debug, info or error level, all under one tag so
 * they can be filtered together.
 */
package com.normelio.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "shoppingguide";

    public static void log(String message) {
        Log.v(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
