/*
 * Contract for binding a view to a presenter and unbinding it.
 */
package com.valrabex.mvp.presenter;

public interface Presenter<V> {

    /*绑定View*/
    void attachView(V view);

    /*解绑View*/
    void detachView();
}
