/*
 * Shows the driver level options screen. onCreate sets its title and getViewLayout supplies its
 * layout. The no-limit and five level text views are bound to fields, but nothing here reads them
 * or attaches click behavior.
 */
package com.teltator.calltaxi.location.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;

public class TaxiDriverLevelSelectActivity extends BaseActivity {
    @Bind(R.id.no_limit)
    TextView noLimit;
    @Bind(R.id.level_5)
    TextView level5;
    @Bind(R.id.level_4)
    TextView level4;
    @Bind(R.id.level_3)
    TextView level3;
    @Bind(R.id.level_2)
    TextView level2;
    @Bind(R.id.level_1)
    TextView level1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("司机等级");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_taxi_driver_level_select;
    }
}
