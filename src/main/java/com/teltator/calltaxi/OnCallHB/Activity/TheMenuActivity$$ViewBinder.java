/*
 * Binds TheMenuActivity's views. bind finds the order list and the empty-state layout by id, casts
 * them into the activity's fields, and sends debounced clicks on the menu view to onClick. unbind
 * clears those two fields.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.OnCallHB.widget.XListView;
import com.teltator.calltaxi.R;

public class TheMenuActivity$$ViewBinder<T extends TheMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_listview, "field 'mMenuListView'");
    target.mMenuListView = finder.castView(view, R.id.menu_listview, "field 'mMenuListView'");
    view = finder.findRequiredView(source, R.id.isnull, "field 'mIsnul'");
    target.mIsnul = finder.castView(view, R.id.isnull, "field 'mIsnul'");
    // The menu view is looked up only to attach its listener and is not stored. A layout without
    // this id makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.menuView, "method 'onClick'");
    view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
  }

  @Override public void unbind(T target) {
    target.mMenuListView = null;
    target.mIsnul = null;
  }
}
