/*
 * Walks the account screens end to end under Robolectric against a DispatchServer started for each
 * test: login, refused logins, registration and password reset, logout, and profile editing. setUp
 * clears the static MainApplication.isLogin and starts the server; tearDown stops it. Each test
 * types into fields and moves between screens with the click and next helpers. It waits with
 * idleUntil for replies that arrive asynchronously, then checks toasts, shared preferences, the
 * User table, server records and the MainActivity drawer. Stored passwords are compared with
 * LoginInfoVo.pwdDigest of the typed text.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import static com.teltator.calltaxi.StandIns.click;
import static com.teltator.calltaxi.StandIns.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.User;
import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.StandIns;
import com.teltator.calltaxi.about.view.ServiceProtocolActivity;
import com.teltator.calltaxi.location.view.MainActivity;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.network.LoginEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import de.greenrobot.event.EventBus;
import dispatch.DispatchServer;

/** J3 login, J4 register and reset password, J5 logout, J6 profile, through the screens and the dispatch stand-in */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Eleven digits, so it passes the length check that loginRefusals trips with seven.
     */
    private static final String PHONE = "13912345678";
    private DispatchServer server;
    private SharedPreferences prefs;
    /**
     * Set only by openMain; text() reads from it, so a test must call openMain before checking the
     * drawer.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // isLogin is static and would otherwise carry over from the previous test.
        MainApplication.isLogin = false;
        prefs = MainApplication.getPreferences();
        server = StandIns.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StandIns.stopAll(server);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void openMain() {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void loginFromTheDrawer() throws Exception {
        // The server must hold the account before it accepts the login.
        server.registerUser(PHONE, "secret");
        openMain();
        click(main, R.id.user_layout);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_text, PHONE);
        type(login, R.id.pwd_text, "secret");
        click(login, R.id.btn_log);
        // The login screen finishes itself on success; waiting on that covers the asynchronous
        // reply.
        StandIns.idleUntil(login::isFinishing);

        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(MainApplication.isLogin);
        // The stored password is the digest, not the typed text, and a new account's display name
        // starts as 未设置 (not set).
        assertEquals(PHONE, prefs.getString("userName", ""));
        assertEquals(LoginInfoVo.pwdDigest("secret"), prefs.getString("userPassword", ""));
        assertEquals("未设置", prefs.getString("userNam", ""));
        // Exactly one User row exists for the phone after this login.
        Cursor user = new DBHelper(login).aCcurateSelectColumnCalue("User", "user_ipone", PHONE);
        assertEquals(1, user.getCount());
        user.close();
        // The MainActivity opened before the login now shows the account in its drawer.
        assertEquals(PHONE, text(R.id.cellphone_number));
        assertEquals("未设置", text(R.id.user_name));

        // the heartbeat's re-login (LoginEvent) on the main screen uses the account logged in now
        EventBus.getDefault().post(new LoginEvent());
        // The wait ends once the server holds two records of kind 0x105.
        StandIns.idleUntil(() -> server.getRecords(0x105).size() == 2);

        // the login screen offers the stored account, the password as its digest: left so, it logs in
        MainApplication.isLogin = false;
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Nothing is typed, so the button submits whatever the screen filled in itself.
        click(again, R.id.btn_log);
        StandIns.idleUntil(again::isFinishing);
        assertTrue(MainApplication.isLogin);

        // a password an earlier version stored plain is taken as typed, and its digest replaces it
        MainApplication.isLogin = false;
        prefs.edit().putString("userPassword", "secret").commit();
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(old, R.id.btn_log);
        StandIns.idleUntil(old::isFinishing);
        assertEquals(LoginInfoVo.pwdDigest("secret"), prefs.getString("userPassword", ""));
    }

    @Test
    public void loginRefusals() throws Exception {
        server.registerUser(PHONE, "secret");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_text);
        EditText pwd = login.findViewById(R.id.pwd_text);
        // Empty phone: the field error is set without contacting the server, so no wait is needed.
        click(login, R.id.btn_log);
        assertEquals("请输入手机号", phone.getError().toString());
        // Seven digits trip the eleven-digit check.
        type(login, R.id.login_text, "1391234");
        click(login, R.id.btn_log);
        assertEquals("请输入11位手机号", phone.getError().toString());
        // A valid phone moves the error to the empty password field.
        type(login, R.id.login_text, PHONE);
        click(login, R.id.btn_log);
        assertEquals("请输入密码", pwd.getError().toString());

        // An unknown number gets the refusal toast (not registered or disabled); the reply is
        // asynchronous, hence idleUntil.
        type(login, R.id.login_text, "13900000000");
        type(login, R.id.pwd_text, "secret");
        click(login, R.id.btn_log);
        StandIns.idleUntil(() -> "申请登录失败,您帐号未注册或已被禁用!".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_text, PHONE);
        // A registered number with the wrong password gets the wrong-password toast.
        type(login, R.id.pwd_text, "wrong");
        click(login, R.id.btn_log);
        StandIns.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal logs in, closes the screen or stores the phone.
        assertFalse(MainApplication.isLogin);
        assertFalse(login.isFinishing());
        assertEquals("", prefs.getString("userName", ""));
    }

    /** From the login screen to the code screen of 注册 (menuView) or 忘记密码 (log_wanji) */
    private RegisteredOrBackToActivity codeScreen(LoginActivity login, int link) throws Exception {
        // Both flows share these steps: enter the phone, reach the code step, request a code and
        // type the new password; the code field is left to the caller.
        click(login, link);
        RegisteredOrBackActivity phoneStep = next(login, RegisteredOrBackActivity.class);
        type(phoneStep, R.id.pwd_registered_text, PHONE);
        click(phoneStep, R.id.btn_xia);
        RegisteredOrBackToActivity codeStep = next(phoneStep, RegisteredOrBackToActivity.class);
        Button getCode = codeStep.findViewById(R.id.verification_code);
        click(codeStep, R.id.verification_code);
        // Requesting a code disables the button and turns its text into a countdown ending in
        // 秒)后重试 (retry after N seconds).
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒)后重试"));
        // Waits until the server has issued a code for the phone, which the callers then type.
        StandIns.idleUntil(() -> server.getCode(PHONE) != null);
        type(codeStep, R.id.password, "secret2");
        return codeStep;
    }

    @Test
    public void registerThenResetThePassword() throws Exception {
        // MainActivity is opened first so its drawer can be checked after registration.
        openMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisteredOrBackToActivity register = codeScreen(login, R.id.menuView);
        // The terms link opens ServiceProtocolActivity.
        click(register, R.id.terms_of_service_text);
        assertEquals(ServiceProtocolActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // A correct code is not enough on its own: with the agreement box unchecked, the submit is
        // refused with the agree-to-the-terms toast.
        type(register, R.id.captcha_code, server.getCode(PHONE));
        click(register, R.id.btn_submit);
        assertEquals("请先同意服务协议，再注册！", ShadowToast.getTextOfLatestToast());
        register.<View>findViewById(R.id.checkbox).performClick();
        // With the box checked, a wrong code gets the wrong-code toast after an asynchronous
        // reply.
        type(register, R.id.captcha_code, "1");
        click(register, R.id.btn_submit);
        StandIns.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.captcha_code, server.getCode(PHONE));
        click(register, R.id.btn_submit);
        // The correct code registers the account and logs it in.
        StandIns.idleUntil(() -> MainApplication.isLogin);

        // Registration then starts MainActivity, and the drawer shows the new account with the
        // default name.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, text(R.id.cellphone_number));
        assertEquals("未设置", text(R.id.user_name));
        // The stored password is the digest of the one typed on the code screen.
        assertEquals(LoginInfoVo.pwdDigest("secret2"), prefs.getString("userPassword", ""));

        // 忘记密码: no agreement box; a new password logs in the same way
        MainApplication.isLogin = false;
        // The same login screen again, through the forgot-password link; the code screen is now
        // titled 重置密码 (reset password).
        RegisteredOrBackToActivity reset = codeScreen(login, R.id.log_wanji);
        assertEquals("重置密码", ((TextView) reset.findViewById(R.id.toolbar_title)).getText().toString());
        // Replaces the password that codeScreen typed, so the stored digest must change to this
        // one.
        type(reset, R.id.password, "secret3");
        type(reset, R.id.captcha_code, server.getCode(PHONE));
        click(reset, R.id.btn_submit);
        StandIns.idleUntil(() -> MainApplication.isLogin);
        assertEquals("密码重置成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginInfoVo.pwdDigest("secret3"), prefs.getString("userPassword", ""));
    }

    @Test
    public void logoutFromTheSettings() throws Exception {
        // A logged-in account plus a search-range setting; the range keys are the ones expected to
        // survive logout.
        prefs.edit().putString("userName", PHONE).putString("userPassword", LoginInfoVo.pwdDigest("secret")).putString("userNam", "张三")
                .putString("ScopeOf", "1000米内").putString("ScopeOfId", "1000").putBoolean("FIRST", false).apply();
        // Marked as logged in directly, without a server login.
        MainApplication.isLogin = true;
        openMain();
        click(main, R.id.setting_item);
        CUAFunctionActivity settings = next(main, CUAFunctionActivity.class);
        click(settings, R.id.func_btn_rlogin);
        // Logout asks for confirmation; the dialog's positive button is found through the window's
        // decor view.
        settings.getWindow().getDecorView().findViewById(R.id.positiveButton_excut).performClick();
        StandIns.idleUntil(() -> !server.getRecords(0x107).isEmpty());

        // The server holds a record of kind 0x107 whose first field is the phone.
        assertEquals(PHONE, server.getRecords(0x107).get(0)[0]);
        assertFalse(MainApplication.isLogin);
        // With null defaults, these checks show the keys were set to empty strings rather than
        // removed.
        assertEquals("", prefs.getString("userName", null));
        assertEquals("", prefs.getString("userPassword", null));
        // The range settings outlive the logout.
        assertEquals("1000米内", prefs.getString("ScopeOf", null));
        assertEquals("1000", prefs.getString("ScopeOfId", null));
        assertTrue(settings.isFinishing());
        // The settings screen closes itself and opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The drawer falls back to the default name.
        assertEquals("未设置", text(R.id.user_name));

        // no automatic login after a logout
        EventBus.getDefault().post(new LoginEvent());
        // Absence cannot be waited for, so the test sleeps briefly and drains the main looper. It
        // then checks that no 0x103 record arrived and that no login happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.getRecords(0x103).isEmpty());
        assertFalse(MainApplication.isLogin);
    }

    @Test
    public void profileNameGenderAndAvatar() throws Exception {
        // Preferences and the User row start with the same profile: default name, gender 2 and no
        // image.
        prefs.edit().putString("userName", PHONE).putString("userNam", "未设置").putString("gender", "2").apply();
        User user = new User();
        user.setUser_name("未设置");
        user.setUser_gender("2");
        user.setUser_img("");
        user.setUser_ipone(PHONE);
        // Inserted directly so the profile screen has a row to update.
        new DBHelper(MainApplication.getInstance()).insertUser(user);
        MainApplication.isLogin = true;
        openMain();
        click(main, R.id.user_layout);
        CUAPersonalctivity profile = next(main, CUAPersonalctivity.class);
        assertEquals(PHONE, ((TextView) profile.findViewById(R.id.cua_personal_phone)).getText().toString());

        click(profile, R.id.cua_personal_avatar_layout);
        // The avatar row opens an ACTION_GET_CONTENT picker and waits for its result.
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon_avatar.png"));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Real PNG bytes are registered under a content Uri so the screen can read the picked
        // image through its content resolver.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        // Delivers the picked Uri as a successful picker result.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        type(profile, R.id.cua_personal_name, "张三");
        // Choosing male is what turns gender 2 into the 1 checked below.
        profile.<View>findViewById(R.id.cua_personal_male).performClick();
        click(profile, R.id.cua_personal_save);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
        String path = prefs.getString("imagePath", "");
        // The copied image file has exactly the picked PNG's length.
        assertEquals(png.length, new File(path).length());
        assertEquals("张三", prefs.getString("userNam", ""));
        assertEquals("1", prefs.getString("gender", ""));
        Cursor row = new DBHelper(profile).aCcurateSelectColumnCalue("User", "user_ipone", PHONE);
        row.moveToFirst();
        assertEquals("张三", row.getString(row.getColumnIndex("user_name")));
        // The gender is read back from column user_age.
        assertEquals("1", row.getString(row.getColumnIndex("user_age")));
        // The User row points at the same copied file as the preference.
        assertEquals(path, row.getString(row.getColumnIndex("user_img")));
        row.close();
        assertEquals("张三", text(R.id.user_name));
        // Saving also updates the main screen, where cua_pre_image becomes visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cua_pre_image).getVisibility());
    }
}
