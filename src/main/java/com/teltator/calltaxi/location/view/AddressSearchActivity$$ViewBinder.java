/*
 * Connects an AddressSearchActivity to its layout. bind looks up each view by id and stores it in
 * the matching activity field. It also routes taps on the search button and the clear-history view
 * to the activity's handlers. findRequiredView throws an exception naming the field or method when
 * an id is absent, so the layout must contain all five ids. unbind nulls only the four stored
 * fields, and the click listeners stay on their views.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class AddressSearchActivity$$ViewBinder<T extends com.teltator.calltaxi.location.view.AddressSearchActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_history_list, "field 'locationHistoryList'");
    target.locationHistoryList = finder.castView(view, R.id.location_history_list, "field 'locationHistoryList'");
    view = finder.findRequiredView(source, R.id.address_search, "field 'addressSearch'");
    target.addressSearch = finder.castView(view, R.id.address_search, "field 'addressSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'locationSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    // A second tap that arrives before the first has been handled is dropped, so one press returns
    // a result and finishes the screen once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.locationSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggestion_info_list_view, "field 'suggestionInfoListView'");
    target.suggestionInfoListView = finder.castView(view, R.id.suggestion_info_list_view, "field 'suggestionInfoListView'");
    // This view only gets a listener and is kept in no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.clear_all_history, "method 'clearAll'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clearAll();
      }
    });
  }

  @Override public void unbind(T target) {
    target.locationHistoryList = null;
    target.addressSearch = null;
    target.btnSearch = null;
    target.suggestionInfoListView = null;
  }
}
