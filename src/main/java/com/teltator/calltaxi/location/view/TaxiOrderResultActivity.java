/*
 * Shows the booking outcome carried by the launching intent and sends the user on from there.
 * onCreate branches on the "result" extra. Only for 1 does it read "taxiOrderVo", fill the three
 * driver fields and show the driver block and the call button. Every path wires the return-home
 * button. onClick either passes the four order extras unchanged to TaxiCallActivity or brings
 * MainActivity back to the top.
 */
package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.bean.TaxiOrderVo;
import com.valrabex.mvp.view.BaseActivity;

/**
 * Result of a booking, as TaxiCallOptionActivity passes it. With "result" 1 a driver has taken
 * the booking: it shows the driver from "taxiOrderVo" and offers the way on to TaxiCallActivity
 * with the same order extras. With "result" 0 the booking waits for a driver.
 */
public class TaxiOrderResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, because BaseActivity.setTitle writes into toolbar_title,
        // which exists only once the base layout is set.
        setTitle("预约结果");
        TextView resultInfo = (TextView) findViewById(R.id.order_result_info);
        // A missing extra reads as 0 and so falls into the waiting branch.
        if (getIntent().getIntExtra("result", 0) == 1) {
            // With result 1 this extra must be present; a null here fails on the first getter
            // below.
            TaxiOrderVo taxiOrderVo = getIntent().getParcelableExtra("taxiOrderVo");
            resultInfo.setText("您的预约单已有司机接单");
            ((TextView) findViewById(R.id.result_taxi_licence)).setText(taxiOrderVo.getTaxiLicenceNo());
            ((TextView) findViewById(R.id.result_driver_name)).setText(taxiOrderVo.getTaxiDriverName());
            ((TextView) findViewById(R.id.result_driver_phone)).setText(taxiOrderVo.getTaxiDriverPhoneNumber());
            findViewById(R.id.result_driver_layout).setVisibility(View.VISIBLE);
            View toTaxiCall = findViewById(R.id.btn_to_taxi_call);
            toTaxiCall.setVisibility(View.VISIBLE);
            toTaxiCall.setOnClickListener(this);
        } else {
            resultInfo.setText("预约成功，正在等待司机接单");
        }
        findViewById(R.id.btn_return_home).setOnClickListener(this);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_taxi_order_result;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_to_taxi_call) {
            Intent intent = new Intent(this, TaxiCallActivity.class);
            intent.putExtra("taxiOrderVo", (TaxiOrderVo) getIntent().getParcelableExtra("taxiOrderVo"));
            intent.putExtra("driverOrder", getIntent().getSerializableExtra("driverOrder"));
            intent.putExtra("caltime", getIntent().getStringExtra("caltime"));
            // A caller that left out initType gets TYPE_GET_BOOK_TAXI_LOCATION.
            intent.putExtra("initType", getIntent().getIntExtra("initType", TaxiCallActivity.TYPE_GET_BOOK_TAXI_LOCATION));
            startActivity(intent);
            // Finished so that Back from the call screen does not come back to this result.
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task: the intent goes
            // to its onNewIntent and the screens above it close, this one included.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
