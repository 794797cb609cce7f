/*
 * Shows short or long toasts, by default on the application context. As with any Toast, call them
 * on a thread with a Looper, for example through UIUtils.runInMainThread.
 */
package com.valrabex.mvp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showShort(String msg) {
        showShort(UIUtils.getContext(), msg);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
