/*
 * Binds the single GridView field of CUAFunctionalGroupsActivity to func_gridview, throwing with
 * the field name if the layout lacks that id or it is not a GridView, and nulls the field on
 * unbind.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class CUAFunctionalGroupsActivity$$ViewBinder<T extends CUAFunctionalGroupsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.func_gridview, "field 'mFuncGridview'");
    target.mFuncGridview = finder.castView(view, R.id.func_gridview, "field 'mFuncGridview'");
  }

  @Override public void unbind(T target) {
    target.mFuncGridview = null;
  }
}
