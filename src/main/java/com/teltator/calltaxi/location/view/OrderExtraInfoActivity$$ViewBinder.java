/*
 * Connects the activity's three annotated fields to views looked up by resource ID and routes
 * clicks on the menu view to its onclic method. bind fills the fields and attaches the listener,
 * and unbind clears the fields to null.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.OnCallHB.widget.CustomGridView;
import com.teltator.calltaxi.R;

public class OrderExtraInfoActivity$$ViewBinder<T extends com.teltator.calltaxi.location.view.OrderExtraInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the ID is absent from the inflated
    // layout, so each listed ID must exist there.
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.order_extra_dress_gridview, "field 'mDressGridView'");
    target.mDressGridView = finder.castView(view, R.id.order_extra_dress_gridview, "field 'mDressGridView'");
    view = finder.findRequiredView(source, R.id.menuView, "field 'mMenView' and method 'onclic'");
    target.mMenView = finder.castView(view, R.id.menuView, "field 'mMenView'");
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // rapid double tap calls onclic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclic();
      }
    });
  }

  /**
   * Only the fields are cleared; the listener set in bind stays on the menu view.
   */
  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mDressGridView = null;
    target.mMenView = null;
  }
}
