/*
 * Reports whether the device has a connected active network, asking ConnectivityManager through
 * the application context from UIUtils.
 */
package com.valrabex.mvp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrabex.mvp.utils.UIUtils;

public class HttpUtils {
    /** 网络是否已连接 */
    public static boolean isNetWorkConnected() {
        ConnectivityManager connectMgr = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network, which gives false.
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
