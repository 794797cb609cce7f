/*
 * Presenter without members of its own; its behavior is inherited entirely from MvpBasePresenter.
 */
package com.teltator.calltaxi.OnCallHB.Presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.view.MvpView;

public class FunctionPresenter extends MvpBasePresenter<BaseVo, MvpView<BaseVo>> {

}
