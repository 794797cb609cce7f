/*
 * Shows the call range options screen. onCreate sets its title and getViewLayout supplies its
 * layout. The five range text views are bound to fields, but nothing here reads them or reacts to
 * taps.
 */
package com.teltator.calltaxi.location.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;

public class TaxiAreaSelectActivity extends BaseActivity {
    @Bind(R.id.area_500)
    TextView area500;
    @Bind(R.id.area_1000)
    TextView area1000;
    @Bind(R.id.area_1500)
    TextView area1500;
    @Bind(R.id.area_2000)
    TextView area2000;
    @Bind(R.id.no_limit)
    TextView noLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("电召范围");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_taxi_area_select;
    }
}
