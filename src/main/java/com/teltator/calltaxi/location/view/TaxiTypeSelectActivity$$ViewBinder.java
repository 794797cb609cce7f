/*
 * Connects the taxi type screen's five text views to the activity's fields by resource id: the
 * no-limit option and the yellow, red, green and other choices. If a required view is missing, the
 * lookup fails with the given description. unbind clears all five fields.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class TaxiTypeSelectActivity$$ViewBinder<T extends TaxiTypeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_limit, "field 'noLimit'");
    // castView checks that the found view fits the field's TextView type.
    target.noLimit = finder.castView(view, R.id.no_limit, "field 'noLimit'");
    view = finder.findRequiredView(source, R.id.yellow, "field 'yellow'");
    target.yellow = finder.castView(view, R.id.yellow, "field 'yellow'");
    view = finder.findRequiredView(source, R.id.red, "field 'red'");
    target.red = finder.castView(view, R.id.red, "field 'red'");
    view = finder.findRequiredView(source, R.id.green, "field 'green'");
    target.green = finder.castView(view, R.id.green, "field 'green'");
    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
  }

  @Override
  public void unbind(T target) {
    // No listeners were attached in bind, so clearing the fields is all that unbinding needs.
    target.noLimit = null;
    target.yellow = null;
    target.red = null;
    target.green = null;
    target.other = null;
  }
}
