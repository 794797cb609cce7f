/*
 * Connects the option screen's layout to the activity. bind looks up eight views in the source and
 * assigns each one to the matching field of the target. On six of them it also installs a click
 * listener that forwards to the activity's single onItemClick handler, which then dispatches on
 * the clicked view's id. unbind nulls the same eight fields, so the activity keeps no view
 * references after unbinding. bind must run before any of these fields is read, and the ids and
 * field names here must stay in step with the Bind annotations on the activity.
 */
package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

public class TaxiCallOptionActivity$$ViewBinder<T extends TaxiCallOptionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception carrying this description when the id is absent
        // from the layout, so a missing view stops binding instead of leaving the field null.
        View orderTimeView = finder.findRequiredView(source, R.id.order_time,
                "field 'orderTime' and method 'onItemClick'");
        target.orderTime = finder.castView(orderTimeView, R.id.order_time, "field 'orderTime'");
        // A DebouncingOnClickListener drops a click that arrives before its shared debounce flag
        // is reset, so a rapid double tap reaches onItemClick only once.
        orderTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View startPointView = finder.findRequiredView(source, R.id.startPoint,
                "field 'startPoint' and method 'onItemClick'");
        target.startPoint = finder.castView(startPointView, R.id.startPoint, "field 'startPoint'");
        startPointView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View destinationView = finder.findRequiredView(source, R.id.destination,
                "field 'destination' and method 'onItemClick'");
        target.destination = finder.castView(destinationView, R.id.destination, "field 'destination'");
        destinationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View submitOrderView = finder.findRequiredView(source, R.id.submit_order,
                "field 'submitOrder' and method 'onItemClick'");
        target.submitOrder = finder.castView(submitOrderView, R.id.submit_order, "field 'submitOrder'");
        submitOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        // optionSelect and extraInfo are only assigned, with no click listener; the activity uses
        // them just to show text it sets.
        View optionSelectView = finder.findRequiredView(source, R.id.option_select, "field 'optionSelect'");
        target.optionSelect = finder.castView(optionSelectView, R.id.option_select, "field 'optionSelect'");
        View extraInfoView = finder.findRequiredView(source, R.id.extra_info, "field 'extraInfo'");
        target.extraInfo = finder.castView(extraInfoView, R.id.extra_info, "field 'extraInfo'");
        View beiZhuYueCheView = finder.findRequiredView(source, R.id.rl_beizhu_yuece,
                "field 'mRlBeiZhuYueChe' and method 'onItemClick'");
        target.mRlBeiZhuYueChe = finder.castView(beiZhuYueCheView, R.id.rl_beizhu_yuece,
                "field 'mRlBeiZhuYueChe'");
        beiZhuYueCheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View beiZhuNoneView = finder.findRequiredView(source, R.id.rl_beizhu_none,
                "field 'mRlBeiZhuNone' and method 'onItemClick'");
        target.mRlBeiZhuNone = finder.castView(beiZhuNoneView, R.id.rl_beizhu_none, "field 'mRlBeiZhuNone'");
        beiZhuNoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.orderTime = null;
        target.startPoint = null;
        target.destination = null;
        target.submitOrder = null;
        target.optionSelect = null;
        target.extraInfo = null;
        target.mRlBeiZhuYueChe = null;
        target.mRlBeiZhuNone = null;
    }
}
