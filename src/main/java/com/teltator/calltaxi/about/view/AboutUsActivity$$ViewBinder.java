/*
 * Wires the about screen's views into AboutUsActivity: each required view is looked up in the
 * source and cast into its field, and the clickable ones get debouncing listeners that call back
 * into the activity; unbind clears the fields again.
 */
package com.teltator.calltaxi.about.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_no, "field 'versionNo'");
    target.versionNo = finder.castView(view, R.id.version_no, "field 'versionNo'");
    // The update row is both stored in a field and made to run checkUpdate, which takes no view
    // argument.
    view = finder.findRequiredView(source, R.id.update_app, "field 'updateApp' and method 'checkUpdate'");
    target.updateApp = finder.castView(view, R.id.update_app, "field 'updateApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    // The three text rows all call toActivity with the clicked view, so the activity tells them
    // apart by that view's id; a row added here needs a matching case there.
    view = finder.findRequiredView(source, R.id.suggestion_feed_back, "field 'suggestionFeedBack' and method 'toActivity'");
    target.suggestionFeedBack = finder.castView(view, R.id.suggestion_feed_back, "field 'suggestionFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_protocol, "field 'serviceProtocol' and method 'toActivity'");
    target.serviceProtocol = finder.castView(view, R.id.service_protocol, "field 'serviceProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_us, "field 'contactUs' and method 'toActivity'");
    target.contactUs = finder.castView(view, R.id.contact_us, "field 'contactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toActivity(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.versionNo = null;
    target.updateApp = null;
    target.suggestionFeedBack = null;
    target.serviceProtocol = null;
    target.contactUs = null;
  }
}
