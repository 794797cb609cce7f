/*
 * Fills RegisteredOrBackActivity's phone field and next-step button from the source by id.
 * Debounced clicks on that button are forwarded to target.onClick. unbind clears both fields but
 * leaves the listener set.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class RegisteredOrBackActivity$$ViewBinder<T extends RegisteredOrBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_registered_text, "field 'pwdRegisteredText'");
    target.pwdRegisteredText = finder.castView(view, R.id.pwd_registered_text, "field 'pwdRegisteredText'");
    // The one lookup serves both purposes: the view is kept in mBtnXiaYIBu and also given the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_xia, "field 'mBtnXiaYIBu' and method 'onClick'");
    target.mBtnXiaYIBu = finder.castView(view, R.id.btn_xia, "field 'mBtnXiaYIBu'");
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
    target.pwdRegisteredText = null;
    target.mBtnXiaYIBu = null;
  }
}
