/*
 * Wires a DestinationSelectActivity's views to its fields and click handlers. bind looks up each
 * required view by id in the source and casts it into the matching field. For clickable views it
 * also installs a debounced listener that passes the tapped view to the activity. Six clickable
 * views share onAddressSelected, which tells them apart by id; btn_search alone goes to
 * openSearchActivity. unbind clears the ten fields that bind filled.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.OnCallHB.widget.CustomListView;
import com.teltator.calltaxi.R;

public class DestinationSelectActivity$$ViewBinder<T extends DestinationSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string in each finder call only appears in the error raised when a view is
   * missing or has the wrong type. findRequiredView fails instead of returning null, so every
   * field is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_address, "field 'homeAddress' and method 'onAddressSelected'");
    target.homeAddress = finder.castView(view, R.id.home_address, "field 'homeAddress'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again after a
    // handled one, so a quick double tap cannot start two screens or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_address, "field 'workAddress' and method 'onAddressSelected'");
    target.workAddress = finder.castView(view, R.id.work_address, "field 'workAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.usual_address, "field 'usualAddress' and method 'onAddressSelected'");
    target.usualAddress = finder.castView(view, R.id.usual_address, "field 'usualAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_address, "field 'mapAddress' and method 'onAddressSelected'");
    target.mapAddress = finder.castView(view, R.id.map_address, "field 'mapAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressSelected(p0);
      }
    });
    // The list views, the layout and the search field get a field only; the activity attaches its
    // own item and text listeners to them.
    view = finder.findRequiredView(source, R.id.destinnation_listview, "field 'mDestinnationListView'");
    target.mDestinnationListView = finder.castView(view, R.id.destinnation_listview, "field 'mDestinnationListView'");
    view = finder.findRequiredView(source, R.id.clear_all, "field 'mClearAll' and method 'onAddressSelected'");
    target.mClearAll = finder.castView(view, R.id.clear_all, "field 'mClearAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_commonly, "field 'mIsCommonly'");
    target.mIsCommonly = finder.castView(view, R.id.is_commonly, "field 'mIsCommonly'");
    view = finder.findRequiredView(source, R.id.suggestion_info_list_view, "field 'suggestionInfoListView'");
    target.suggestionInfoListView = finder.castView(view, R.id.suggestion_info_list_view, "field 'suggestionInfoListView'");
    view = finder.findRequiredView(source, R.id.xian11, "field 'xian11'");
    target.xian11 = finder.castView(view, R.id.xian11, "field 'xian11'");
    view = finder.findRequiredView(source, R.id.address_search, "field 'addressSearch'");
    target.addressSearch = finder.castView(view, R.id.address_search, "field 'addressSearch'");
    // btn_search and the voice icon are looked up only to attach listeners and have no field,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'openSearchActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openSearchActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cua_search_yuying_img, "method 'onAddressSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressSelected(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.homeAddress = null;
    target.workAddress = null;
    target.usualAddress = null;
    target.mapAddress = null;
    target.mDestinnationListView = null;
    target.mClearAll = null;
    target.mIsCommonly = null;
    target.suggestionInfoListView = null;
    target.xian11 = null;
    target.addressSearch = null;
  }
}
