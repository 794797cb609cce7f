/*
 * First step of both registration and password reset. It reads the type extra to choose the title.
 * On the next-step click it validates the phone number and starts RegisteredOrBackToActivity with
 * that type and number.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;

public class RegisteredOrBackActivity extends BaseActivity {


    @Bind(R.id.btn_xia)
    Button mBtnXiaYIBu;
    @Bind(R.id.pwd_registered_text)
    EditText pwdRegisteredText;
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBunle();
    }

    public void getBunle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The activity must be started with extras, since getExtras() is dereferenced. A missing
        // "type" reads as 0 and gets the reset title, just as RESET_PASSWORD does.
        mType = bundle.getInt("type");
        if (mType == LoginActivity.REGISTER_NEW_ACCOUNT) {
            setTitle("注册");
        } else {
            setTitle("找回密码");
        }

    }

    @Override
    public int getViewLayout() {
        return R.layout.registered_or_back_activity;
    }

    @OnClick(R.id.btn_xia)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_xia:
               Intent intent = new Intent(RegisteredOrBackActivity.this, RegisteredOrBackToActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", mType);
                // The intent and bundle are built before validation, and a failed check breaks out
                // without starting anything.
                String phoneNumber=pwdRegisteredText.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    pwdRegisteredText.setError("请输入手机号");
                    break;
                }
                // Same rule as the login screen: exactly eleven digits.
                if (!phoneNumber.matches("^\\d{11}$")) {
                    pwdRegisteredText.setError("请输入11长度的手机号");
                    break;
                }
                bundle.putString("phoneNumber",phoneNumber);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
