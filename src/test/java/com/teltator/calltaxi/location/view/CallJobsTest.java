/*
 * Drives immediate calls from the order form through the call screen, the trip, payment and
 * rating. It also covers the failure paths: the form's refusals and login, no driver and a wider
 * retry, a silent server handed to MainService, and cancellation by the user and by the driver.
 * Every activity opened through open() records its controller, so tearDown can destroy them newest
 * first before stopAll. Assertions read both the server's recorded requests by code and the OnCall
 * and Details rows through column(), so each test checks what was sent as well as what was stored.
 */
package com.teltator.calltaxi.location.view;

import static com.teltator.calltaxi.StandIns.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.teltator.calltaxi.OnCallHB.Activity.LoginActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.StandIns;
import com.teltator.calltaxi.location.service.MainService;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.BaseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dispatch.DispatchServer;

/** J7 call now, ride, pay and rate; the order form's checks; J8 no driver; J9 cancel a call; J10 driver cancels */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    /**
     * The caller's number; order numbers end with it.
     */
    private static final String PHONE = "13800138000";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in the order they were opened; tearDown walks the list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private DispatchServer server;
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        MainApplication.isLogin = true;
        BaseVo.phoneNumber = PHONE;
        MainApplication.getPreferences().edit().putBoolean("FIRST", false).putString("userName", PHONE)
                .putString("userPassword", "").putString("ScopeOfId", "2000").commit();
        db = new DBHelper(app);
        server = StandIns.startServer();
    }

    @After
    public void tearDown() throws Exception {
        try {
            // Newest first, so a screen is destroyed before the one that opened it; the finally
            // still stops the server if a destroy throws.
            for (int i = opened.size() - 1; i >= 0; i--) {
                opened.get(i).pause().stop().destroy();
            }
        } finally {
            StandIns.stopAll(server);
        }
    }

    @Test
    public void callNowThroughDriverTripAndPaymentScreen() throws Exception {
        // A single taxi, so the assigned driver and licence are predictable: 张师傅 and 粤S·T1001.
        server.limitFleet(1);
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.taxi_order_btn);
        TaxiCallActivity call = submit(shadowOf(main).getNextStartedActivity());
        TextView driver = call.findViewById(R.id.driver_info);
        // The driver line becomes visible once the server assigns the taxi.
        StandIns.idleUntil(() -> driver.isShown());
        assertEquals("张师傅 粤S·T1001", driver.getText().toString());
        String orderNo = (String) server.getRecords(0x109).get(0)[1];
        assertEquals("张师傅", column("OnCall", "driver_name", orderNo));

        // the taxi's marker moves with each location poll, with its distance/ETA window
        BaiduMap map = ((MapView) call.findViewById(R.id.mapView)).getMap();
        StandIns.idleUntil(() -> taxiMarker(map) != null);
        LatLng first = taxiMarker(map).getPosition();
        assertTrue(infoText(map).startsWith("距离"));
        // 15 s of fake clock allows one more location poll; exactly two 0x110 requests have then
        // been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        StandIns.idleUntil(() -> !taxiMarker(map).getPosition().equals(first));
        assertEquals(2, server.getRecords(0x110).size());
        assertTrue(infoText(map).startsWith("距离"));

        click(call, R.id.btn_change_status);
        // Boarding sends status 6 for the order and marks its row as 行程中.
        StandIns.idleUntil(() -> server.getRecords(0x112).size() == 1);
        Object[] boarding = server.getRecords(0x112).get(0);
        assertEquals(orderNo, boarding[0]);
        assertEquals((byte) 6, boarding[2]);
        assertEquals("行程中", column("OnCall", "single_type", orderNo));
        click(call, R.id.confirm);
        // time and mileage follow the clock: 40 km/h (11 m) for each second that passed
        StandIns.idleUntil(() -> infoText(map).startsWith("里程"));
        // The info window first switches to mileage text; then 20 s of fake clock pass before it
        // is parsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Matcher trip = Pattern.compile("里程([0-9.]+)公里，时长(\\d+)秒").matcher(infoText(map));
        assertTrue(trip.matches());
        int seconds = Integer.parseInt(trip.group(2));
        // Seconds follow the fake clock, so 20 s of idling reads as 19 to 21. Mileage is 0.011 km
        // per second: 20 s gives 0.22 km, within 0.051.
        assertTrue(trip.group(2), seconds >= 19 && seconds <= 21);
        assertEquals(0.011 * seconds, Double.parseDouble(trip.group(1)), 0.051);
        // paused and back in front, the trip goes on polling the taxi's position
        opened.get(opened.size() - 1).pause().resume();
        // Poll count after resuming; one period plus a second of fake time must add at least one
        // more.
        final int polls = server.getRecords(0x110).size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TaxiCallActivity.TAXI_LOCATION_UPDATE_PERIOD / 1000 + 1));
        StandIns.idleUntil(() -> server.getRecords(0x110).size() > polls);

        assertEquals("行程结束", ((TextView) call.findViewById(R.id.btn_change_status)).getText().toString());
        // Ending the trip opens payment with the order and licence, marks the row finished and
        // finishes the call screen.
        click(call, R.id.btn_change_status);
        Intent pay = shadowOf(call).getNextStartedActivity();
        assertEquals(PaymentSelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderNo, pay.getStringExtra("caltime"));
        assertEquals("粤S·T1001", pay.getStringExtra("taxiLicence"));
        assertEquals("行程已结束", column("OnCall", "single_type", orderNo));
        assertTrue(call.isFinishing());
    }

    @Test
    public void payCashRateAndReturnHome() throws Exception {
        // A finished trip is stored directly, so the payment screen finds its row without a ride.
        DriverOrder order = new DriverOrder();
        order.setCal_time("20260101120000" + PHONE);
        order.setQi_left("鸿福广场");
        order.setZhong_left("东莞火车站");
        order.setSingle_type("行程已结束");
        db.insertYuYue(order, "OnCall");
        // Home is kept open to receive the intent the rating screen starts at the end.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(home);
        Intent intent = new Intent(app, PaymentSelectActivity.class).putExtra("orderNo", order.getCal_time())
                .putExtra("taxiLicence", "粤S·T1001").putExtra("caltime", order.getCal_time());
        PaymentSelectActivity select = open(PaymentSelectActivity.class, intent);
        assertEquals("鸿福广场", ((TextView) select.findViewById(R.id.payment_start_address)).getText().toString());

        // Alipay with the stand-ins answers unpaid: the user stays on the payment screen
        click(select, R.id.pay_alipay);
        click(select, R.id.btn_confirm_payment);
        // Waits on the toast, since the failed payment answer arrives asynchronously.
        StandIns.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());

        click(select, R.id.pay_cash);
        click(select, R.id.btn_confirm_payment);
        // Choosing cash stores payment type 5 in the order's row.
        assertEquals("5", column("OnCall", "driver_zhifutype", order.getCal_time()));
        PaymentResultActivity rate = open(PaymentResultActivity.class, shadowOf(select).getNextStartedActivity());
        // The chosen rating; the checks below expect 60 in element 5 of the request and the title
        // 基本满意 in Details.
        click(rate, R.id.pr_yiban_ok);
        ((EditText) rate.findViewById(R.id.comment_info)).setText("车很干净");
        click(rate, R.id.submit_payment_info);
        StandIns.idleUntil(() -> shadowOf(rate).peekNextStartedActivity() != null);

        // Elements: 0 the order number, 2 status 10, 4 the cash type 5, 5 the value 60, 6 the
        // comment.
        Object[] rating = server.getRecords(0x112).get(0);
        assertEquals(order.getCal_time(), rating[0]);
        assertEquals((byte) 10, rating[2]);
        assertEquals((byte) 5, rating[4]);
        assertEquals((byte) 60, rating[5]);
        assertEquals("车很干净", rating[6]);
        // Details rows are matched on zhong_left, which column() compares with the call time.
        assertEquals("基本满意", column("Details", "title_time", order.getCal_time()));
        assertEquals("车很干净", column("Details", "qi_left", order.getCal_time()));
        // Hands the rating screen's next intent to the kept home screen, whose dialog then shows
        // 知道了 on its confirm button.
        home.newIntent(shadowOf(rate).getNextStartedActivity());
        assertEquals("知道了", ((TextView) home.get().findViewById(R.id.confirm)).getText().toString());
    }

    @Test
    public void orderFormRefusesOrLogsInFirst() throws Exception {
        // Type 0 without pickup extras, so the form has no starting point.
        TaxiCallOptionActivity noPickup = open(TaxiCallOptionActivity.class, new Intent().putExtra("type", (byte) 0));
        click(noPickup, R.id.submit_order);
        assertEquals("请设置起点", ShadowToast.getTextOfLatestToast());

        // A destination equal to the pickup's building name is refused and nothing is started.
        TaxiCallOptionActivity same = openForm(formIntent(), "鸿福广场");
        click(same, R.id.submit_order);
        assertEquals("起点和终点不能一样！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(same).getNextStartedActivity());

        MainApplication.isLogin = false;
        // Stored credentials match a user registered on the server, so submit logs in first (one
        // 0x105 record) and then opens the call screen.
        server.registerUser("13912345678", "secret");
        MainApplication.getPreferences().edit().putString("userName", "13912345678").putString("userPassword", LoginInfoVo.pwdDigest("secret")).commit();
        TaxiCallOptionActivity stored = openForm(formIntent(), "东莞火车站");
        click(stored, R.id.submit_order);
        StandIns.idleUntil(() -> shadowOf(stored).peekNextStartedActivity() != null);
        assertTrue(MainApplication.isLogin);
        assertEquals(1, server.getRecords(0x105).size());
        assertEquals(TaxiCallActivity.class.getName(), shadowOf(stored).getNextStartedActivity().getComponent().getClassName());

        MainApplication.isLogin = false;
        // With no stored credentials, submit goes to the login screen instead.
        MainApplication.getPreferences().edit().putString("userName", "").putString("userPassword", "").commit();
        TaxiCallOptionActivity none = openForm(formIntent(), "东莞火车站");
        click(none, R.id.submit_order);
        assertEquals(LoginActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noDriverOffersAWiderCallAndASilentServerIsPolledByTheService() throws Exception {
        server.limitFleet(0);
        // A 500 m range; the retry request below carries 1000 in element 15.
        MainApplication.getPreferences().edit().putString("ScopeOfId", "500").commit();
        TaxiCallActivity call = submit(formIntent());
        StandIns.idleUntil(() -> failureDialogShown(call));
        assertEquals("附近没有可用的车辆", ShadowToast.getTextOfLatestToast());
        String first = (String) server.getRecords(0x109).get(0)[1];
        // A retry within the same second would repeat the first order number, so the test waits
        // for the next second.
        nextSecond(first);
        click(call, R.id.confirm);
        StandIns.idleUntil(() -> server.getRecords(0x109).size() == 2 && failureDialogShown(call));
        Object[] again = server.getRecords(0x109).get(1);
        assertNotEquals(first, again[1]);
        assertEquals(1000, again[15]);
        // Cancel on the failure dialog finishes the call screen.
        click(call, R.id.cancel);
        assertTrue(call.isFinishing());

        // the stand-in stopped: the call gets result status 2 and the order is watched by MainService
        server.stop();
        // Null until restarted, so stopAll skips a server that is already stopped if the test
        // fails here.
        server = null;
        TaxiCallActivity silent = submit(formIntent());
        // With no reply, the call screen hands the order to MainService; the server is restarted
        // before the service runs.
        StandIns.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent watch = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), watch.getComponent().getClassName());
        server = StandIns.startServer();
        ServiceController<MainService> service = Robolectric.buildService(MainService.class, watch).create().startCommand(0, 1);
        StandIns.idleUntil(() -> failureDialogShown(silent));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The fresh server never saw the order; the service's 0x113 check carries the watched
        // order number from the intent.
        assertEquals(watch.getStringExtra("orderNo"), server.getRecords(0x113).get(0)[0]);
        service.destroy();
    }

    @Test
    public void cancelACallWithAReason() throws Exception {
        TaxiCallActivity call = submit(formIntent());
        StandIns.idleUntil(() -> call.findViewById(R.id.driver_info).isShown());
        String orderNo = (String) server.getRecords(0x109).get(0)[1];
        click(call, R.id.menuView);
        CancelTaxiCallActivity cancel = open(CancelTaxiCallActivity.class, shadowOf(call).getNextStartedActivity());
        click(cancel, R.id.label_2);
        click(cancel, R.id.submit_cancel_info);
        StandIns.idleUntil(() -> shadowOf(cancel).peekNextStartedActivity() != null);

        Object[] status = server.getRecords(0x112).get(0);
        assertEquals(orderNo, status[0]);
        assertEquals((byte) 4, status[2]);
        // Element 3 carries the reason text chosen by label_2.
        assertEquals("司机太远了", status[3]);
        assertEquals("已取消", column("OnCall", "single_type", orderNo));
        assertEquals("司机太远了", column("OnCall", "CaneWay", orderNo));
        CancelTaxiResultActivity done = open(CancelTaxiResultActivity.class, shadowOf(cancel).getNextStartedActivity());
        click(done, R.id.btn_return_home);
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void driverCancelsAfterAWiderCallAndEachReCallGetsItsOwnRow() throws Exception {
        server.limitFleet(0);
        MainApplication.getPreferences().edit().putString("ScopeOfId", "500").commit();
        open(MainActivity.class, null);
        TaxiCallActivity call = submit(formIntent());
        StandIns.idleUntil(() -> failureDialogShown(call));
        String first = (String) server.getRecords(0x109).get(0)[1];
        // Six taxis for the wider call, which then gets a driver; the first order's row keeps no
        // driver name.
        server.limitFleet(6);
        nextSecond(first);
        click(call, R.id.confirm);
        StandIns.idleUntil(() -> call.findViewById(R.id.driver_info).isShown());
        String wider = (String) server.getRecords(0x109).get(1)[1];
        assertNull(column("OnCall", "driver_name", first));
        assertTrue(column("OnCall", "driver_name", wider).endsWith("师傅"));

        // Status 5 pushed for that order makes the call screen show a dialog with 不用了 and post
        // notification id 1.
        server.pushOrderStatus(wider, (byte) 5);
        StandIns.idleUntil(() -> call.findViewById(R.id.cancel) != null
                && "不用了".equals(((TextView) call.findViewById(R.id.cancel)).getText().toString()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("您的电召单已被司机取消", notification.extras.getString(Notification.EXTRA_TITLE));
        // a re-call starts with no driver: none free ends as a first call does, the cancelled taxi is no longer polled
        server.limitFleet(0);
        // Polls are counted before the re-call; after 30 s of fake clock and 500 ms of real time
        // the count must not have grown.
        int polls = server.getRecords(0x110).size();
        nextSecond(wider);
        click(call, R.id.confirm);
        StandIns.idleUntil(() -> server.getRecords(0x109).size() == 3 && failureDialogShown(call));
        assertEquals("附近没有可用的车辆", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(500);
        assertEquals(polls, server.getRecords(0x110).size());
        server.limitFleet(6);
        // Waits past the third order's second so the fourth call gets a new number.
        nextSecond((String) server.getRecords(0x109).get(2)[1]);
        click(call, R.id.confirm);
        StandIns.idleUntil(() -> server.getRecords(0x109).size() == 4 && call.findViewById(R.id.driver_info).isShown());
        String again = (String) server.getRecords(0x109).get(3)[1];
        // The row's driver name is written after the driver line shows, so the test waits for it.
        StandIns.idleUntil(() -> column("OnCall", "driver_name", again) != null);

        // Board, confirm, end: the payment intent names the latest order, and only that order
        // becomes finished; the driver-cancelled row keeps its state and reason.
        click(call, R.id.btn_change_status);
        click(call, R.id.confirm);
        click(call, R.id.btn_change_status);
        assertEquals(again, shadowOf(call).getNextStartedActivity().getStringExtra("caltime"));
        assertEquals("行程已结束", column("OnCall", "single_type", again));
        assertEquals("已取消", column("OnCall", "single_type", wider));
        assertEquals("订单被司机取消", column("OnCall", "CaneWay", wider));
    }

    /** The order form as the main screen opens it for 现在用车 at the stand-in's position */
    private Intent formIntent() {
        // Type 0 with the pickup coordinates and names as the main screen passes them.
        return new Intent(app, TaxiCallOptionActivity.class).putExtra("type", (byte) 0)
                .putExtra("startLat", 23.01765).putExtra("startLng", 113.75226)
                .putExtra("buildingName", "鸿福广场").putExtra("address", "鸿福路");
    }

    /** Opens the order form and picks the destination as the destination screen returns it */
    private TaxiCallOptionActivity openForm(Intent intent, String destination) {
        TaxiCallOptionActivity form = open(TaxiCallOptionActivity.class, intent);
        click(form, R.id.destination);
        Intent data = new Intent().putExtra("destination", destination)
                .putExtra("destinationLat", 23.03).putExtra("destinationLng", 113.77);
        // getNextStartedActivity consumes the destination intent, so submit's later read returns
        // the call screen's intent.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, data);
        return form;
    }

    /** Submits the order form (logged in) and opens the call screen it starts */
    private TaxiCallActivity submit(Intent formIntent) {
        TaxiCallOptionActivity form = openForm(formIntent, "东莞火车站");
        click(form, R.id.submit_order);
        return open(TaxiCallActivity.class, shadowOf(form).getNextStartedActivity());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the lifecycle to resume; the idle lets posted work finish before the test
        // reads any views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static boolean failureDialogShown(Activity call) {
        TextView cancel = call.findViewById(R.id.cancel);
        // The failure dialog is recognised by 取消呼叫 on its cancel button; other dialogs reuse
        // R.id.cancel with other text.
        return cancel != null && "取消呼叫".equals(cancel.getText().toString());
    }

    /** Order numbers count seconds: waits until a new one would differ from this one */
    private static void nextSecond(String orderNo) throws InterruptedException {
        // Order numbers start with yyyyMMddHHmmss, so this loops for at most about one second.
        while (new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()).equals(orderNo.substring(0, 14))) {
            Thread.sleep(50);
        }
    }

    private static Marker taxiMarker(BaiduMap map) {
        // Takes the first overlay as the taxi marker; the cast fails if another kind of overlay
        // comes first.
        return map.getOverlays().isEmpty() ? null : (Marker) map.getOverlays().get(0);
    }

    private static String infoText(BaiduMap map) {
        // The info window's text, which the call screen fills with distance text or trip text.
        return ((TextView) map.getInfoWindow().getView()).getText().toString();
    }

    /** One column of the row keyed by the order's call time (OnCall: cal_time; Details: zhong_left) */
    private String column(String table, String column, String calTime) {
        // Any table other than OnCall is matched on zhong_left. The table and column names are
        // concatenated into the query, while the key value is bound.
        String key = table.equals("OnCall") ? "cal_time" : "zhong_left";
        Cursor cursor = db.getReadableDatabase().rawQuery("select " + column + " from " + table + " where " + key + " = ?",
                new String[] {calTime});
        try {
            // Null when no row matches; the driver-name checks rely on that.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
