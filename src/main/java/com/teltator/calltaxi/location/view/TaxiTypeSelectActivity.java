/*
 * Shows the taxi type options screen. onCreate sets its title and getViewLayout supplies its
 * layout. The five type text views are bound to fields, but nothing here reads them or reacts to
 * taps.
 */
package com.teltator.calltaxi.location.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;

public class TaxiTypeSelectActivity extends BaseActivity {
    @Bind(R.id.no_limit)
    TextView noLimit;
    @Bind(R.id.yellow)
    TextView yellow;
    @Bind(R.id.red)
    TextView red;
    @Bind(R.id.green)
    TextView green;
    @Bind(R.id.other)
    TextView other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("出租车类型");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_taxi_type_select;
    }
}
