package com.teltator.calltaxi.location.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.valrabex.mvp.dataloader.UdpDataLoader;
import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.ResponseInfo;
import com.valrabex.mvp.utils.LogUtils;
import com.teltator.calltaxi.location.bean.TaxiOrderStatusVo;

/**
 * Description:抢单后台状态检测service
 */
public class MainService extends Service implements ResponseListener {

    /**
     * //检测待接单待结论定时间隔（20S）
     */
    public static final int CHECK_ORDER_STATUS_PERIOD = 20000;
    /**
     * //检测待接单消息
     */
    public static final int CHECK_ORDER_STATUS_MESSAGE = 255;
    /**
     * 抢单类型-电召
     */
    public static final int TAXI_CALL_ORDER_TYPE = 1;
    public static final int TAXI_BOOK_ORDER_TYPE = 2;
    private Notification notification;
    private NotificationManager notificationManager;
    private OrderHandler handler;
    private TaxiOrderStatusVo statusVo;
    public static UdpDataLoader dataLoader;

    private String orderNo;

    /**
     * Each message sends one status request and queues the next one 20 s later. The loop runs
     * until onDestroy or an accepted result removes the message.
     */
    class OrderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.i("开始检查电召订单结果");
            dataLoader.request(statusVo,MainService.this);
            handler.sendEmptyMessageDelayed(CHECK_ORDER_STATUS_MESSAGE,CHECK_ORDER_STATUS_PERIOD);
        }
    }

    @Override
    public void onCreate() {
        handler = new OrderHandler();
        dataLoader = new UdpDataLoader();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The message is queued before statusVo is set, but it posts to this handler, so it runs
        // only after this method returns and statusVo exists. A second start restarts the loop
        // with the new order number and leaves the earlier message queued too. The work needs the
        // intent's order number, so a service the system restarts gets its intent again.
        handler.sendEmptyMessageDelayed(CHECK_ORDER_STATUS_MESSAGE,0);
        orderNo = intent.getStringExtra("orderNo");
        statusVo = new TaxiOrderStatusVo(orderNo);
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dataLoader is static, so clearing it here also clears it for any other holder of
        // MainService.dataLoader.
        dataLoader = null;
        handler.removeMessages(CHECK_ORDER_STATUS_MESSAGE);
        handler = null;
    }

    @Override
    public void onSuccess(BaseVo successResult) {
        statusVo = (TaxiOrderStatusVo) successResult;
        if (statusVo == null)return;
        Intent intent = new Intent();
        intent.putExtra("taxiOrderStatusVo",statusVo);
        intent.setAction("ORDER_STATUS_HAS_CHANGED");
        sendBroadcast(intent);
        // Result type 1 ends polling. Every other result is broadcast and polling goes on.
        if (statusVo.getResultType() == 1){
            // handler is null after onDestroy, and a late response may still arrive then.
            if (handler != null){
                handler.removeMessages(CHECK_ORDER_STATUS_MESSAGE);
            }
            stopSelf();
        }
    }

    @Override
    public void onError(BaseVo errorResult) {
        if (errorResult.resultStatus == ResponseInfo.ACK_PACKET_RECEIVED)
            LogUtils.d("检查招车订单失败,连接超时!");
    }
}
