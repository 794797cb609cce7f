package com.teltator.calltaxi.location.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.teltator.calltaxi.location.bean.MainCarListVo;

/**
 * 主界面业务
 */
public class MainPresenter  extends MvpBasePresenter<MainCarListVo, MvpView<MainCarListVo>> {

}
