/*
 * Routes taps on the return-home view to CancelTaxiResultActivity.returnToHomePage and drops rapid
 * repeat taps. A missing id makes bind throw. No view is kept in a field, so unbind has nothing to
 * clear.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class CancelTaxiResultActivity$$ViewBinder<T extends com.teltator.calltaxi.location.view.CancelTaxiResultActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_return_home, "method 'returnToHomePage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.returnToHomePage();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
