/*
 * Binds the contact screen's call button to callCustomerService through a debouncing click
 * listener; no fields are bound, so unbind has nothing to clear.
 */
package com.teltator.calltaxi.about.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is for the method only, so the view is not stored on the activity.
        view = finder.findRequiredView(source, R.id.btn_call_customer_service, "method 'callCustomerService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.callCustomerService();
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
