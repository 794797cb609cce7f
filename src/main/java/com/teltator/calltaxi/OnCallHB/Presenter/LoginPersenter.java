package com.teltator.calltaxi.OnCallHB.Presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.ResponseInfo;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpView;
import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;

/***********************************************
 * remark : 登录Presenter
 * description: 登录Presenter
 ***********************************************/
public class LoginPersenter extends MvpBasePresenter<BaseVo, MvpView<BaseVo>> {

    /**
     * Builds a LoginInfoVo from the auth bytes, user name and password digest
     * (LoginInfoVo.pwdDigest, as stored) and sends it through loadData.
     */
    public void login(byte[] authInfo, String userName, String pwdDigest) {
        LoginInfoVo loginInfoVo = new LoginInfoVo(authInfo, userName, pwdDigest);
        loadData(loginInfoVo);
    }

    /**
     * Result status 2 gets its own handling here; every other error goes to the base presenter.
     */
    @Override
    public void onError(BaseVo errorResult) {
        if (errorResult.resultStatus == ResponseInfo.ACK_PACKET_RECEIVED) {
            // The view may already be detached by the time the error arrives, so the loading
            // indicator is stopped only when it is still attached.
            if (isViewAttached())
                getView().onStopLoading();
            // The toast shows even when no view is attached.
            ToastUtil.showLong("登录超时，请重试!");
        } else {
            super.onError(errorResult);
        }
    }
}
