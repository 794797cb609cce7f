/*
 * Presenter for the feedback screen that adds nothing to its base and only fixes the data type to
 * SuggestionVo.
 */
package com.teltator.calltaxi.about.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.teltator.calltaxi.about.bean.SuggestionVo;

public class FeedbackPresenter extends MvpBasePresenter<SuggestionVo, MvpView<SuggestionVo>> {
}
