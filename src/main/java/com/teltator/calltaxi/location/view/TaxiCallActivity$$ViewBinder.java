/*
 * Binds TaxiCallActivity's view fields and click handlers, and clears them again. bind finds each
 * required view in the given source and casts it into the matching field, then wraps the four
 * click handlers in debouncing listeners; unbind nulls the same nine fields.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.teltator.calltaxi.R;

/**
 * The binder is generic over subclasses of TaxiCallActivity and assigns their fields directly, so
 * those fields must not be private.
 */
public class TaxiCallActivity$$ViewBinder<T extends TaxiCallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // missing view shows up at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.mention_info, "field 'mentionInfo'");
    target.mentionInfo = finder.castView(view, R.id.mention_info, "field 'mentionInfo'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'messageLayout'");
    target.messageLayout = finder.castView(view, R.id.message_layout, "field 'messageLayout'");
    view = finder.findRequiredView(source, R.id.driver_image, "field 'driverImage'");
    target.driverImage = finder.castView(view, R.id.driver_image, "field 'driverImage'");
    view = finder.findRequiredView(source, R.id.driver_info, "field 'driverInfo'");
    target.driverInfo = finder.castView(view, R.id.driver_info, "field 'driverInfo'");
    view = finder.findRequiredView(source, R.id.driver_info_layout, "field 'driverInfoLayout'");
    target.driverInfoLayout = finder.castView(view, R.id.driver_info_layout, "field 'driverInfoLayout'");
    view = finder.findRequiredView(source, R.id.time_out_info, "field 'timeOutInfo'");
    target.timeOutInfo = finder.castView(view, R.id.time_out_info, "field 'timeOutInfo'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    // This view is stored as a field and also gets a click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_change_status, "field 'btnChangeStatus' and method 'updateMessageInfo'");
    target.btnChangeStatus = finder.castView(view, R.id.btn_change_status, "field 'btnChangeStatus'");
    // The debouncing listener ignores clicks that come after the handled one until clicking is
    // enabled again on the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateMessageInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.menuView, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to TextView because onMenuClick reads the menu text to
        // choose between cancel and share.
        target.onMenuClick(finder.<TextView>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.icon_phone, "method 'callTaxiDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callTaxiDriver();
      }
    });
    view = finder.findRequiredView(source, R.id.relocate_btn, "method 'locateUserPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locateUserPosition();
      }
    });
  }

  /**
   * Only stored fields are cleared; the menu, phone and relocate views were never stored, and all
   * click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mentionInfo = null;
    target.mapView = null;
    target.messageLayout = null;
    target.driverImage = null;
    target.driverInfo = null;
    target.driverInfoLayout = null;
    target.timeOutInfo = null;
    target.info = null;
    target.btnChangeStatus = null;
  }
}
