package com.teltator.calltaxi.location.presenter;

import com.valrabex.mvp.dataloader.OrderStatusVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;

/**
 * Description:主界面订单状态数据控制器
 */
public class OrderStatusPresenter extends MvpBasePresenter<OrderStatusVo,MvpView<OrderStatusVo>> {
}
