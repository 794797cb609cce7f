/*
 * Collects a cancellation reason for a taxi order and submits it through OrderStatusPresenter. The
 * order number and taxi licence come from the starting Intent and go into a customer-cancel
 * OrderStatusVo. Label taps append canned text to the reason field, and submit copies the field
 * into that object. When a result reaches showContentView, the order's local row is marked
 * cancelled with its reason, and the result screen replaces this one.
 */
package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.dataloader.OrderStatusVo;
import com.valrabex.mvp.view.MvpActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.presenter.OrderStatusPresenter;

public class CancelTaxiCallActivity extends MvpActivity<OrderStatusPresenter, OrderStatusVo> {
    @Bind(R.id.cancel_info)
    EditText cancelInfo;
    /**
     * A reused scratch buffer that onLabelClick clears before each use.
     */
    private StringBuilder contentBuilder;

    private String orderNo;
    DBHelper dbHelper = new DBHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("取消电召");
        // A missing orderNo extra gives null, which then reaches both the request object and the
        // local database update.
        orderNo = getIntent().getStringExtra("orderNo");
        String taxiLicence = getIntent().getStringExtra("taxiLicence");
        dataVo = new OrderStatusVo(orderNo, taxiLicence, OrderStatusVo.ORDER_STATUS_CUSTOMER_CANCEL);
        contentBuilder = new StringBuilder();
    }

    @Override
    protected OrderStatusPresenter createPresenter() {
        return new OrderStatusPresenter();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_cancel_taxi_call;
    }

    @OnClick(R.id.submit_cancel_info)
    public void submitCancelInfo() {
        String cancelInfoStr = cancelInfo.getText().toString();
        if (TextUtils.isEmpty(cancelInfoStr)) {
            cancelInfo.setError("请填写取消原因!");
            return;
        }
        needProgressDialog = true;
        dataVo.setReason(cancelInfoStr);
        // isEmpty is also true for null, so a missing licence is sent as an empty string.
        if (TextUtils.isEmpty(dataVo.getTaxiLicence())) {
            dataVo.setTaxiLicence("");
        }
        presenter.loadData(dataVo);
    }

    @Override
    public void showContentView(OrderStatusVo orderStatusVo) {
        // The reason is read from the field again. It matches what was submitted unless the field
        // was edited while the request ran.
        dbHelper.update2("cal_time",orderNo,"single_type","已取消","OnCall");
        dbHelper.update2("cal_time",orderNo,"CaneWay",cancelInfo.getText().toString(),"OnCall");
        Intent intent = new Intent(this, CancelTaxiResultActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.label_1, R.id.label_2, R.id.label_3, R.id.label_4})
    public void onLabelClick(View view) {
        // With "a" in the field and a label tagged "b", the field becomes "a,b". With an empty
        // field it becomes "b". Each label needs a tag, or toString throws.
        contentBuilder.delete(0, contentBuilder.length());
        String currentContent = cancelInfo.getText().toString();
        contentBuilder.append(currentContent);
        if (!TextUtils.isEmpty(currentContent)) {
            contentBuilder.append(",");
        }
        contentBuilder.append(view.getTag().toString());
        cancelInfo.setText(contentBuilder.toString());
    }
}
