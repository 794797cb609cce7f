/*
 * Connects the call range screen's five option text views to the activity's fields by resource id.
 * If a required view is missing, the lookup fails with the given description. unbind clears all
 * five fields. No click handlers are attached here.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class TaxiAreaSelectActivity$$ViewBinder<T extends TaxiAreaSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.area_500, "field 'area500'");
    // castView checks that the found view fits the field's type, which is TextView in the
    // activity.
    target.area500 = finder.castView(view, R.id.area_500, "field 'area500'");
    view = finder.findRequiredView(source, R.id.area_1000, "field 'area1000'");
    target.area1000 = finder.castView(view, R.id.area_1000, "field 'area1000'");
    view = finder.findRequiredView(source, R.id.area_1500, "field 'area1500'");
    target.area1500 = finder.castView(view, R.id.area_1500, "field 'area1500'");
    view = finder.findRequiredView(source, R.id.area_2000, "field 'area2000'");
    target.area2000 = finder.castView(view, R.id.area_2000, "field 'area2000'");
    view = finder.findRequiredView(source, R.id.no_limit, "field 'noLimit'");
    target.noLimit = finder.castView(view, R.id.no_limit, "field 'noLimit'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views themselves are left as they are.
    target.area500 = null;
    target.area1000 = null;
    target.area1500 = null;
    target.area2000 = null;
    target.noLimit = null;
  }
}
