/*
 * Connects the feedback screen's text box and submit button to SuggestionFeedbackActivity and
 * routes submit clicks, through a debouncing listener, to submitSuggestionInfo; unbind nulls both
 * fields.
 */
package com.teltator.calltaxi.about.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class SuggestionFeedbackActivity$$ViewBinder<T extends SuggestionFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggestion_info, "field 'suggestionInfo'");
    target.suggestionInfo = finder.castView(view, R.id.suggestion_info, "field 'suggestionInfo'");
    // The handler reads suggestionInfo, which bind fills before any click can reach it.
    view = finder.findRequiredView(source, R.id.btn_suggestion_submit, "field 'btnSuggestionSubmit' and method 'submitSuggestionInfo'");
    target.btnSuggestionSubmit = finder.castView(view, R.id.btn_suggestion_submit, "field 'btnSuggestionSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitSuggestionInfo();
      }
    });
  }

  @Override public void unbind(T target) {
    target.suggestionInfo = null;
    target.btnSuggestionSubmit = null;
  }
}
