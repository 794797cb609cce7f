/*
 * Thin wrappers over android.util.Log that tag every message "calltaxi"; the Throwable overload
 * logs its message together with the stack trace.
 */
package com.valrabex.mvp.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "calltaxi";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }
}
