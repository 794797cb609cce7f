package com.teltator.calltaxi.location.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
        View view = (View) finder.findRequiredView(source, R.id.order_time,
                "field 'orderTime' and method 'onItemClick'");
        target.orderTime = (TextView) finder.castView(view, R.id.order_time, "field 'orderTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View view1 = (View) finder.findRequiredView(source, R.id.startPoint,
                "field 'startPoint' and method 'onItemClick'");
        target.startPoint = (TextView) finder.castView(view1, R.id.startPoint, "field 'startPoint'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.destination,
                "field 'destination' and method 'onItemClick'");
        target.destination = (TextView) finder.castView(view2, R.id.destination, "field 'destination'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.submit_order,
                "field 'submitOrder' and method 'onItemClick'");
        target.submitOrder = (Button) finder.castView(view3, R.id.submit_order, "field 'submitOrder'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        // option_select and extra_info are bound for display only and get no click listener.
        View view4 = (View) finder.findRequiredView(source, R.id.option_select, "field 'optionSelect'");
        target.optionSelect = (TextView) finder.castView(view4, R.id.option_select, "field 'optionSelect'");
        View view5 = (View) finder.findRequiredView(source, R.id.extra_info, "field 'extraInfo'");
        target.extraInfo = (TextView) finder.castView(view5, R.id.extra_info, "field 'extraInfo'");
        View view6 = (View) finder.findRequiredView(source, R.id.rl_beizhu_yuece,
                "field 'mRlBeiZhuYueChe' and method 'onItemClick'");
        target.mRlBeiZhuYueChe = (RelativeLayout) finder.castView(view6, R.id.rl_beizhu_yuece,
                "field 'mRlBeiZhuYueChe'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        View view7 = (View) finder.findRequiredView(source, R.id.rl_beizhu_none,
                "field 'mRlBeiZhuNone' and method 'onItemClick'");
        target.mRlBeiZhuNone = (RelativeLayout) finder.castView(view7, R.id.rl_beizhu_none, "field 'mRlBeiZhuNone'");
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
