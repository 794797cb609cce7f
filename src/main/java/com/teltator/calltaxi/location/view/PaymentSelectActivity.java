package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.R;
import com.valrabex.mvp.payment.PayResultListener;
import com.valrabex.mvp.payment.PaymentKey;
import com.valrabex.mvp.payment.alipay.AliPayUtil;
import com.valrabex.mvp.view.BaseActivity;

/**
 * Payment of a finished trip ("caltime", "taxiLicence", and "orderNo" when given). It shows the
 * trip from its OnCall row and lets the user pick the payment way, coded as in DriverOrder's
 * driver_zhifutype: 5 cash, 4 quick pay (Alipay), 2 card, 0 balance. Alipay completes only when
 * AliPayUtil reports success; the other ways complete at once. Completing stores the code in the
 * row, answers RESULT_OK to a caller waiting for the payment and goes on to PaymentResultActivity.
 */
public class PaymentSelectActivity extends BaseActivity implements PayResultListener, View.OnClickListener {
    private static final byte PAY_CASH = 5;
    private static final byte PAY_ALIPAY = 4;
    private static final byte PAY_CARD = 2;
    private static final byte PAY_BALANCE = 0;

    DBHelper dbHelper = new DBHelper(this);
    private String caltime;
    private String orderNo;
    private String taxiLicence;
    private RadioGroup paymentWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付");
        caltime = getIntent().getStringExtra("caltime");
        orderNo = getIntent().getStringExtra("orderNo");
        // With no "orderNo" extra, caltime serves as the order number for Alipay and
        // PaymentResultActivity.
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = caltime;
        }
        taxiLicence = getIntent().getStringExtra("taxiLicence");
        // With no matching row the addresses keep the layout's text. With several rows the last
        // one wins.
        DriverOrder driverOrder = new DriverOrder(dbHelper.aCcurateSelectColumnCalue("OnCall", "cal_time", caltime));
        for (DriverOrder order : driverOrder.getDriverOrdersList()) {
            ((TextView) findViewById(R.id.payment_start_address)).setText(order.getQi_left());
            ((TextView) findViewById(R.id.payment_end_address)).setText(order.getZhong_left());
        }
        ((TextView) findViewById(R.id.payment_taxi_licence)).setText(taxiLicence);
        paymentWay = (RadioGroup) findViewById(R.id.payment_way);
        findViewById(R.id.btn_confirm_payment).setOnClickListener(this);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_payment_select;
    }

    @Override
    public void onClick(View view) {
        // Nothing checked gives -1, which falls through to cash.
        int checkedId = paymentWay.getCheckedRadioButtonId();
        if (checkedId == R.id.pay_alipay) {
            // Nothing is stored here; completePayment runs only from onSuccess.
            new AliPayUtil(this, orderNo, "", PaymentKey.ALI_PAY_CALLBACK_URL, null);
        } else if (checkedId == R.id.pay_card) {
            completePayment(PAY_CARD);
        } else if (checkedId == R.id.pay_balance) {
            completePayment(PAY_BALANCE);
        } else {
            completePayment(PAY_CASH);
        }
    }

    private void completePayment(byte way) {
        // The chosen code is written to the OnCall row before leaving this screen.
        dbHelper.update2("cal_time", caltime, "driver_zhifutype", String.valueOf(way), "OnCall");
        Intent intent = new Intent(this, PaymentResultActivity.class);
        intent.putExtra("caltime", caltime);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("taxiLicence", taxiLicence);
        // Put as a byte, so the receiver must read it with getByteExtra.
        intent.putExtra("paymentWay", way);
        startActivity(intent);
        // Set before finish, so a caller waiting on startActivityForResult receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccess(String order_no) {
        completePayment(PAY_ALIPAY);
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onProcess() {
    }
}
