/*
 * Butter Knife binder that connects MainActivity's layout to its fields and click handlers. In
 * bind, each required view is looked up by id in the source and cast to the target field's type.
 * Clickable ids also get a debouncing listener that calls a MainActivity method. Later, unbind
 * clears only the fields that bind assigned and leaves the listeners on the views. bind must run
 * before any of those fields are read, and the target's fields and methods must stay reachable
 * from this package.
 */
package com.teltator.calltaxi.location.view;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.teltator.calltaxi.OnCallHB.widget.RoundImageView;
import com.teltator.calltaxi.R;

/**
 * The type parameter lets a subclass of MainActivity reuse this binder, because every access goes
 * through target.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids stops binding with an error
   * that quotes the description string. One local view is reused for each id, so a listener must
   * be attached before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cua_pre_image_defout, "field 'mCuaPreImageDefout'");
    target.mCuaPreImageDefout = finder.castView(view, R.id.cua_pre_image_defout, "field 'mCuaPreImageDefout'");
    view = finder.findRequiredView(source, R.id.cua_pre_image, "field 'mCuaPreImage'");
    target.mCuaPreImage = finder.castView(view, R.id.cua_pre_image, "field 'mCuaPreImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.cellphone_number, "field 'mCellphoneNunmber'");
    target.mCellphoneNunmber = finder.castView(view, R.id.cellphone_number, "field 'mCellphoneNunmber'");
    // Both call buttons forward the clicked view to toNewActivity, which tells ordering from
    // booking by the view's id, so the two buttons must keep distinct ids.
    view = finder.findRequiredView(source, R.id.taxi_order_btn, "field 'taxiOrderBtn' and method 'toNewActivity'");
    target.taxiOrderBtn = finder.castView(view, R.id.taxi_order_btn, "field 'taxiOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toNewActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taxi_book_btn, "field 'taxiBookBtn' and method 'toNewActivity'");
    target.taxiBookBtn = finder.castView(view, R.id.taxi_book_btn, "field 'taxiBookBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toNewActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.relocate_btn, "field 'relocateBtn' and method 'locateUserPosition'");
    target.relocateBtn = finder.castView(view, R.id.relocate_btn, "field 'relocateBtn'");
    // The relocate handler takes no view argument, so the clicked view p0 is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locateUserPosition();
      }
    });
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    // From here on, the ids have no field in the activity and only receive listeners, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.refresh_btn, "method 'refreshCarList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refreshCarList();
      }
    });
    // All six drawer entries share menuClick, which switches on the clicked view's id. Adding an
    // entry needs a new lookup here and a new case there.
    view = finder.findRequiredView(source, R.id.user_layout, "method 'menuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_order_item, "method 'menuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.usual_address_item, "method 'menuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_item, "method 'menuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_item, "method 'menuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_item, "method 'menuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
  }

  /**
   * Only the ten bound fields are nulled. The anonymous click listeners still capture target until
   * the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mCuaPreImageDefout = null;
    target.mCuaPreImage = null;
    target.mUserName = null;
    target.mCellphoneNunmber = null;
    target.taxiOrderBtn = null;
    target.taxiBookBtn = null;
    target.btnLayout = null;
    target.relocateBtn = null;
    target.mapView = null;
    target.drawerLayout = null;
  }
}
