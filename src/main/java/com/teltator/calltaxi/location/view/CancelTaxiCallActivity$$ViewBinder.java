/*
 * Wires a CancelTaxiCallActivity to its layout. The reason field is looked up and stored, and taps
 * on the submit view and on four label views are routed to the activity. Each lookup throws an
 * exception naming the field or method if its id is missing from the layout. All four labels share
 * onLabelClick and pass the tapped view, so the handler tells them apart only by that view's tag.
 * unbind clears just the reason field.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class CancelTaxiCallActivity$$ViewBinder<T extends com.teltator.calltaxi.location.view.CancelTaxiCallActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_info, "field 'cancelInfo'");
    target.cancelInfo = finder.castView(view, R.id.cancel_info, "field 'cancelInfo'");
    view = finder.findRequiredView(source, R.id.submit_cancel_info, "method 'submitCancelInfo'");
    // A second tap that arrives before the first has been handled is dropped, so a quick double
    // tap does not send two cancel requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submitCancelInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.label_1, "method 'onLabelClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLabelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_2, "method 'onLabelClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLabelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_3, "method 'onLabelClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLabelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_4, "method 'onLabelClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLabelClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cancelInfo = null;
  }
}
