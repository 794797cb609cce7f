package com.teltator.calltaxi.OnCallHB.Presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.view.MvpView;

/***********************************************
 * remark : 注册Presenter
 * description: 注册Presenter
 ***********************************************/
public class RegisteredPresenter extends MvpBasePresenter<BaseVo, MvpView<BaseVo>> {

}
