/*
 * Robolectric tests that launch MainActivity against a DispatchServer started fresh for each test,
 * then check the main screen through its views and through what the server recorded. Each test
 * calls start() to build the activity, and tearDown shuts down the controller that start() kept
 * before stopping the server. Server records of kind 0x101 are read as boxes of four integers.
 * Records of kind 0x105 are counted around login attempts. The connectivity test registers the
 * test object on the default EventBus, and onEvent collects the NetworkStateEvent posts into
 * networkEvents.
 */
package com.teltator.calltaxi.location.view;

import static com.teltator.calltaxi.StandIns.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.StandIns;
import com.teltator.calltaxi.location.service.NotificationService;
import com.teltator.calltaxi.util.CoordinateUtil;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.network.LoginEvent;
import com.valrabex.mvp.network.UDPClient;
import com.valrabex.mvp.reveiver.NetworkStateEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import dispatch.DispatchServer;

/** J1 start, J2 auto-login, J22 share from the drawer, J23 the connectivity receiver */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * Created fresh in setUp; most assertions count or compare the requests it recorded.
     */
    private DispatchServer server;
    /**
     * Stays null until start() runs, so tearDown only shuts down an activity that a test actually
     * built.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Filled by onEvent, and only while the j23 test keeps this object registered on the bus.
     */
    private final List<NetworkStateEvent> networkEvents = new ArrayList<NetworkStateEvent>();

    @Before
    public void setUp() throws Exception {
        // isLogin is static, so without this reset a login from a j2 test would carry into the
        // next test.
        MainApplication.isLogin = false;
        server = StandIns.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // The finally block stops the server even when destroying the activity throws.
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        } finally {
            StandIns.stopAll(server);
        }
    }

    private MainActivity start() {
        // setup() runs the activity through create, start and resume, so the screen is live when
        // the test gets it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Keeps only the Marker overlays and skips every other kind of overlay.
     */
    private static List<Marker> markers(BaiduMap map) {
        List<Marker> list = new ArrayList<Marker>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                list.add((Marker) overlay);
            }
        }
        return list;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant and meta state is 0, so each call sends
        // one single-pointer event at (x, y).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Returns the first ImageButton child of the toolbar as its navigation button, and fails the
     * test if there is none.
     */
    private static View navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * Public and named onEvent so that the greenrobot EventBus delivers NetworkStateEvent posts
     * here once the test registers itself.
     */
    public void onEvent(NetworkStateEvent event) {
        networkEvents.add(event);
    }

    @Test
    public void j1StartShowsPickupTaxisDrawerAndOrderForms() throws Exception {
        MainActivity activity = start();
        Application app = RuntimeEnvironment.getApplication();
        MapView mapView = (MapView) activity.findViewById(R.id.mapView);
        final BaiduMap map = mapView.getMap();
        // Markers appear only after the server answers, so the checks below wait for the first
        // one.
        StandIns.idleUntil(() -> !markers(map).isEmpty());
        assertEquals("30", MainApplication.getPreferences().getString("IntervalId", null));
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        List<Object[]> polls = server.getRecords(0x101);
        // The latest 0x101 record is a box: indexes 0 and 2 bound the longitude, 1 and 3 bound the
        // latitude, in millionths of a degree.
        Object[] box = polls.get(polls.size() - 1);
        for (Marker marker : markers(map)) {
            assertTrue(marker.getTitle(), marker.getTitle().startsWith("粤S·T100"));
            // Each marker position is passed through bd09_To_Gps84 before it is compared with the
            // box, and 20 millionths of slack on each side absorbs the conversion round trip.
            LatLng gps = CoordinateUtil.bd09_To_Gps84(marker.getPosition().latitude, marker.getPosition().longitude);
            assertTrue(gps.longitude * 1e6 >= (Integer) box[0] - 20 && gps.longitude * 1e6 <= (Integer) box[2] + 20);
            assertTrue(gps.latitude * 1e6 >= (Integer) box[1] - 20 && gps.latitude * 1e6 <= (Integer) box[3] + 20);
            // The rotation must fall in the half-open range from -90 up to, but not including,
            // 270.
            assertTrue(marker.getRotate() >= -90 && marker.getRotate() < 270);
        }
        Marker tapped = markers(map).get(0);
        map.clickMarker(tapped);
        // Tapping a marker opens an info window whose Button shows that marker's title.
        assertEquals(tapped.getTitle(), ((Button) map.getInfoWindow().getView()).getText().toString());

        click(activity.findViewById(R.id.taxi_order_btn));
        Intent now = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiCallOptionActivity.class.getName(), now.getComponent().getClassName());
        // The default 9 lies outside the expected values, so a missing extra fails instead of
        // passing as 0. The order button sends type 0 and the book button below sends type 1.
        assertEquals(0, now.getByteExtra("type", (byte) 9));
        assertEquals("鸿福广场", now.getStringExtra("buildingName"));
        assertEquals("东莞市南城区鸿福路88号", now.getStringExtra("address"));
        assertEquals(23.01765, now.getDoubleExtra("startLat", 0), 1e-9);
        assertEquals(113.75226, now.getDoubleExtra("startLng", 0), 1e-9);
        click(activity.findViewById(R.id.taxi_book_btn));
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, book.getByteExtra("type", (byte) 9));
        assertEquals("鸿福广场", book.getStringExtra("buildingName"));

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View navigation = navigationButton((ViewGroup) activity.findViewById(R.id.toolbar));
        // The navigation button toggles the drawer: the first click opens the start drawer and the
        // second closes it.
        navigation.performClick();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        navigation.performClick();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The count is taken before the click, so only a request caused by the refresh can satisfy
        // the wait.
        final int refreshed = server.getRecords(0x101).size();
        click(activity.findViewById(R.id.refresh_btn));
        StandIns.idleUntil(() -> server.getRecords(0x101).size() > refreshed);

        final int dragged = server.getRecords(0x101).size();
        LatLng before = map.getMapStatus().target;
        // A drag from the center 100 pixels to the right must leave the new center target with a
        // smaller longitude.
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        touch(mapView, MotionEvent.ACTION_DOWN, x, y);
        touch(mapView, MotionEvent.ACTION_MOVE, x + 50, y);
        touch(mapView, MotionEvent.ACTION_UP, x + 100, y);
        StandIns.idleUntil(() -> server.getRecords(0x101).size() > dragged);
        LatLng after = map.getMapStatus().target;
        assertTrue(after.longitude < before.longitude);
        LatLng gps = CoordinateUtil.bd09_To_Gps84(after.latitude, after.longitude);
        // The first request after the drag is at index dragged. Its first two fields are the
        // GPS-84 center minus 0.0045 degrees, in millionths, truncated. For example, a longitude
        // of 113.75226 gives (int) (113.74776 * 1000000) = 113747760.
        Object[] moved = server.getRecords(0x101).get(dragged);
        assertEquals((int) ((gps.longitude - 0.0045) * 1000000), (int) (Integer) moved[0]);
        assertEquals((int) ((gps.latitude - 0.0045) * 1000000), (int) (Integer) moved[1]);

        // the dragged pickup outlives the next location fixes; 重新定位 brings pickup and taxi query back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        click(activity.findViewById(R.id.taxi_order_btn));
        // After the 11 seconds, the order form still gets the building name of the dragged spot.
        assertEquals("鸿福路地铁站", shadowOf(activity).getNextStartedActivity().getStringExtra("buildingName"));
        click(activity.findViewById(R.id.relocate_btn));
        final int relocated = server.getRecords(0x101).size();
        click(activity.findViewById(R.id.refresh_btn));
        StandIns.idleUntil(() -> server.getRecords(0x101).size() > relocated);
        // After the relocate, the next poll sends the same first two box fields as the box checked
        // against the markers above.
        assertEquals(box[0], server.getRecords(0x101).get(relocated)[0]);
        assertEquals(box[1], server.getRecords(0x101).get(relocated)[1]);
        // The order button then shows the original building again.
        click(activity.findViewById(R.id.taxi_order_btn));
        assertEquals("鸿福广场", shadowOf(activity).getNextStartedActivity().getStringExtra("buildingName"));
    }

    @Test
    public void j1NoRefreshIntervalPollsOnlyOnDemand() throws Exception {
        // FIRST is false and the interval is "0", both stored before launch, so the screen should
        // poll only at startup and on request.
        MainApplication.getPreferences().edit().putBoolean("FIRST", false).putString("IntervalId", "0").commit();
        MainActivity activity = start();
        // Two 0x101 records are expected at startup. Sixty-one seconds of looper time must add no
        // more.
        StandIns.idleUntil(() -> server.getRecords(0x101).size() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // A short real-time pause on top of the looper time, so that a request arriving late is
        // still counted.
        Thread.sleep(300);
        assertEquals(2, server.getRecords(0x101).size());
        click(activity.findViewById(R.id.refresh_btn));
        StandIns.idleUntil(() -> server.getRecords(0x101).size() == 3);
    }

    @Test
    public void j2AutoLoginWithStoredCredentialsAndAgainOnLoginEvent() throws Exception {
        server.registerUser("13912345678", "secret");
        // The stored password is the pwdDigest of the secret, not the plain text.
        MainApplication.getPreferences().edit().putString("userName", "13912345678").putString("userPassword", LoginInfoVo.pwdDigest("secret")).commit();
        start();
        StandIns.idleUntil(() -> MainApplication.isLogin);
        // heartBeatTimer is a static field of UDPClient, read by reflection with a null receiver.
        // A non-null value shows that the login started it.
        Field heartBeat = UDPClient.class.getDeclaredField("heartBeatTimer");
        heartBeat.setAccessible(true);
        assertNotNull(heartBeat.get(null));
        // A posted LoginEvent must add exactly one 0x105 record to the count taken here.
        final int logins = server.getRecords(0x105).size();
        EventBus.getDefault().post(new LoginEvent());
        StandIns.idleUntil(() -> server.getRecords(0x105).size() == logins + 1);
    }

    @Test
    public void j2WrongStoredPasswordStaysLoggedOut() throws Exception {
        server.registerUser("13912345678", "secret");
        MainApplication.getPreferences().edit().putString("userName", "13912345678").putString("userPassword", LoginInfoVo.pwdDigest("wrong")).commit();
        start();
        // Waits for at least one 0x105 record, then sleeps and drains the main looper so the
        // rejected reply is handled before isLogin is checked.
        StandIns.idleUntil(() -> server.getRecords(0x105).size() >= 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainApplication.isLogin);
    }

    @Test
    public void j22ShareFromDrawerNeedsWechatThenReachesShareSdk() throws Exception {
        MainActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        // The share item brings up a view whose wechat_friend button is looked up from the
        // window's decor view.
        click(activity.findViewById(R.id.share_item));
        decor.findViewById(R.id.wechat_friend).performClick();
        // Without the Wechat package installed, sharing stops at this toast.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package under that name through the shadow package manager lets the second
        // attempt reach ShareSDK.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        click(activity.findViewById(R.id.share_item));
        decor.findViewById(R.id.wechat_friend).performClick();
        // The Wechat platform's last share parameters show what the activity passed to it.
        Platform.ShareParams params = ShareSDK.getPlatform(activity, Wechat.NAME).getLastShareParams();
        assertEquals("刚用了E出行，感觉超赞！你也来试一下呗！", params.getTitle());
        assertTrue(params.getText().startsWith("打的无压力"));
        assertNotNull(params.getImageData());
        assertEquals("http://www.app-share.example/ecx_share/", params.getUrl());
    }

    @Test
    public void j23ConnectivityReceiverPostsNetworkStateAndTheMainScreenPollsWhenBack() throws Exception {
        start();
        // The startup polls are awaited first, so the later counts start from a settled baseline.
        StandIns.idleUntil(() -> server.getRecords(0x101).size() >= 2);
        final int polls = server.getRecords(0x101).size();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registered only for this test. The finally block unregisters it, so the default bus,
        // which all tests share, keeps no reference to this instance.
        EventBus.getDefault().register(this);
        try {
            // A connected Wi-Fi network followed by the connectivity broadcast should post a
            // connected event and trigger exactly one poll.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            StandIns.idleUntil(() -> server.getRecords(0x101).size() == polls + 1);
            // A null active network means there is no connection. This broadcast should post a
            // disconnected event and no poll, which the final count checks.
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The events arrive in broadcast order: connected first, then disconnected.
        assertEquals(2, networkEvents.size());
        assertTrue(networkEvents.get(0).hasNetworkConnected);
        assertFalse(networkEvents.get(1).hasNetworkConnected);
        assertEquals(polls + 1, server.getRecords(0x101).size());
    }
}
