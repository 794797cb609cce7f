/*
 * Connects the map screen's views to its activity through ButterKnife. bind looks up the map view
 * and the place list by resource id and stores them in the activity's fields. It also makes the
 * relocate button call locateUserPosition. unbind clears the two fields again.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class SelectLocationFromMapActivity$$ViewBinder<T extends SelectLocationFromMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.current_location_list, "field 'currentLocationList'");
    target.currentLocationList = finder.castView(view, R.id.current_location_list, "field 'currentLocationList'");
    view = finder.findRequiredView(source, R.id.relocate_btn, "method 'locateUserPosition'");
    // The debouncing listener drops a click that comes right after one it has just handled, so a
    // quick double tap recenters only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.locateUserPosition();
      }
    });
  }

  /**
   * The button keeps its click listener; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.currentLocationList = null;
  }
}
