/*
 * Binds the activity's mFuncGridview field to the view with id func_gridview when bind runs, and
 * sets the field back to null in unbind.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class CUAFunctionalGroupsSecondaryActivity$$ViewBinder<T extends com.teltator.calltaxi.OnCallHB.Activity.CUAFunctionalGroupsSecondaryActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no such view, and the quoted field name appears in
    // that error message.
    view = finder.findRequiredView(source, R.id.func_gridview, "field 'mFuncGridview'");
    target.mFuncGridview = finder.castView(view, R.id.func_gridview, "field 'mFuncGridview'");
  }

  @Override
  public void unbind(T target) {
    target.mFuncGridview = null;
  }
}
