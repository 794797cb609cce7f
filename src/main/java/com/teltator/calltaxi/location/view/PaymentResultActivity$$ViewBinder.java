/*
 * Connects PaymentResultActivity's rating group, its three rating radio buttons, the submit button
 * and the comment box to views by resource ID. Submit clicks are forwarded to onClick. unbind sets
 * all six fields back to null.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class PaymentResultActivity$$ViewBinder<T extends com.teltator.calltaxi.location.view.PaymentResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the ID is missing from the layout, so
    // every one of these IDs must be present.
    view = finder.findRequiredView(source, R.id.rating_info, "field 'ratingInfo'");
    target.ratingInfo = finder.castView(view, R.id.rating_info, "field 'ratingInfo'");
    view = finder.findRequiredView(source, R.id.pr_ok, "field 'mRdoOk'");
    target.mRdoOk = finder.castView(view, R.id.pr_ok, "field 'mRdoOk'");
    view = finder.findRequiredView(source, R.id.pr_yiban_ok, "field 'mPrYibanOk'");
    target.mPrYibanOk = finder.castView(view, R.id.pr_yiban_ok, "field 'mPrYibanOk'");
    view = finder.findRequiredView(source, R.id.pr_no_ok, "field 'mPrNoOk'");
    target.mPrNoOk = finder.castView(view, R.id.pr_no_ok, "field 'mPrNoOk'");
    view = finder.findRequiredView(source, R.id.submit_payment_info, "field 'mSubmitPaymentInfo' and method 'onClick'");
    target.mSubmitPaymentInfo = finder.castView(view, R.id.submit_payment_info, "field 'mSubmitPaymentInfo'");
    // Only the submit button gets a listener here; changes to the radio group reach the activity
    // through the listener it registers itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_info, "field 'mCommentInfo'");
    target.mCommentInfo = finder.castView(view, R.id.comment_info, "field 'mCommentInfo'");
  }

  /**
   * Only the views are released; the submit listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.ratingInfo = null;
    target.mRdoOk = null;
    target.mPrYibanOk = null;
    target.mPrNoOk = null;
    target.mSubmitPaymentInfo = null;
    target.mCommentInfo = null;
  }
}
