/*
 * Runs a two-step phone login. A click on the login button validates the phone number and
 * password, then sends a login application through the presenter. showContentView receives the
 * replies and answers an accepted application with the actual login. On success it stores the
 * credentials and profile in the shared preferences, ensures a local User row exists, starts the
 * heartbeat, posts FirstEvent(1) and closes. The userName and userPassword keys are read in
 * onCreate and written on success, so the next launch is prefilled.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.network.UDPClient;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.Presenter.LoginPersenter;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.LoginApplyVo;
import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;
import com.teltator.calltaxi.OnCallHB.bean.User;
import com.teltator.calltaxi.R;

import de.greenrobot.event.EventBus;

public class LoginActivity extends MvpActivity<LoginPersenter,BaseVo> implements View.OnClickListener {

    @Bind(R.id.login_text)
    EditText mLoginText;
    @Bind(R.id.pwd_text)
    EditText mLoginPwd;
    @Bind(R.id.btn_log)
    Button mBtnLog;
    @Bind(R.id.log_wanji)
    TextView mLogWanJI;
    /**
     * Values of the "type" extra read by RegisteredOrBackActivity and RegisteredOrBackToActivity.
     * Both compare only against REGISTER_NEW_ACCOUNT, so any other value selects the
     * reset-password path.
     */
    public static final int REGISTER_NEW_ACCOUNT = 1;
    public static final int RESET_PASSWORD = 2;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after the views are bound, since it dereferences mBtnLog and mLogWanJI.
        findView();
        setTitle("登录");
        setMenuText("注册");
        needProgressDialog=true;
        preferences=MainApplication.getPreferences();
        mLoginText.setText(preferences.getString("userName",""));
        // The stored digest stands in for the password; left as it is, it logs in as stored.
        mLoginPwd.setText(preferences.getString("userPassword",""));


    }

    public void findView() {
        mBtnLog.setOnClickListener(this);
        mLogWanJI.setOnClickListener(this);

    }

    @Override
    protected boolean needRefresh() {
        return false;
    }

    @Override
    protected LoginPersenter createPresenter() {
        return new LoginPersenter();
    }

    @Override
    public int getViewLayout() {
        return R.layout.login_activity;
    }

    @Override
    public void showContentView(final BaseVo dataVo) {
        if (dataVo != null) {

            //申请登录
            if(dataVo instanceof LoginApplyVo){
                LoginApplyVo login=(LoginApplyVo)dataVo;
                // On acceptance, the application's resultInfo is passed on as login's first
                // argument, and the password goes as pwdDigest's result.
                if (login.resultFlag == 1) {
                    presenter.login(login.resultInfo, mLoginText.getText().toString(), pwdDigest());

                } else {
                    ToastUtil.showShort("申请登录失败,您帐号未注册或已被禁用!");
                    // Sets the button enabled again so the user can retry; the failed-login branch
                    // below does the same.
                    mBtnLog.setEnabled(true);

                }


            }else {
                //登录后
                final LoginInfoVo loginInfoVo=(LoginInfoVo)dataVo;

                // Every reply that is not a LoginApplyVo is cast to LoginInfoVo, so only these two
                // types may arrive here.
                if (loginInfoVo.resultFlag == 1) {
                    ToastUtil.showShort("登录成功!");
                    MainApplication.isLogin=true;

                    // userNam gets a placeholder first, so the copy from an existing User row
                    // below overwrites it; for a new user the placeholder stays.
                    preferences.edit().putString("userName",mLoginText.getText().toString())
                            .putString("userPassword",pwdDigest())
                            .putString("userNam","未设置")
                            .apply();
                    //启动心跳定时
                    UDPClient.startHeartBeatAck();

                    //读取或插入一条用户数据库信息
                    DBHelper dbHelper=new DBHelper(this);
                    // Looks up the local User row by phone number. A match copies name, gender and
                    // image path into the preferences; no match inserts a row with placeholder
                    // name, gender "2" and an empty image.
                    Cursor cursor=dbHelper.aCcurateSelectColumnCalue("User","user_ipone",mLoginText.getText().toString());
                    if(cursor.getCount() != 0){
                        User user=new User(cursor,dbHelper).getUserObject();
                        preferences.edit().putString("userNam",user.getUser_name())
                                .putString("gender",user.getUser_gender())
                                .putString("imagePath",user.getUser_img())
                                .apply();
                    }else{
                       User user=new User();
                        user.setUser_name("未设置");
                        user.setUser_gender("2");
                        user.setUser_img("");
                        user.setUser_ipone(mLoginText.getText().toString());
                        dbHelper.insertUser(user);
                    }
                    cursor.close();

                    //发送eventBus通知更新UI信息
                    EventBus.getDefault().post(new FirstEvent(1));

                    // FirstEvent(1) is posted before the screen closes.
                    finish();


                } else {
                    ToastUtil.showShort(loginInfoVo.resultInfo);
                    mBtnLog.setEnabled(true);
                }
            }
        }
    }

    /**
     * The typed password's digest, or the stored digest when the field still holds it. A password
     * stored plain before digests were kept is no digest, and is digested like a typed one.
     */
    private String pwdDigest() {
        String pwd = mLoginPwd.getText().toString();
        // Example: after a login, the field is prefilled with the stored 32-character lowercase
        // hex value, which matches and is sent unchanged. Editing even one character breaks the
        // equality, so the edited text is digested.
        boolean stored = pwd.equals(preferences.getString("userPassword", "")) && pwd.matches("[0-9a-f]{32}");
        return stored ? pwd : LoginInfoVo.pwdDigest(pwd);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reached when an existing instance is brought forward, as by RegisteredOrBackToActivity's
        // redirect. Its password extra is the typed text, which pwdDigest digests unless it equals
        // the stored value.
        mLoginText.setText(intent.getStringExtra("userName"));
        mLoginPwd.setText(intent.getStringExtra("userPassword"));

    }

    @OnClick(R.id.menuView)
    @Override
    public void onClick(View v) {
        // menuView reaches this switch through the binder's listener; btn_log and log_wanji reach
        // it through findView.
        switch (v.getId()) {
            case R.id.menuView:

                Intent registerIntent = new Intent(this, RegisteredOrBackActivity.class);
                Bundle registerBundle = new Bundle();
                registerBundle.putInt("type", REGISTER_NEW_ACCOUNT);
                registerIntent.putExtras(registerBundle);
                startActivity(registerIntent);

                break;

            case R.id.btn_log:

                String phoneNumber = mLoginText.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    mLoginText.setError("请输入手机号");
                    break;
                }
                // Requires exactly eleven digits: "12345678901" passes, while a ten-digit number
                // or one with a space or a leading plus fails.
                if (!phoneNumber.matches("^\\d{11}$")) {
                    mLoginText.setError("请输入11位手机号");
                    break;
                }
                if (TextUtils.isEmpty(mLoginPwd.getText().toString())) {
                    mLoginPwd.setError("请输入密码");
                    break;
                }

                // Only the phone number goes into the application. The password is used in the
                // second step, when the reply reaches showContentView.
                LoginApplyVo login=new LoginApplyVo(phoneNumber);
                presenter.loadData(login);

                break;
            case R.id.log_wanji:
                Intent resetIntent = new Intent(LoginActivity.this, RegisteredOrBackActivity.class);
                Bundle resetBundle = new Bundle();
                resetBundle.putInt("type", RESET_PASSWORD);
                resetIntent.putExtras(resetBundle);
                startActivity(resetIntent);


                break;
        }
    }
}
