/*
 * Handles taxi-call results for the view. A status reply that arrives while no view is attached is
 * posted as an OrderStatusEvent on the default EventBus. An ACK_PACKET_RECEIVED error makes a
 * TaxiCallActivity view start checking its order. Every other result goes to MvpBasePresenter.
 */
package com.teltator.calltaxi.location.presenter;

import com.valrabex.mvp.dataloader.OrderStatusEvent;
import com.valrabex.mvp.dataloader.OrderStatusVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.ResponseInfo;
import com.valrabex.mvp.view.MvpView;
import com.teltator.calltaxi.location.view.TaxiCallActivity;

import de.greenrobot.event.EventBus;

public class TaxiCallPresenter extends MvpBasePresenter<BaseVo, MvpView<BaseVo>> {

    @Override
    public void onSuccess(BaseVo successResult) {
        if (!isViewAttached()&& (successResult instanceof OrderStatusVo)) {
                OrderStatusVo orderStatusVo = (OrderStatusVo) successResult;
                EventBus.getDefault().post(new OrderStatusEvent(orderStatusVo.getOrderStatus()));
        } else {
            super.onSuccess(successResult);
        }

    }

    @Override
    public void onError(BaseVo errorResult) {
        if (errorResult.resultStatus == ResponseInfo.ACK_PACKET_RECEIVED) {
            //打车时服务器的连接没有连上
            if (getView() instanceof TaxiCallActivity) {
                // The instanceof test is also false when getView returns null, so startCheckOrder
                // is only called on an attached TaxiCallActivity.
                TaxiCallActivity activity = (TaxiCallActivity) getView();
                if (activity != null) {
                    activity.startCheckOrder();
                }
            }
        } else {
            super.onError(errorResult);
        }
    }
}
