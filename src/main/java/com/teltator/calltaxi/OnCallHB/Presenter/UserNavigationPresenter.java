package com.teltator.calltaxi.OnCallHB.Presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.view.MvpView;

/***********************************************
 * remark : 用户导航Presenter
 * description: 用户导航Presenter
 ***********************************************/
public class UserNavigationPresenter extends MvpBasePresenter<BaseVo, MvpView<BaseVo>> {
}
