/*
 * Turns system connectivity broadcasts into NetworkStateEvent posts on the default EventBus.
 * Subscribers learn whether the device is connected without registering a receiver themselves.
 */
package com.valrabex.mvp.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;

/**
 * 网络状态变化广播接收器
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {

    /**
     * 网络状态变化发送改变广播接收器
     * @param context 上下文
     * @param intent 意图
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取手机的连接服务管理器，这里是连接管理器类
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which the check below treats the same as
        // disconnected.
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        //网络已连接
        if (networkInfo != null && networkInfo.isConnected()) {
            // The event is delivered to the EventBus subscribers registered for NetworkStateEvent.
            EventBus.getDefault().post(new NetworkStateEvent(true));
        } else {
            //网络未连接
            EventBus.getDefault().post(new NetworkStateEvent(false));
        }
    }
}
