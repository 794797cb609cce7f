package com.teltator.calltaxi.OnCallHB.Presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.view.MvpView;

/***********************************************
 * remark : 取消预约单
 * description: 取消预约单
 ***********************************************/
public class CancelAppointmentPresenter extends MvpBasePresenter<BaseVo, MvpView<BaseVo>> {

}
