package com.teltator.calltaxi.OnCallHB.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.OnCallHB.bean.HistoryListItemObject;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.StandIns;
import com.teltator.calltaxi.location.bean.TaxiOrderVo;
import com.teltator.calltaxi.location.view.PaymentSelectActivity;
import com.teltator.calltaxi.location.view.TaxiCallActivity;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.BaseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import dispatch.DispatchServer;

/** J19 order history and J20 order details, through the real screens */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {
    /**
     * Phone of the logged-in user: setUp stores it as the saved user name and BaseVo phone, and
     * order() stamps it on every seeded order, so the screens list those orders as the current
     * user's.
     */
    private static final String PHONE = "13800138000";
    private DispatchServer server;
    /**
     * A new helper over the application context for each test, used to seed orders and to read
     * states and ratings back.
     */
    private DBHelper db;

    @Before
    public void setUp() {
        // Login flag, phone and saved user name are all set before any test builds an activity.
        MainApplication.isLogin = true;
        BaseVo.phoneNumber = PHONE;
        MainApplication.getPreferences().edit().putString("userName", PHONE).commit();
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        StandIns.stopAll(server);
    }

    /** Stores an order as TaxiCallOptionActivity and TaxiCallActivity do; returns its book_id */
    private int order(String orderNo, String state, String driverStatus, String paidWith) {
        DriverOrder o = new DriverOrder();
        o.setTitle_time("2026-01-05 08:30:00");
        o.setType("0");
        // The state goes into single_type, which the list test shows decides the screen a tapped
        // row opens; driverStatus goes into qi_raght.
        o.setSingle_type(state);
        o.setQi_raght(driverStatus);
        o.setZhong_left("东莞火车站");
        o.setAppointment("2026-01-05 08:30:00");
        // The order number is kept in cal_time, where orderNoAt and the cal_time lookups read it
        // back.
        o.setCal_time(orderNo);
        o.setJin("113.75226");
        o.setWei("23.01765");
        o.setSc_luduan("鸿福路88号");
        o.setSc_didian("鸿福路88号");
        o.setQi_left("鸿福广场");
        o.setMdd("东莞火车站");
        o.setMdd_jin("113.8");
        o.setMdd_wei("23.05");
        o.setAge("男");
        o.setRequest("带伞");
        o.setSingle_note("带伞");
        o.setCall_type("不限");
        o.setBanjing("500");
        o.setDriver_id("粤S·T1001");
        o.setDriver_name("张师傅");
        o.setDriver_iphone("13700001001");
        o.setDriver_xing("5");
        o.setXingji("5");
        o.setTle_r("");
        // paidWith fills driver_zhifutype; finished orders get "5", while pending orders and the
        // ended-trip order in the details test get an empty string.
        o.setDriver_zhifutype(paidWith);
        o.setUser_iphone(PHONE);
        // The long from insertYuYue is narrowed to int, the type openDetails puts in the book_id
        // extra and the list test reads back with getInt.
        return (int) db.insertYuYue(o, "OnCall");
    }

    /**
     * Position 0 is the list header, so the newest order sits at position 1.
     */
    private static String orderNoAt(ListView list, int position) {
        return ((HistoryListItemObject) list.getItemAtPosition(position)).mDriVerOrder.getCal_time();
    }

    /**
     * Runs the main looper's pending tasks, needed after clicks that post their work, such as the
     * edit toggle or the popup menu.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a row by position with no view, then takes the next intent the activity started, or
     * null if it started none.
     */
    private static Intent tapRow(Activity activity, ListView list, int position) {
        list.performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fakes a pull-to-refresh: down at y 10, a move to y 600 and up, all with one timestamp, so
     * the list sees a single 590-pixel drag.
     */
    private static void pullDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void historyListsPagesRefreshesDeletesAndOpensByState() {
        // Nine finished orders plus order10 to order12 make twelve for this phone; the order
        // stored afterwards under another phone must not appear.
        for (int i = 1; i <= 9; i++) {
            order("order0" + i, "已完成", "司机已接单", "5");
        }
        order("order10", "已预约", "司机未接单", "");
        order("order11", "电召中", "司机未接单", "");
        int newest = order("order12", "已完成", "司机已接单", "5");
        DriverOrder other = new DriverOrder();
        other.setUser_iphone("13900000000");
        db.insertYuYue(other, "OnCall");

        TheMenuActivity history = Robolectric.buildActivity(TheMenuActivity.class).setup().get();
        ListView list = history.findViewById(R.id.menu_listview);
        assertEquals(12, list.getCount()); // header, 10 rows, footer
        assertEquals("order12", orderNoAt(list, 1));
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("鸿福广场", ((TextView) first.findViewById(R.id.menu_qi)).getText().toString());
        // Clicking the footer, the last adapter position, loads the next page: the two remaining
        // orders take the count from 12 to 14, with the oldest, order01, at position 12 just above
        // the footer.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        assertEquals(14, list.getCount());
        assertEquals("order01", orderNoAt(list, 12));

        // reopening starts again from the newest order
        TheMenuActivity again = Robolectric.buildActivity(TheMenuActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.menu_listview);
        assertEquals(12, list2.getCount());
        assertEquals("order12", orderNoAt(list2, 1));

        // order13 is written after this screen has loaded, so only the pull-down refresh can bring
        // it to the top.
        order("order13", "已完成", "司机已接单", "5");
        pullDown(list2);
        assertEquals("order13", orderNoAt(list2, 1));

        // After the refresh, rows 1 to 4 are order13, order12, order11 and order10: the finished
        // row opens details by book_id, the 电召中 row reopens the call screen by order number, and
        // the 已预约 row opens the cancel screen.
        Intent details = tapRow(again, list2, 2);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(newest, details.getExtras().getInt("book_id"));
        Intent calling = tapRow(again, list2, 3);
        assertEquals(TaxiCallActivity.class.getName(), calling.getComponent().getClassName());
        assertEquals("order11", calling.getStringExtra("caltime"));
        Intent booked = tapRow(again, list2, 4);
        assertEquals(CancelAppointment.class.getName(), booked.getComponent().getClassName());

        // The menu button switches on edit mode and relabels itself 保存; idle() lets the rows
        // redraw with their delete controls.
        TextView menu = again.findViewById(R.id.menuView);
        menu.performClick();
        assertEquals("保存", menu.getText().toString());
        idle();
        // Child 1 is the first data row because child 0 is the header; deleting it removes
        // order13, so order12 moves up to position 1.
        View row = list2.getChildAt(1);
        View delete = row.findViewById(R.id.el_menu);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        View decor = again.getWindow().getDecorView();
        assertNotNull(decor.findViewById(R.id.negativeButton)); // it asks first
        decor.findViewById(R.id.positiveButton).performClick();
        assertEquals("order12", orderNoAt(list2, 1));
        // The order must also be gone from the OnCall table, not only from the adapter.
        Cursor gone = db.selectColumnCalue("OnCall", "cal_time", "order13");
        assertEquals(0, gone.getCount());
        gone.close();

        // the end was reached; after a refresh 查看更多 loads the next page again
        list2.getAdapter().getView(list2.getCount() - 1, null, list2).performClick();
        // With twelve orders left, the refresh resets paging to one page of ten (12 with header
        // and footer), and the footer loads the last two again, giving 14.
        pullDown(list2);
        assertEquals(12, list2.getCount());
        list2.getAdapter().getView(list2.getCount() - 1, null, list2).performClick();
        assertEquals(14, list2.getCount());
    }

    /**
     * Builds DetailsActivity the way the list starts it, with book_id as an int inside a Bundle of
     * extras.
     */
    private static DetailsActivity openDetails(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /**
     * Reads single_type back for a book_id; the finally block closes the cursor even when get(0)
     * throws because no row matched.
     */
    private String state(int bookId) {
        Cursor row = db.selectTiaoJian("OnCall", "book_id", bookId);
        try {
            return new DriverOrder(row).getDriverOrdersList().get(0).getSingle_type();
        } finally {
            row.close();
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowsOrderPaysRatesAndCallsAgain() {
        // An ended trip with no payment method: the screen must show the stored state and offer
        // the pay button.
        int bookId = order("order20", "行程已结束", "司机已接单", "");
        DetailsActivity details = openDetails(bookId);
        View screen = details.getWindow().getDecorView();
        assertEquals("张师傅", text(screen, R.id.details_name));
        assertEquals("粤S·T1001", text(screen, R.id.license_plate));
        assertEquals("鸿福广场", text(screen, R.id.details_qi_text));
        assertEquals("东莞火车站", text(screen, R.id.details_zhong_text));
        assertEquals("行程已结束", text(screen, R.id.order_state_text));
        assertEquals("带伞", text(screen, R.id.note_text));

        // The pay intent must carry the order number as caltime and the plate as taxiLicence.
        details.findViewById(R.id.btn_fukuang).performClick();
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PaymentSelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("order20", pay.getStringExtra("caltime"));
        assertEquals("粤S·T1001", pay.getStringExtra("taxiLicence"));

        // backing out of the payment leaves the order as it was; paid in cash, it is finished
        shadowOf(details).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertEquals("行程已结束", state(bookId));
        // Builds the payment screen from the very intent details started, picks cash, confirms,
        // and feeds its result code back, after which the stored state reads 已完成.
        PaymentSelectActivity select = Robolectric.buildActivity(PaymentSelectActivity.class, pay).setup().get();
        StandIns.click(select, R.id.pay_cash);
        StandIns.click(select, R.id.btn_confirm_payment);
        shadowOf(details).receiveResult(pay, shadowOf(select).getResultCode(), null);
        assertEquals("已完成", state(bookId));

        // paid: the rating panel shows
        details = openDetails(bookId);
        View panel = details.findViewById(R.id.rl_pingjia);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Choosing details_yiban_ok, typing a note and submitting hides the panel. It also stores
        // a Details row keyed by order number in zhong_left, with the label in column 1, the note
        // in column 3 and the score 80 in column 4.
        details.findViewById(R.id.details_yiban_ok).performClick();
        ((EditText) details.findViewById(R.id.login_text)).setText("车很干净");
        details.findViewById(R.id.details_pingjia).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        Cursor rating = db.aCcurateSelectColumnCalue("Details", "zhong_left", "order20");
        assertTrue(rating.moveToFirst());
        assertEquals("基本满意", rating.getString(1));
        assertEquals("车很干净", rating.getString(3));
        assertEquals("80", rating.getString(4));
        rating.close();
        ListView ratings = details.findViewById(R.id.details_listview);
        View row = ratings.getAdapter().getView(0, null, ratings);
        assertEquals("基本满意", text(row, R.id.details_item_iphone));
        assertEquals("今天", text(row, R.id.details_item_time));

        // Calling again starts TaxiCallActivity with a new order number, sent both in the
        // TaxiOrderVo and as caltime, while the pickup names are copied from the old order.
        details.findViewById(R.id.once_again).performClick();
        Intent again = shadowOf(details).getNextStartedActivity();
        assertEquals(TaxiCallActivity.class.getName(), again.getComponent().getClassName());
        TaxiOrderVo vo = again.getParcelableExtra("taxiOrderVo");
        assertNotEquals("order20", vo.getOrderNo());
        assertEquals(vo.getOrderNo(), again.getStringExtra("caltime"));
        assertEquals("鸿福广场", vo.getAreaName());
        assertEquals("鸿福路88号", vo.getWaitingAddress());
    }

    @Test
    public void detailsMenuSharesTheDriverAndSendsAComplaint() throws Exception {
        server = StandIns.startServer();
        // Registers a package under WeChat's package name before the details screen opens and
        // before the wechat_friend share below.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        DetailsActivity details = openDetails(order("order30", "已完成", "司机已接单", "5"));
        TextView menu = details.findViewById(R.id.menuView);
        menu.performClick();
        idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.pop_li_details).performClick();
        idle();
        details.getWindow().getDecorView().findViewById(R.id.wechat_friend).performClick();
        // The shared link must carry the driver name as d and the plate as n.
        String url = ShareSDK.getPlatform(details, Wechat.NAME).getLastShareParams().getUrl();
        assertTrue(url, url.contains("d=张师傅&n=粤S·T1001"));

        // The test keeps clicking the content view of the first popup after reopening the menu.
        menu.performClick();
        idle();
        pop.findViewById(R.id.pop_li_complaints).performClick();
        Intent complain = shadowOf(details).getNextStartedActivity();
        UserComplaints complaints = Robolectric.buildActivity(UserComplaints.class, complain).setup().get();
        idle();
        GridView reasons = complaints.findViewById(R.id.toushu);
        // Tapping reason item 3 puts its label and a comma in the text box, and the typed detail
        // is appended after it.
        reasons.getChildAt(3).findViewById(R.id.complaints_lin).performClick();
        EditText text = complaints.findViewById(R.id.editext_complaints);
        assertEquals("司机迟到,", text.getText().toString());
        text.append("等了二十分钟");
        // with no network the complaint is refused at once: said so, and the screen stays for a retry
        ConnectivityManager cm = (ConnectivityManager) complaints.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The saved network info is put back after the refused attempt, so the second click can go
        // through.
        shadowOf(cm).setActiveNetworkInfo(null);
        StandIns.click(complaints, R.id.btn_complaints);
        assertEquals("没有可用的网络，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(complaints.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);
        complaints.findViewById(R.id.btn_complaints).performClick();
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        StandIns.idleUntil(() -> server.getRecords(0x10b).size() == 1);
        Object[] sent = server.getRecords(0x10b).get(0);
        assertEquals("司机迟到,等了二十分钟", sent[0]);
        assertEquals(PHONE, sent[1]);
        assertEquals("order30", sent[3]);
        assertEquals("粤S·T1001", sent[4]);
        assertEquals("张师傅", sent[5]);
    }

    @Test
    public void ratingsShowTodayYesterdayAndTheDayBefore() {
        // Four ratings are stored with millisecond timestamps as strings, aged 0, 25 h, 49 h and
        // 120 h; for example, day is 86,400,000 ms, so the second age is 90,000,000 ms.
        int bookId = order("order40", "已完成", "司机已接单", "5");
        long now = System.currentTimeMillis();
        long day = 24L * 3600 * 1000;
        long[] ages = {0, day + 3600 * 1000, 2 * day + 3600 * 1000, 5 * day};
        for (long age : ages) {
            db.insertPingJia("满意", String.valueOf(now - age), "好", "100", "order40", "Details");
        }
        // Beyond two days the label is the full timestamp, so the expected text uses the same
        // pattern and the same now.
        String older = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now - 5 * day));
        String[] labels = {"今天", "昨天", "前天", older};
        ListView ratings = openDetails(bookId).findViewById(R.id.details_listview);
        for (int i = 0; i < labels.length; i++) {
            // Rows come back in the order they were inserted, so label i matches age i.
            assertEquals(labels[i], text(ratings.getAdapter().getView(i, null, ratings), R.id.details_item_time));
        }
    }
}
