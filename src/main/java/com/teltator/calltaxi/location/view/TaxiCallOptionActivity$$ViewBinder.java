package com.teltator.calltaxi.location.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltator.calltaxi.R;

/**
 * View binder for TaxiCallOptionActivity. findRequiredView throws if the layout lacks any of these
 * ids. Every click goes through DebouncingOnClickListener, so rapid repeat taps are dropped rather
 * than, for example, submitting an order twice.
 */
public class TaxiCallOptionActivity$$ViewBinder<T extends TaxiCallOptionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.order_time,
                "field 'orderTime' and method 'onItemClick'");
        target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View view1 = finder.findRequiredView(source, R.id.startPoint,
                "field 'startPoint' and method 'onItemClick'");
        target.startPoint = finder.castView(view1, R.id.startPoint, "field 'startPoint'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.destination,
                "field 'destination' and method 'onItemClick'");
        target.destination = finder.castView(view2, R.id.destination, "field 'destination'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.submit_order,
                "field 'submitOrder' and method 'onItemClick'");
        target.submitOrder = finder.castView(view3, R.id.submit_order, "field 'submitOrder'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        // option_select and extra_info are bound for display only and get no click listener.
        View view4 = finder.findRequiredView(source, R.id.option_select, "field 'optionSelect'");
        target.optionSelect = finder.castView(view4, R.id.option_select, "field 'optionSelect'");
        View view5 = finder.findRequiredView(source, R.id.extra_info, "field 'extraInfo'");
        target.extraInfo = finder.castView(view5, R.id.extra_info, "field 'extraInfo'");
        View view6 = finder.findRequiredView(source, R.id.rl_beizhu_yuece,
                "field 'mRlBeiZhuYueChe' and method 'onItemClick'");
        target.mRlBeiZhuYueChe = finder.castView(view6, R.id.rl_beizhu_yuece,
                "field 'mRlBeiZhuYueChe'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View view7 = finder.findRequiredView(source, R.id.rl_beizhu_none,
                "field 'mRlBeiZhuNone' and method 'onItemClick'");
        target.mRlBeiZhuNone = finder.castView(view7, R.id.rl_beizhu_none, "field 'mRlBeiZhuNone'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
    }

    /**
     * Clears the view references after unbind. Touching a bound field on the activity after this
     * gives a NullPointerException.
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
