/*
 * Connects DetailsActivity's annotated view fields to the inflated layout and wires four of those
 * views to the activity's onClick. bind walks the resource ids in a fixed sequence. It looks each
 * one up in source through the Finder and casts it to the field's declared type, and unbind later
 * clears the same fields. bind has to run once the layout exists in source, and the fields are
 * only usable between bind and unbind.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

/**
 * Implements ButterKnife's ViewBinder contract for any DetailsActivity subtype T, so subclasses
 * that inherit these fields are served by the same binder.
 */
public class DetailsActivity$$ViewBinder<T extends com.teltator.calltaxi.OnCallHB.Activity.DetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field when an id is absent from
   * source, and castView fails the same way when the view is not of the field's type. A layout
   * change that drops or retypes any of these ids therefore breaks the screen at bind time instead
   * of leaving a null field. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_image, "field 'mDetailsImage'");
    target.mDetailsImage = finder.castView(view, R.id.details_image, "field 'mDetailsImage'");
    view = finder.findRequiredView(source, R.id.details_name, "field 'mDetailsName'");
    target.mDetailsName = finder.castView(view, R.id.details_name, "field 'mDetailsName'");
    view = finder.findRequiredView(source, R.id.license_plate, "field 'mLiensePlate'");
    target.mLiensePlate = finder.castView(view, R.id.license_plate, "field 'mLiensePlate'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'mRatomgBar'");
    target.mRatomgBar = finder.castView(view, R.id.ratingBar, "field 'mRatomgBar'");
    view = finder.findRequiredView(source, R.id.details_feng, "field 'mDetailsFeng'");
    target.mDetailsFeng = finder.castView(view, R.id.details_feng, "field 'mDetailsFeng'");
    // The description names both the field and the 'onClick' method because this one view backs a
    // field and a click binding; the same view object is stored in the field and given the
    // listener below.
    view = finder.findRequiredView(source, R.id.details_iphone, "field 'mDatailsIphone' and method 'onClick'");
    target.mDatailsIphone = finder.castView(view, R.id.details_iphone, "field 'mDatailsIphone'");
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // finished with the current one, so a rapid double tap reaches onClick once. The anonymous
    // class captures target, which is why the parameter is final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All four bound clicks go into the activity's single onClick, which branches on the
          // view's id; p0 is the clicked view itself.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.details_qi_text, "field 'mDatailsQiText'");
    target.mDatailsQiText = finder.castView(view, R.id.details_qi_text, "field 'mDatailsQiText'");
    view = finder.findRequiredView(source, R.id.details_zhong_text, "field 'mDatailsZhongText'");
    target.mDatailsZhongText = finder.castView(view, R.id.details_zhong_text, "field 'mDatailsZhongText'");
    view = finder.findRequiredView(source, R.id.note_text, "field 'mNoteText'");
    target.mNoteText = finder.castView(view, R.id.note_text, "field 'mNoteText'");
    view = finder.findRequiredView(source, R.id.set_text, "field 'mSetText'");
    target.mSetText = finder.castView(view, R.id.set_text, "field 'mSetText'");
    view = finder.findRequiredView(source, R.id.order_state_text, "field 'mOrderStateText'");
    target.mOrderStateText = finder.castView(view, R.id.order_state_text, "field 'mOrderStateText'");
    view = finder.findRequiredView(source, R.id.details_zhifu, "field 'mDatailsZhiFu'");
    target.mDatailsZhiFu = finder.castView(view, R.id.details_zhifu, "field 'mDatailsZhiFu'");
    view = finder.findRequiredView(source, R.id.rl_pingjia, "field 'mRlPingJiabuju'");
    target.mRlPingJiabuju = finder.castView(view, R.id.rl_pingjia, "field 'mRlPingJiabuju'");
    view = finder.findRequiredView(source, R.id.login_text, "field 'mDatailsLogin'");
    target.mDatailsLogin = finder.castView(view, R.id.login_text, "field 'mDatailsLogin'");
    view = finder.findRequiredView(source, R.id.details_pingjia, "field 'mDatailsPingJia'");
    target.mDatailsPingJia = finder.castView(view, R.id.details_pingjia, "field 'mDatailsPingJia'");
    // btn_fukuang is the second click binding. Its handler is identical, so which action runs is
    // decided only by the id switch in DetailsActivity.onClick.
    view = finder.findRequiredView(source, R.id.btn_fukuang, "field 'mDatailsFuKuang' and method 'onClick'");
    target.mDatailsFuKuang = finder.castView(view, R.id.btn_fukuang, "field 'mDatailsFuKuang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_fukuan, "field 'mTextFuKuan'");
    target.mTextFuKuan = finder.castView(view, R.id.text_fukuan, "field 'mTextFuKuan'");
    view = finder.findRequiredView(source, R.id.details_radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.details_radiogroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.details_ok, "field 'mDetailsOk'");
    target.mDetailsOk = finder.castView(view, R.id.details_ok, "field 'mDetailsOk'");
    view = finder.findRequiredView(source, R.id.details_yiban_ok, "field 'mDetailsYIBanOk'");
    target.mDetailsYIBanOk = finder.castView(view, R.id.details_yiban_ok, "field 'mDetailsYIBanOk'");
    view = finder.findRequiredView(source, R.id.details_no_ok, "field 'mDetailsNoOk'");
    target.mDetailsNoOk = finder.castView(view, R.id.details_no_ok, "field 'mDetailsNoOk'");
    view = finder.findRequiredView(source, R.id.details_listview, "field 'mDetailsListView'");
    target.mDetailsListView = finder.castView(view, R.id.details_listview, "field 'mDetailsListView'");
    // This is the third click binding; DetailsActivity also calls performClick on this view, which
    // reaches the activity through this same listener.
    view = finder.findRequiredView(source, R.id.menuView, "field 'mMenView' and method 'onClick'");
    target.mMenView = finder.castView(view, R.id.menuView, "field 'mMenView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nizaicai, "field 'mNiZaiCai'");
    target.mNiZaiCai = finder.castView(view, R.id.nizaicai, "field 'mNiZaiCai'");
    view = finder.findRequiredView(source, R.id.rl_pingjia2, "field 'mRlPingJia'");
    target.mRlPingJia = finder.castView(view, R.id.rl_pingjia2, "field 'mRlPingJia'");
    view = finder.findRequiredView(source, R.id.nizaicai1, "field 'mNiZaiCai1'");
    target.mNiZaiCai1 = finder.castView(view, R.id.nizaicai1, "field 'mNiZaiCai1'");
    view = finder.findRequiredView(source, R.id.order_state_text2, "field 'mOrderStateText1'");
    target.mOrderStateText1 = finder.castView(view, R.id.order_state_text2, "field 'mOrderStateText1'");
    view = finder.findRequiredView(source, R.id.text_fukuan1, "field 'mTextFukuan1'");
    target.mTextFukuan1 = finder.castView(view, R.id.text_fukuan1, "field 'mTextFukuan1'");
    // The last view gets the fourth click binding; every other id in this method is bound to a
    // field only.
    view = finder.findRequiredView(source, R.id.once_again, "field 'mOnceAgain' and method 'onClick'");
    target.mOnceAgain = finder.castView(view, R.id.once_again, "field 'mOnceAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets back to null exactly the 29 fields bind assigned, so the activity drops its references to
   * the views; the click listeners set in bind are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mDetailsImage = null;
    target.mDetailsName = null;
    target.mLiensePlate = null;
    target.mRatomgBar = null;
    target.mDetailsFeng = null;
    target.mDatailsIphone = null;
    target.mDatailsQiText = null;
    target.mDatailsZhongText = null;
    target.mNoteText = null;
    target.mSetText = null;
    target.mOrderStateText = null;
    target.mDatailsZhiFu = null;
    target.mRlPingJiabuju = null;
    target.mDatailsLogin = null;
    target.mDatailsPingJia = null;
    target.mDatailsFuKuang = null;
    target.mTextFuKuan = null;
    target.mRadioGroup = null;
    target.mDetailsOk = null;
    target.mDetailsYIBanOk = null;
    target.mDetailsNoOk = null;
    target.mDetailsListView = null;
    target.mMenView = null;
    target.mNiZaiCai = null;
    target.mRlPingJia = null;
    target.mNiZaiCai1 = null;
    target.mOrderStateText1 = null;
    target.mTextFukuan1 = null;
    target.mOnceAgain = null;
  }
}
