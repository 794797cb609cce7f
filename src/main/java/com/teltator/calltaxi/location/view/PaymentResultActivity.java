/*
 * Collects a rating and a comment after payment. onCheckedChanged keeps a label and a grade (100,
 * 60 or 20) in step with the chosen radio button. onClick stores the rating in the local "Details"
 * table, then puts the grade and comment on the OrderStatusVo and passes it to the presenter.
 * showContentView returns to MainActivity with type 1.
 */
package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.dataloader.OrderStatusVo;
import com.valrabex.mvp.view.MvpActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.presenter.OrderStatusPresenter;

public class PaymentResultActivity extends MvpActivity<OrderStatusPresenter, OrderStatusVo> implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.rating_info)
    RadioGroup ratingInfo;
    @Bind(R.id.pr_ok)
    RadioButton mRdoOk;
    @Bind(R.id.pr_yiban_ok)
    RadioButton mPrYibanOk;
    @Bind(R.id.pr_no_ok)
    RadioButton mPrNoOk;
    @Bind(R.id.submit_payment_info)
    Button mSubmitPaymentInfo;
    @Bind(R.id.comment_info)
    EditText mCommentInfo;
    private String orderNo;
    private String taxiLicence;
    /**
     * Rating label that onCheckedChanged updates together with grade; it starts as the first
     * option's label.
     */
    private String mIsOk = "满意";
    DBHelper dbHelper=new DBHelper(this);
    private String mCaltime;


    /**
     * Score for the chosen rating, written only by onCheckedChanged.
     */
    private byte grade;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null here, so the launching intent needs at least one extra.
        mCaltime = getIntent().getExtras().getString("caltime");
        orderNo = getIntent().getStringExtra("orderNo");
        // With no "orderNo" extra, the call time serves as the order number.
        if(TextUtils.isEmpty(orderNo)){
            orderNo = mCaltime;
        }
        taxiLicence = getIntent().getStringExtra("taxiLicence");
        setTitle("支付成功");
        findView();
        dataVo=new OrderStatusVo(orderNo,taxiLicence, OrderStatusVo.ORDER_STATUS_DRIVER_CONFIRM);
        // This second object is the one kept and later sent, with the passenger-comment status.
        dataVo=new OrderStatusVo(orderNo,taxiLicence, OrderStatusVo.ORDER_STATUS_PASSENGER_COMMENT);
        // The payment way is 0 when the extra is absent.
        dataVo.setPaymentWay(getIntent().getByteExtra("paymentWay",(byte) 0));
        ratingInfo.setOnCheckedChangeListener(this);
    }


    private void findView() {
        ratingInfo.setOnCheckedChangeListener(this);
        // The listener is set first, so this check fires onCheckedChanged and sets grade to 100
        // before any choice by the user.
        mRdoOk.setChecked(true);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected OrderStatusPresenter createPresenter() {
        return new OrderStatusPresenter();
    }

    @Override
    public void showContentView(OrderStatusVo dataVo) {
        Intent intent = new Intent(PaymentResultActivity.this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes the activities
        // above it, including this one; that instance receives the intent, with type 1, through
        // onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starts at 100, so pr_ok and any unlisted id score 100; choosing pr_yiban_ok gives 60 and
        // the label for that option.
        grade = 100;
        switch (checkedId) {
            case R.id.pr_ok:
                mIsOk = "满意";
                break;
            case R.id.pr_yiban_ok:
                mIsOk = "基本满意";
                grade = 60;
                break;
            case R.id.pr_no_ok:
                mIsOk = "不满意";
                grade = 20;
                break;
        }
    }
    @OnClick(R.id.submit_payment_info)
    public void onClick() {
        DBHelper dbHelper=new DBHelper(this);

        // Falls back to orderNo, which may itself be the call time copied in onCreate.
        if (TextUtils.isEmpty(mCaltime)){
            mCaltime = orderNo;
        }
        // Saves the label, the current milliseconds, the comment, the grade as a string and the
        // call time to "Details" before the request is sent.
        dbHelper.insertPingJia(mIsOk,getTimePoke(),mCommentInfo.getText().toString(),String.valueOf(grade),mCaltime,"Details");
        this.needProgressDialog = true;
        dataVo.setGrade(grade);
        dataVo.setComment(mCommentInfo.getText().toString());
        presenter.loadData(dataVo);
    }
    /**
     * Current time in milliseconds since the epoch, as a decimal string.
     */
    public  String getTimePoke(){
        return String.valueOf(System.currentTimeMillis());
    }

}
