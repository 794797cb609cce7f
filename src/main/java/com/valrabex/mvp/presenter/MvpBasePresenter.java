/*
 * Base presenter that ties a UdpDataLoader to an attached MvpView. loadData shows a loading state
 * and passes this presenter to the loader as its callback. The onSuccess and onError callbacks
 * then stop the loading state and either render the result or show an error toast, but only while
 * a view is still attached.
 */
package com.valrabex.mvp.presenter;

import com.valrabex.mvp.dataloader.UdpDataLoader;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.ResponseInfo;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpView;

/**
 * MvpBasePresenter
 * ①获取数据结果，通知MvpView更新
 * ②当获取数据的时候，通知MvpView显示状态
 */
public abstract class MvpBasePresenter<M extends BaseVo,V extends MvpView<M>> extends MvpPresenter<M,V> { //P层抽象类
    protected UdpDataLoader dataLoader = new UdpDataLoader();
    /**
     * 数据加载
     * @param dataVo 请求参数
     */
    public void loadData(M dataVo){
        if (isViewAttached()) {
            getView().onLoading();//显示进度条
        }
        // The presenter passes itself as the callback, so the loader's result comes back through
        // onSuccess or onError.
        dataLoader.request(dataVo,this);
    }

    /**
     * 成功回调
     * @param successResult 结果
     */
    @Override
    public void onSuccess(BaseVo successResult) {
        if (isViewAttached()) {
            /**
             * 请求耗时较长时，activity或者fragment可能已经执行了onDestroy方法并分离了view，
             * 分离后就不能再操作view，所以先用isViewAttached()判断。
            */
            getView().onStopLoading();//隐藏进度条
            // Unchecked cast: the loader must return the same BaseVo subtype M that the view
            // expects.
            getView().showContentView((M) successResult);
        }else{
            LogUtils.e("MvpView已分离，onSuccess方法无法回调showContentView层的方法");
        }
    }

    /**
     * 失败回调
     * @param errorResult 结果
     */
    @Override
    public void onError(BaseVo errorResult) {
        if (isViewAttached()) {
            getView().onStopLoading();//隐藏进度条
            // Only status 2 and status 4 show a toast; any other status just hides the loading
            // state.
            switch (errorResult.resultStatus){
                case ResponseInfo.ACK_PACKET_RECEIVED://未提交成功：数据包未接收
                    ToastUtil.showShort("网络不稳定，请重试");
                    break;
                case 4://网络未连接
                    ToastUtil.showShort("没有可用的网络，请检查您的网络设置");
                    break;
            }
        }else{
            LogUtils.e("MvpView已分离，onError方法无法回调MvpView层的方法");
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // The loader is dropped after the view is detached, so loadData must not be called
        // afterwards.
        dataLoader=null;
    }
}
