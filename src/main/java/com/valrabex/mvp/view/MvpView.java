/*
 * Callbacks a presenter drives on its screen: loading start, loading end and the loaded data.
 */
package com.valrabex.mvp.view;

import com.valrabex.mvp.result.BaseVo;

public interface MvpView<M extends BaseVo> {
    void onLoading();

    void onStopLoading();

    void showContentView(M dataVo);
}
