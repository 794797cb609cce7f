/*
 * Connects the driver level screen's six text views to the activity's fields by resource id: the
 * no-limit option and levels 5 down to 1. If a required view is missing, the lookup fails with the
 * given description. unbind sets all six fields back to null.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class TaxiDriverLevelSelectActivity$$ViewBinder<T extends TaxiDriverLevelSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused, so each cast must follow its own lookup before the next
    // lookup overwrites it.
    view = finder.findRequiredView(source, R.id.no_limit, "field 'noLimit'");
    target.noLimit = finder.castView(view, R.id.no_limit, "field 'noLimit'");
    view = finder.findRequiredView(source, R.id.level_5, "field 'level5'");
    target.level5 = finder.castView(view, R.id.level_5, "field 'level5'");
    view = finder.findRequiredView(source, R.id.level_4, "field 'level4'");
    target.level4 = finder.castView(view, R.id.level_4, "field 'level4'");
    view = finder.findRequiredView(source, R.id.level_3, "field 'level3'");
    target.level3 = finder.castView(view, R.id.level_3, "field 'level3'");
    view = finder.findRequiredView(source, R.id.level_2, "field 'level2'");
    target.level2 = finder.castView(view, R.id.level_2, "field 'level2'");
    view = finder.findRequiredView(source, R.id.level_1, "field 'level1'");
    target.level1 = finder.castView(view, R.id.level_1, "field 'level1'");
  }

  @Override
  public void unbind(T target) {
    // No listeners were attached in bind, so clearing the fields is all that unbinding needs.
    target.noLimit = null;
    target.level5 = null;
    target.level4 = null;
    target.level3 = null;
    target.level2 = null;
    target.level1 = null;
  }
}
