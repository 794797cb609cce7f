/*
 * Connects a UserLocationActivity's views to its fields and click handlers once its layout is
 * inflated. bind looks up each required view by id in the source and casts the map and list views
 * into the target's fields. It also installs debouncing click listeners, which drop rapid repeat
 * taps: the two search controls open the search screen and the relocate button re-centres on the
 * user. unbind clears only the two view fields and leaves the listeners on their views.
 */
package com.teltator.calltaxi.location.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.teltator.calltaxi.R;

public class UserLocationActivity$$ViewBinder<T extends com.teltator.calltaxi.location.view.UserLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.current_location_list, "field 'currentLocationList'");
    target.currentLocationList = finder.castView(view, R.id.current_location_list, "field 'currentLocationList'");
    // Both the search field and the search button go to the same handler, which gets the tapped
    // view.
    view = finder.findRequiredView(source, R.id.address_search, "method 'openSearchActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'openSearchActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relocate_btn, "method 'locateUserPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locateUserPosition();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.currentLocationList = null;
  }
}
