/*
 * Base presenter that holds its view weakly and is itself the ResponseListener for its requests.
 * The order of use is attachView, then getView or isViewAttached while loading, then detachView.
 */
package com.valrabex.mvp.presenter;

import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.view.MvpView;

import java.lang.ref.WeakReference;

public abstract class MvpPresenter<M extends BaseVo, V extends MvpView<M>> implements Presenter<V>, ResponseListener {
    /**
     * Weak so the presenter never keeps a destroyed activity alive; getView can therefore return
     * null even before detachView.
     */
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
