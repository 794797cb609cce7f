/*
 * Static screen shown after feedback is sent: it only sets its title and names its layout, with no
 * data or actions.
 */
package com.teltator.calltaxi.about.view;

import android.os.Bundle;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;

/**
 * 意见提交成功
 */
public class SendFeedbackSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提交成功");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_send_feedback_success;
    }
}
