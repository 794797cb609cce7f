/*
 * Exercises scheduled bookings: choosing a time in the order form's dialog, and submitting to the
 * dispatch server. It checks the result screen and the OnCall rows that DBHelper stores, the
 * NotificationService that re-checks waiting bookings each period, and cancelling a booking from
 * the menu. Each test starts from setUp's logged-in user and a fresh server; limitFleet decides
 * whether any taxi takes the order. The helpers are used in a fixed order: openBookingForm builds
 * the main screen and the form, book fills and submits it, then rows and notification read what
 * the app stored and posted.
 */
package com.teltator.calltaxi.location.view;

import static com.teltator.calltaxi.StandIns.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.Activity.CancelAppointment;
import com.teltator.calltaxi.OnCallHB.Activity.TheMenuActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.StandIns;
import com.teltator.calltaxi.location.bean.TaxiOrderVo;
import com.teltator.calltaxi.location.service.NotificationService;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.dataloader.UdpDataLoader;
import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.BaseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import dispatch.DispatchServer;

/** J11 book a taxi, J12 the booked-order watcher, J13 cancel a booking */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    /**
     * The user's number; booking rows and the expired order's number carry it.
     */
    private static final String PHONE = "13800138000";
    private DispatchServer server;
    private DBHelper db;
    /**
     * Set by openBookingForm; later steps read the activities and services it started.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        MainApplication.isLogin = true;
        BaseVo.phoneNumber = PHONE;
        // a logged-in user whose call range (settings) is 2000 m
        MainApplication.getPreferences().edit().putBoolean("FIRST", false).putString("userName", PHONE)
                .putString("ScopeOf", "2000米内").putString("ScopeOfId", "2000").commit();
        // The test's own handle on the app database, read by rows and written by
        // placeExpiredBooking.
        db = new DBHelper(RuntimeEnvironment.getApplication());
        server = StandIns.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StandIns.stopAll(server);
    }

    @Test
    public void formRefusesTimesOutOfRangeAndABookingWithoutDestination() {
        TaxiCallOptionActivity form = openBookingForm();
        click(form, R.id.order_time);
        // pick(0) is now, inside the first 5 minutes; 13*60 minutes is 13 hours ahead, past the
        // 12-hour limit. Both are refused, leaving the dialog open and the time field empty.
        pick(0);
        assertEquals("约车时间必须是当前时间5分钟后!", ShadowToast.getTextOfLatestToast());
        pick(13 * 60);
        assertEquals("约车时间只能在未来12个小时内!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(form, R.id.order_time));
        // 60 minutes ahead is accepted; the dialog closes and the field shows the same text pick
        // formats.
        String time = pick(60);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(time, text(form, R.id.order_time));
        click(form, R.id.submit_order);
        assertEquals("请设置约车的终点", ShadowToast.getTextOfLatestToast());
        // Without a destination the submit is refused and no booking row is stored.
        assertEquals(0, rows("已预约").size());
    }

    @Test
    public void bookingTakenByATaxiInReachShowsTheDriverAndNotifies() throws Exception {
        TaxiCallOptionActivity form = openBookingForm();
        String time = book(form);
        // The booking request as the server recorded it: element 0 is the byte 1, element 1 the
        // order number, element 2 the picked time.
        Object[] sent = server.getRecords(0x109).get(0);
        assertEquals((byte) 1, sent[0]);
        assertEquals(time, sent[2]);
        String orderNo = (String) sent[1];
        Intent next = shadowOf(form).getNextStartedActivity();
        // result 1 leads to the taken-order text; with an empty fleet, as in the watcher test, the
        // result screen shows the waiting text instead.
        assertEquals(1, next.getIntExtra("result", 0));
        Activity result = Robolectric.buildActivity(TaxiOrderResultActivity.class, next).setup().get();
        assertEquals("您的预约单已有司机接单", text(result, R.id.order_result_info));
        String licence = text(result, R.id.result_taxi_licence);
        assertTrue(licence, licence.startsWith("粤S·T100"));
        DriverOrder row = rows("已预约").get(0);
        assertEquals(orderNo, row.getCal_time());
        assertEquals("司机已接单", row.getQi_raght());
        assertEquals(licence, row.getDriver_id());
        assertTrue(row.getDriver_name(), row.getDriver_name().endsWith("师傅"));
        // The driver's phone is built from the licence: 1370000 plus its last four characters, so
        // a licence ending T1001 gives 13700001001.
        assertEquals("1370000" + licence.substring(licence.length() - 4), row.getDriver_iphone());

        // Exactly one notification must exist, and its tap opens the call screen for this order.
        Intent tap = notification("车牌号为" + licence + "出租车已接单");
        assertEquals(orderNo, tap.getStringExtra("caltime"));
        TaxiCallActivity call = Robolectric.buildActivity(TaxiCallActivity.class, tap).create().get();
        assertEquals("正在获取出租车信息和位置", text(call, R.id.mention_info));
    }

    @Test
    public void watcherNotifiesWhenADriverTakesABookingAndDeletesAnExpiredOne() throws Exception {
        // No taxis, so the booking stays waiting and the watcher has something to check.
        server.limitFleet(0);
        TaxiCallOptionActivity form = openBookingForm();
        book(form);
        Intent next = shadowOf(form).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(TaxiOrderResultActivity.class, next).setup().get();
        assertEquals("预约成功，正在等待司机接单", text(result, R.id.order_result_info));
        String orderNo = (String) server.getRecords(0x109).get(0)[1];
        assertEquals("司机未接单", rows("已预约").get(0).getQi_raght());
        // Adds a second booking whose time has passed, which the watcher is expected to remove.
        placeExpiredBooking();

        // The main screen started the watcher; building it from that intent runs it the way the
        // app would.
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        ServiceController<NotificationService> watcher = Robolectric.buildService(NotificationService.class, start)
                .create().startCommand(0, 1);
        NotificationService service = watcher.get();
        // After the first check reaches the server, one period of fake clock lets the watcher drop
        // the expired row, leaving only this test's booking.
        StandIns.idleUntil(() -> server.getRecords(0x113).size() == 1);
        idleFor(NotificationService.CHECK_ORDER_STATUS_PERIOD);
        StandIns.idleUntil(() -> rows("已预约").size() == 1);
        assertEquals(orderNo, rows("已预约").get(0).getCal_time());

        // started again while it checks: it checks at once, then still once each period
        StandIns.idleUntil(() -> server.getRecords(0x113).size() == 2);
        // A second start command during checking triggers one immediate check, the third record,
        // without adding a timer. One more period gives exactly the fourth, and 300 ms later no
        // fifth has arrived.
        watcher.startCommand(0, 2);
        StandIns.idleUntil(() -> server.getRecords(0x113).size() == 3);
        idleFor(NotificationService.CHECK_ORDER_STATUS_PERIOD);
        StandIns.idleUntil(() -> server.getRecords(0x113).size() >= 4);
        Thread.sleep(300);
        assertEquals(4, server.getRecords(0x113).size());

        // the service destroyed while a check is under way: the late answer is still stored
        server.limitFleet(6);
        // With six taxis the next check finds a driver. The service is destroyed right after that
        // check starts, and its late answer must still update the row and post the notification.
        idleFor(NotificationService.CHECK_ORDER_STATUS_PERIOD);
        watcher.destroy();
        StandIns.idleUntil(() -> "司机已接单".equals(rows("已预约").get(0).getQi_raght()));
        DriverOrder row = rows("已预约").get(0);
        assertTrue(row.getDriver_id(), row.getDriver_id().startsWith("粤S·T100"));
        Intent tap = notification("车牌号为" + row.getDriver_id() + "出租车已接单");
        assertEquals(orderNo, tap.getStringExtra("caltime"));
        // The watcher ended itself through stopSelf, which Robolectric records.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void cancellingAWaitingBookingSendsStatus4AndStoresTheReason() throws Exception {
        server.limitFleet(0);
        book(openBookingForm());
        String orderNo = (String) server.getRecords(0x109).get(0)[1];
        // Opens the order menu from the main screen; list position 1 starts the cancel screen for
        // the booking.
        click(main, R.id.call_order_item);
        Activity menu = Robolectric.buildActivity(TheMenuActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        ListView list = (ListView) menu.findViewById(R.id.menu_listview);
        list.performItemClick(null, 1, 0);
        Intent cancelIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CancelAppointment.class.getName(), cancelIntent.getComponent().getClassName());
        Activity cancel = Robolectric.buildActivity(CancelAppointment.class, cancelIntent).setup().get();
        // label_2 selects the reason that is stored later; submit sends the status change and
        // moves the row to the cancelled state.
        click(cancel, R.id.label_2);
        click(cancel, R.id.submit_cancel_info);
        StandIns.idleUntil(() -> rows("已取消").size() == 1);
        Object[] sent = server.getRecords(0x112).get(0);
        assertEquals(orderNo, sent[0]);
        // Element 0 is the order number and element 2 the status byte 4.
        assertEquals((byte) 4, sent[2]);
        assertEquals("司机太远了", rows("已取消").get(0).getCanceway());
        assertEquals(CancelTaxiResultActivity.class.getName(),
                shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
    }

    /** Main screen after its location fix and address, 预约用车 -> the order form */
    private TaxiCallOptionActivity openBookingForm() {
        // setup runs the activity up to resume; the extra idle delivers the location fix and
        // address that the form receives from the main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.taxi_book_btn);
        // The form is built from the intent the main screen started, so it carries the pickup
        // data.
        return Robolectric.buildActivity(TaxiCallOptionActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    /** One hour ahead to 东莞火车站 (chosen on the destination screen), submitted; waits for the reply */
    private String book(TaxiCallOptionActivity form) throws Exception {
        // The picker dialog must be open before pick reads the latest dialog.
        click(form, R.id.order_time);
        String time = pick(60);
        click(form, R.id.destination);
        Intent place = new Intent().putExtra("destination", "东莞火车站")
                .putExtra("destinationLat", 23.0466).putExtra("destinationLng", 113.7661);
        // Answers for the destination screen: its started-for-result intent gets GET_DESTINATION
        // as the result code, with the place extras.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                TaxiCallOptionActivity.GET_DESTINATION, place);
        click(form, R.id.submit_order);
        // The form finishes once the server's reply has been handled, which ends the wait.
        StandIns.idleUntil(form::isFinishing);
        return time;
    }

    /** Turns the picker's wheels to now plus the minutes and confirms; returns the time as the form shows it */
    private static String pick(int minutesAhead) {
        Calendar at = Calendar.getInstance();
        // The day wheel is 0 for today and 1 when the minutes cross midnight; 23:30 plus 60
        // minutes gives day 1, hour 0, minute 30.
        int today = at.get(Calendar.DAY_OF_YEAR);
        at.add(Calendar.MINUTE, minutesAhead);
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("day")).setValue(at.get(Calendar.DAY_OF_YEAR) == today ? 0 : 1);
        ((NumberPicker) root.findViewWithTag("hour")).setValue(at.get(Calendar.HOUR_OF_DAY));
        ((NumberPicker) root.findViewWithTag("minute")).setValue(at.get(Calendar.MINUTE));
        root.findViewWithTag("confirm").performClick();
        // Uses the same pattern the form displays, so callers compare the strings directly.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime());
    }

    /** A booking made in an earlier session whose time has passed: known to the stand-in, kept in OnCall */
    private void placeExpiredBooking() throws Exception {
        // Type 1 as the form's bookings use, with empty strings filling the text fields.
        TaxiOrderVo old = new TaxiOrderVo((byte) 1);
        old.setOrderNo("20240101080000" + PHONE);
        old.setOrderTime("2024-01-01 08:00");
        old.setAreaName("");
        old.setWaitingAddress("");
        old.setDestination("");
        old.setUserName("");
        old.setExtraInfo("");
        // Sent through the loader so the server knows the order; the callbacks ignore the reply,
        // and the wait below counts the server's records instead.
        new UdpDataLoader().request(old, new ResponseListener() {
            @Override
            public void onSuccess(BaseVo result) {
            }

            @Override
            public void onError(BaseVo result) {
            }
        });
        StandIns.idleUntil(() -> server.getRecords(0x109).size() == 2);
        DriverOrder row = new DriverOrder();
        row.setCal_time(old.getOrderNo());
        row.setType("1");
        row.setSingle_type("已预约");
        row.setQi_raght("司机未接单");
        row.setUser_iphone(PHONE);
        // Stored in the waiting state that the watcher looks for.
        db.insertYuYue(row, "OnCall");
    }

    /** The one notification posted: its texts, and the intent its tap opens (TaxiCallActivity, initType 2) */
    private static Intent notification(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one, so a second notification for the same booking fails the test.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        Notification notification = all.get(0);
        assertEquals("您的预约单已有司机接单", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TaxiCallActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("initType", 0));
        TaxiOrderVo order = tap.getParcelableExtra("taxiOrderVo");
        // The parceled order and the caltime extra must name the same order.
        assertEquals(tap.getStringExtra("caltime"), order.getOrderNo());
        assertTrue(tap.getSerializableExtra("driverOrder") instanceof DriverOrder);
        return tap;
    }

    private List<DriverOrder> rows(String state) {
        // All OnCall rows whose single_type equals the given state.
        return new DriverOrder(db.aCcurateSelectColumnCalue("OnCall", "single_type", state)).getDriverOrdersList();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances only the fake clock with no real sleep, so timers fire but background threads get
     * no extra time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
