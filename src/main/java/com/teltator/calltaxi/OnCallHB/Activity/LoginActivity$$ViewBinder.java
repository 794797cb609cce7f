/*
 * Connects LoginActivity's layout to its fields. bind looks up each required view by id in the
 * source, casts it into the matching target field, and gives the menu view a debounced click
 * listener that forwards to target.onClick. unbind clears the four fields. The login button and
 * the forgot-password text get their listeners from LoginActivity.findView, so that method needs
 * these fields set first.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_text, "field 'mLoginText'");
    target.mLoginText = finder.castView(view, R.id.login_text, "field 'mLoginText'");
    view = finder.findRequiredView(source, R.id.pwd_text, "field 'mLoginPwd'");
    target.mLoginPwd = finder.castView(view, R.id.pwd_text, "field 'mLoginPwd'");
    view = finder.findRequiredView(source, R.id.btn_log, "field 'mBtnLog'");
    target.mBtnLog = finder.castView(view, R.id.btn_log, "field 'mBtnLog'");
    view = finder.findRequiredView(source, R.id.log_wanji, "field 'mLogWanJI'");
    target.mLogWanJI = finder.castView(view, R.id.log_wanji, "field 'mLogWanJI'");
    // The menu view is looked up only for its listener and is kept in no field, so unbind has
    // nothing to clear for it.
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
    target.mLoginText = null;
    target.mLoginPwd = null;
    target.mBtnLog = null;
    target.mLogWanJI = null;
  }
}
