/*
 * Binds UsualLocationSelectActivity's address ListView field by id, failing if the view is
 * missing, and clears the field again on unbind.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class UsualLocationSelectActivity$$ViewBinder<T extends com.teltator.calltaxi.location.view.UsualLocationSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonl_address_listview, "field 'mCommolAddressListView'");
    target.mCommolAddressListView = finder.castView(view, R.id.commonl_address_listview, "field 'mCommolAddressListView'");
  }

  @Override public void unbind(T target) {
    target.mCommolAddressListView = null;
  }
}
