/*
 * Connects each of the twelve @Bind fields of CUAFunctionActivity to its view in the inflated
 * layout, and clears all of them again on unbind.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltator.calltaxi.R;

public class CUAFunctionActivity$$ViewBinder<T extends CUAFunctionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the id up in source, where ButterKnife's findRequiredView
   * throws with the quoted field name if the layout has no such id; castView then converts the
   * view to the field's declared type and also names the field if that cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted strings only appear in those error messages; the assignment is what must match
    // the field name in the activity.
    view = finder.findRequiredView(source, R.id.func_fanwei, "field 'mFuncFanWei'");
    target.mFuncFanWei = finder.castView(view, R.id.func_fanwei, "field 'mFuncFanWei'");
    view = finder.findRequiredView(source, R.id.func_fanwei_text, "field 'mFuncFanWeiText'");
    target.mFuncFanWeiText = finder.castView(view, R.id.func_fanwei_text, "field 'mFuncFanWeiText'");
    view = finder.findRequiredView(source, R.id.func_jiange, "field 'mFuncJianGe'");
    target.mFuncJianGe = finder.castView(view, R.id.func_jiange, "field 'mFuncJianGe'");
    view = finder.findRequiredView(source, R.id.func_jiange_text, "field 'mFuncJianGeText'");
    target.mFuncJianGeText = finder.castView(view, R.id.func_jiange_text, "field 'mFuncJianGeText'");
    view = finder.findRequiredView(source, R.id.func_dengji, "field 'mFuncDengJi'");
    target.mFuncDengJi = finder.castView(view, R.id.func_dengji, "field 'mFuncDengJi'");
    view = finder.findRequiredView(source, R.id.func_dengji_text, "field 'mFuncDengJiTexe'");
    target.mFuncDengJiTexe = finder.castView(view, R.id.func_dengji_text, "field 'mFuncDengJiTexe'");
    view = finder.findRequiredView(source, R.id.func_leixing, "field 'mFuncLeiXing'");
    target.mFuncLeiXing = finder.castView(view, R.id.func_leixing, "field 'mFuncLeiXing'");
    view = finder.findRequiredView(source, R.id.func_leixing_text, "field 'mFuncLeiXiangTexg'");
    target.mFuncLeiXiangTexg = finder.castView(view, R.id.func_leixing_text, "field 'mFuncLeiXiangTexg'");
    view = finder.findRequiredView(source, R.id.func_baocun, "field 'mFuncBaoCun'");
    target.mFuncBaoCun = finder.castView(view, R.id.func_baocun, "field 'mFuncBaoCun'");
    view = finder.findRequiredView(source, R.id.function_image, "field 'mFuncTion'");
    target.mFuncTion = finder.castView(view, R.id.function_image, "field 'mFuncTion'");
    view = finder.findRequiredView(source, R.id.func_btn_rlogin, "field 'mFuncBtnRlogin'");
    target.mFuncBtnRlogin = finder.castView(view, R.id.func_btn_rlogin, "field 'mFuncBtnRlogin'");
    // The id xian14 is bound into mXianText, a TextView, so that view in the layout must be a
    // TextView or castView fails.
    view = finder.findRequiredView(source, R.id.xian14, "field 'mXianText'");
    target.mXianText = finder.castView(view, R.id.xian14, "field 'mXianText'");
  }

  /**
   * Sets every bound field back to null, so any use of these views after unbind reads null instead
   * of a view from the old layout.
   */
  @Override public void unbind(T target) {
    target.mFuncFanWei = null;
    target.mFuncFanWeiText = null;
    target.mFuncJianGe = null;
    target.mFuncJianGeText = null;
    target.mFuncDengJi = null;
    target.mFuncDengJiTexe = null;
    target.mFuncLeiXing = null;
    target.mFuncLeiXiangTexg = null;
    target.mFuncBaoCun = null;
    target.mFuncTion = null;
    target.mFuncBtnRlogin = null;
    target.mXianText = null;
  }
}
