/*
 * Second step of registration or password reset, followed by an automatic login. The
 * verification-code button requests a code for the phone number passed in by
 * RegisteredOrBackActivity, and submit validates the form and sends a Registered request. On
 * success, showContentView ensures a local User row, saves the number and password digest, and
 * runs the same two-step login as the login screen through a second presenter. It ends in
 * MainActivity or back at LoginActivity, and a single showContentView tells every reply apart by
 * its type.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.network.UDPClient;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.BaseActivity;
import com.valrabex.mvp.view.MvpActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.Presenter.LoginPersenter;
import com.teltator.calltaxi.OnCallHB.Presenter.RegisteredPresenter;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.LoginApplyVo;
import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;
import com.teltator.calltaxi.OnCallHB.bean.Registered;
import com.teltator.calltaxi.OnCallHB.bean.User;
import com.teltator.calltaxi.OnCallHB.bean.VerificationCode;
import com.teltator.calltaxi.OnCallHB.widget.CountDownButtonHelper;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.about.view.ServiceProtocolActivity;
import com.teltator.calltaxi.location.view.MainActivity;

import de.greenrobot.event.EventBus;

public class RegisteredOrBackToActivity extends MvpActivity<RegisteredPresenter, BaseVo> implements View.OnClickListener {
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.verification_code)
    Button mBtnVerificaTionCode;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.rd_ok)
    RelativeLayout mRdOk;
    @Bind(R.id.terms_of_service_text)
    TextView mTermsOfSerViceText;


    private int mType;
    @Bind(R.id.captcha_code)
    EditText captchaCode;
    private String  phoneNumber;

    /**
     * Second presenter for the login requests; RegisteredPresenter handles registration and
     * verification codes. onCreate attaches this activity as its view.
     */
    private LoginPersenter loginPersenter;
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences= MainApplication.getPreferences();
        // getBundle needs the views already bound, since it may show mRdOk. It also requires
        // extras holding "phoneNumber" and "type".
        getBundle();
        findView();
        loginPersenter=new LoginPersenter();
        loginPersenter.attachView(this);
    }

    public void findView() {
        mRdOk.setOnClickListener(this);
        mBtnVerificaTionCode.setOnClickListener(this);
    }

    public void getBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        phoneNumber = bundle.getString("phoneNumber");
        mType = bundle.getInt("type");
        if (mType == LoginActivity.REGISTER_NEW_ACCOUNT) {
            mRdOk.setVisibility(View.VISIBLE);
            setTitle("设置密码");
        } else {
            setTitle("重置密码");
        }

    }

    @Override
    protected boolean needRefresh() {
        return false;
    }

    @Override
    protected RegisteredPresenter createPresenter() {

        return new RegisteredPresenter();
    }

    @Override
    public int getViewLayout() {
        return R.layout.registered_or_back_to_activity;
    }

    @Override
    public void showContentView(final BaseVo dataVo) {

            // Every branch is an instanceof test, so a null reply or any other type matches none
            // and does nothing.
            if (dataVo instanceof Registered) {
                //注册或重置密码
                Registered registered = (Registered) dataVo;
                if (registered.getResultFlag() == 1) {

                    if (mType == LoginActivity.REGISTER_NEW_ACCOUNT) {
                        ToastUtil.showShort("注册成功!");
                    } else {
                        ToastUtil.showShort("密码重置成功!");
                    }

                    //读取或插入一条用户数据库信息
                    DBHelper dbHelper=new DBHelper(this);
                    Cursor cursor=dbHelper.aCcurateSelectColumnCalue("User","user_ipone",phoneNumber);
                    if(cursor.getCount() != 0){
                       User user=new User(cursor,dbHelper).getUserObject();
                        // An existing row's name, gender and image go to the preferences.
                        // Otherwise a placeholder row is inserted and only userNam is written.
                        preferences.edit().putString("userNam",user.getUser_name())
                                .putString("gender",user.getUser_gender())
                                .putString("imagePath",user.getUser_img())
                                .apply();
                    }else{
                        User user=new User();
                        user.setUser_name("未设置");
                        user.setUser_gender("2");
                        user.setUser_img("");
                        user.setUser_ipone(phoneNumber);
                        dbHelper.insertUser(user);
                        preferences.edit().putString("userNam", "未设置").apply();
                    }
                    cursor.close();

                    //注册后直接启动登录流程
                    MainApplication.getPreferences().edit().putString("userName",phoneNumber)
                            .putString("userPassword",LoginInfoVo.pwdDigest(password.getText().toString()))
                            .apply();
                    // The credentials are saved before the login starts, so a LoginActivity
                    // created later prefills them. The application itself carries only the number.
                    loginPersenter.loadData(new LoginApplyVo(phoneNumber));



                } else {
                    ToastUtil.showShort(registered.getResultInfo());
                }
            } else if(dataVo instanceof LoginApplyVo){
                //申请登录
                LoginApplyVo login=(LoginApplyVo)dataVo;
                if (login.resultFlag == 1) {
                    // The digest is recomputed from the password field, with the same
                    // LoginInfoVo.pwdDigest call as the saved copy, so both match while the field
                    // is unchanged.
                    loginPersenter.login(login.resultInfo,phoneNumber,LoginInfoVo.pwdDigest(password.getText().toString()));

                } else {

                   // A refused application or a failed login returns to LoginActivity. An existing
                   // instance fills its fields from the extras in onNewIntent; a new one prefills
                   // from the preferences saved above.
                   redirectToActivity(LoginActivity.class);

                }

            }else if(dataVo instanceof LoginInfoVo){

                //登录后
                LoginInfoVo loginInfoVo=(LoginInfoVo)dataVo;
                if (loginInfoVo.resultFlag == 1) {
                    MainApplication.isLogin=true;

                    //启动心跳定时
                    UDPClient.startHeartBeatAck();
                    EventBus.getDefault().post(new FirstEvent(1));
                    redirectToActivity(MainActivity.class);



                } else {

                    redirectToActivity(LoginActivity.class);
                }

            }
        }

    //跳转到指定Activity
    private void redirectToActivity(Class<? extends BaseActivity> activity){
        Intent intent=new Intent(this,activity);
        // CLEAR_TOP removes the activities above an existing instance of the target, and
        // SINGLE_TOP lets that instance receive onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The password goes as typed, not as a digest.
        intent.putExtra("userName", phoneNumber).putExtra("userPassword", password.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_code:

                // The button stays disabled until the helper's finish listener enables it again,
                // and each accepted click builds a fresh helper.
                final CountDownButtonHelper helper = new CountDownButtonHelper(mBtnVerificaTionCode, "后重试", 120, 1,this);
                helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                    @Override
                    public void finish() {
                        mBtnVerificaTionCode.setEnabled(true);

                    }
                });
                mBtnVerificaTionCode.setEnabled(false);
                helper.start();

                // Uses the phone number from the first step, which this screen cannot change.
                VerificationCode verificationCode=new VerificationCode(phoneNumber);
                presenter.loadData(verificationCode);

                break;
        }
    }


    @OnClick({R.id.terms_of_service_text, R.id.btn_submit})
    public void registry(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                // The agreement is required only when registering; a password reset skips this
                // check.
                if (!checkbox.isChecked()&&mType==LoginActivity.REGISTER_NEW_ACCOUNT) {

                    ToastUtil.showShort("请先同意服务协议，再注册！");
                    break;

                }

                String pwd = password.getText().toString();
                String validateCode = captchaCode.getText().toString();
                // Only emptiness is checked for the password and the code.
                if (TextUtils.isEmpty(pwd)) {
                    password.setError("请输入密码");
                    break;

                }
                if (TextUtils.isEmpty(validateCode)) {
                    captchaCode.setError("请输入验证码");
                    break;
                }
                // The password is passed to Registered as typed, while the preferences and the
                // login use its digest.
                Registered register=new Registered(pwd,validateCode,phoneNumber);
                presenter.loadData(register);
                break;
            case R.id.terms_of_service_text:
                Intent intent = new Intent(this, ServiceProtocolActivity.class);
                startActivity(intent);
                break;
        }
    }
}
