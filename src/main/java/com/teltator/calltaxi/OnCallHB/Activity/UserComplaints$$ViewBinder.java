/*
 * Binds UserComplaints' views. bind stores the reason grid and the complaint text box by id into
 * the activity's fields and sends debounced clicks on the submit button to onItemClick. unbind
 * clears only the two fields.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.OnCallHB.widget.CustomGridView;
import com.teltator.calltaxi.R;

public class UserComplaints$$ViewBinder<T extends UserComplaints> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toushu, "field 'customGridView'");
    target.customGridView = finder.castView(view, R.id.toushu, "field 'customGridView'");
    view = finder.findRequiredView(source, R.id.editext_complaints, "field 'mEditextComplaints'");
    target.mEditextComplaints = finder.castView(view, R.id.editext_complaints, "field 'mEditextComplaints'");
    view = finder.findRequiredView(source, R.id.btn_complaints, "method 'onItemClick'");
    view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onItemClick(p0);
            }
          });
  }

  /**
   * Only the stored fields are reset; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.customGridView = null;
    target.mEditextComplaints = null;
  }
}
