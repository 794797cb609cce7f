/*
 * Fills the seven view fields of RegisteredOrBackToActivity from the source by id. The terms text
 * and the submit button get debounced listeners that both call target.registry, which tells them
 * apart by view id. unbind clears the fields but not the listeners. The activity's findView gives
 * listeners to mRdOk and mBtnVerificaTionCode, so it needs them set here first.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class RegisteredOrBackToActivity$$ViewBinder<T extends RegisteredOrBackToActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.captcha_code, "field 'captchaCode'");
    target.captchaCode = finder.castView(view, R.id.captcha_code, "field 'captchaCode'");
    view = finder.findRequiredView(source, R.id.rd_ok, "field 'mRdOk'");
    target.mRdOk = finder.castView(view, R.id.rd_ok, "field 'mRdOk'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mBtnVerificaTionCode'");
    target.mBtnVerificaTionCode = finder.castView(view, R.id.verification_code, "field 'mBtnVerificaTionCode'");
    // One lookup both stores mTermsOfSerViceText and makes it clickable.
    view = finder.findRequiredView(source, R.id.terms_of_service_text, "field 'mTermsOfSerViceText' and method 'registry'");
    target.mTermsOfSerViceText = finder.castView(view, R.id.terms_of_service_text, "field 'mTermsOfSerViceText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.registry(p0);
        }
      });
    // The submit button is looked up only for its listener and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'registry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.registry(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.checkbox = null;
    target.rlLogin = null;
    target.password = null;
    target.captchaCode = null;
    target.mRdOk = null;
    target.mBtnVerificaTionCode = null;
    target.mTermsOfSerViceText = null;
  }
}
