/*
 * Static access through MainApplication to the application context, its resources, view inflation
 * and main-thread dispatch.
 */
package com.valrabex.mvp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.valrabex.mvp.MainApplication;

public class UIUtils {
    public static Context getContext() {
        return MainApplication.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5, which gives
        // 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return getResources().getColor(colorRes);
    }

    public static View inflate(int layoutRes) {
        return View.inflate(getContext(), layoutRes, null);
    }

    /** 在主线程执行 */
    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; on any other
        // thread it is posted and runs later.
        if (android.os.Process.myTid() == MainApplication.getMainThreadId()) {
            runnable.run();
        } else {
            MainApplication.getInstance().getMainThreadHandler().post(runnable);
        }
    }
}
