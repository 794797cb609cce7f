/*
 * Adds a presenter to BaseActivity. onCreate creates and attaches it once the layout is built.
 * onLoading and onStopLoading show and hide one reused progress dialog. onDestroy hides the dialog
 * and detaches the presenter.
 */
package com.valrabex.mvp.view;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;

/**
 * MVP 页面基类：创建并绑定 presenter，加载数据时按需显示进度框
 */
public abstract class MvpActivity<P extends MvpBasePresenter, M extends BaseVo> extends BaseActivity implements MvpView<M> {
    protected P presenter;
    protected M dataVo;
    protected boolean needProgressDialog;
    private ProgressDialog progressDialog;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onLoading() {
        // needProgressDialog lets subclasses opt in; a finishing activity gets no dialog, because
        // its window may already be going away.
        if (needProgressDialog && !isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("加载中...");
            }
            progressDialog.show();
        }
    }

    @Override
    public void onStopLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        onStopLoading();
        presenter.detachView();
        super.onDestroy();
    }
}
