/*
 * Confirms that the call was cancelled and offers a way back to MainActivity.
 */
package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;

public class CancelTaxiResultActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("取消成功");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_cancel_taxi_result;
    }

    @OnClick(R.id.btn_return_home)
    public void returnToHomePage() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task is reused. The screens
        // above it are finished and the Intent goes to that instance instead of creating a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
