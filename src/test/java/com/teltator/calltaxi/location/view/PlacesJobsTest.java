/*
 * Robolectric tests for the address screens reached from the order form: destination, pickup,
 * common addresses, remarks and the map picker. next() and open() build each screen from the
 * intent the previous screen started. returnResult() hands a finished screen's result back to the
 * screen that called it, so a test walks the same chain a user would. Address rows are seeded
 * through DBHelper for the user stored in setUp, and rows() reads them back for that user. open()
 * records every activity it builds, so tearDown can unregister the ones left on the default
 * EventBus.
 */
package com.teltator.calltaxi.location.view;

import static com.teltator.calltaxi.StandIns.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.speech.RecognizeSpeechActivity;
import com.teltator.calltaxi.OnCallHB.Activity.CommonlyUsedAddressActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.MDDAddress;
import com.teltator.calltaxi.OnCallHB.bean.None;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.StandIns;
import com.valrabex.mvp.MainApplication;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J14-J17: destination, pickup, common addresses and remarks, back to the order form */
@RunWith(RobolectricTestRunner.class)
public class PlacesJobsTest {
    /**
     * The phone number stored as userName, written into every seeded address and used to select a
     * user's rows.
     */
    private static final String USER = "13800138000";
    /**
     * Every activity built by open(), in order; tearDown walks this list to unregister the ones
     * still on the bus.
     */
    private final List<Activity> opened = new ArrayList<Activity>();
    private DBHelper db;

    @Before
    public void setUp() {
        // Stored before any screen opens, so screens that filter addresses by user see this user.
        MainApplication.getPreferences().edit().putString("userName", USER).commit();
        // Opened on the application context, so the rows seeded here are the ones the screens
        // read.
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Clears the property that the voice step sets, so it cannot leak into another test.
        System.clearProperty("baidu.speech.result");
        for (Activity activity : opened) {
            // The isRegistered check guards the unregister, because an activity here may never
            // have registered itself.
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        StandIns.stopAll(null);
    }

    @Test
    public void destinationFromSearchMapHistoryShortcutsAndVoice() {
        // Seeds seven history rows with the same coordinates. Picking one more destination below
        // shows the table still holds seven and has dropped the oldest.
        for (int i = 1; i <= 7; i++) {
            db.insertCommonlAddress(address("旧地址" + i, "23.0213", "113.7551"), DBHelper.COMMONL_ADDRESS);
        }
        TaxiCallOptionActivity form = orderForm();
        // The remark posted here must survive the later destination changes and still show on the
        // form.
        EventBus.getDefault().post(new FirstEvent(10, "带宠物,"));

        DestinationSelectActivity dest = openFrom(form, R.id.destination, DestinationSelectActivity.class);
        EditText search = (EditText) dest.findViewById(R.id.address_search);
        // An empty search sets an error on the box and starts no screen.
        click(dest, R.id.btn_search);
        assertEquals("请输入要搜索的地址", search.getError().toString());
        assertNull(shadowOf(dest).getNextStartedActivity());
        search.setText("鸿福");
        // The short idle lets the suggestion list fill after the text changes. Two suggestions are
        // expected for this text.
        idle();
        ListView suggestions = (ListView) dest.findViewById(R.id.suggestion_info_list_view);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(2, suggestions.getAdapter().getCount());
        // Choosing a suggestion opens the map picker. Its first nearby row becomes the destination
        // and travels back through the destination screen to the form.
        suggestions.performItemClick(null, 0, 0);
        SelectLocationFromMapActivity map = next(dest, SelectLocationFromMapActivity.class);
        pickRow(map, 0);
        returnResult(dest, map);
        returnResult(form, dest);
        assertDestination(form, "鸿福广场", 23.01790, 113.75250);
        // Seven seeded rows plus one new one would make eight. 旧地址1 is gone, so 旧地址2 is now first
        // and the new place is last, at index 6.
        List<CommonlAddress> history = rows(DBHelper.COMMONL_ADDRESS);
        assertEquals(7, history.size());
        assertEquals("旧地址2", history.get(0).getCommonl_address());
        assertEquals("鸿福广场", history.get(6).getCommonl_address());

        DestinationSelectActivity again = openFrom(form, R.id.destination, DestinationSelectActivity.class);
        ListView list = (ListView) again.findViewById(R.id.destinnation_listview);
        // The name of row 1 is read first and compared after the pick. The expected coordinates
        // are those of the seeded rows, so row 1 must be one of them.
        View row = list.getAdapter().getView(1, null, list);
        String shown = ((TextView) row.findViewById(R.id.destination_address_item_name)).getText().toString();
        list.performItemClick(null, 1, 1);
        returnResult(form, again);
        assertDestination(form, shown, 23.0213, 113.7551);

        DestinationSelectActivity usualFrom = openFrom(form, R.id.destination, DestinationSelectActivity.class);
        click(usualFrom, R.id.usual_address);
        // Picking the first usual address finishes both the usual-address screen and the
        // destination screen that opened it, so only the outer result is handed to the form.
        UsualLocationSelectActivity usual = next(usualFrom, UsualLocationSelectActivity.class);
        ((ListView) usual.findViewById(R.id.commonl_address_listview)).performItemClick(null, 0, 0);
        assertTrue(usual.isFinishing() && usualFrom.isFinishing());
        returnResult(form, usualFrom);
        // The first usual address is the oldest remaining history row, and the remark from the
        // posted event still shows.
        assertEquals("旧地址2", text(form, R.id.destination));
        assertEquals("带宠物,", text(form, R.id.extra_info));

        DestinationSelectActivity last = openFrom(form, R.id.destination, DestinationSelectActivity.class);
        // With no home address stored, the home shortcut opens the common-address screen and shows
        // a toast instead of setting a destination.
        click(last, R.id.home_address);
        assertEquals(CommonlyUsedAddressActivity.class.getName(),
                shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先设置家的地址", ShadowToast.getTextOfLatestToast());
        // the microphone: the recognizer screen must be declared, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Set before the microphone click; tearDown clears it.
        System.setProperty("baidu.speech.result", "鸿福路地铁站");
        click(last, R.id.cua_search_yuying_img);
        Intent voice = shadowOf(last).getNextStartedActivity();
        assertEquals("com.baidu.action.RECOGNIZE_SPEECH", voice.getAction());
        // The recognizer screen is built from a copy of the voice intent. Its result code and
        // intent are then handed back to the destination screen as an ordinary activity result.
        Activity recognizer = Robolectric.buildActivity(RecognizeSpeechActivity.class, new Intent(voice)).create().get();
        shadowOf(last).receiveResult(voice, shadowOf(recognizer).getResultCode(), shadowOf(recognizer).getResultIntent());
        idle();
        ListView spoken = (ListView) last.findViewById(R.id.suggestion_info_list_view);
        // The recognized text fills the search box and gives one suggestion. The latest toast is
        // unchanged, so no new toast appeared, and the screen stays open.
        assertEquals("鸿福路地铁站", ((EditText) last.findViewById(R.id.address_search)).getText().toString());
        assertEquals(View.VISIBLE, spoken.getVisibility());
        assertEquals(1, spoken.getAdapter().getCount());
        assertEquals("请先设置家的地址", ShadowToast.getTextOfLatestToast());
        assertFalse(last.isFinishing());
        // Clearing empties both the history list on screen and this user's history table.
        click(last, R.id.clear_all);
        assertEquals(0, ((ListView) last.findViewById(R.id.destinnation_listview)).getAdapter().getCount());
        assertEquals(0, rows(DBHelper.COMMONL_ADDRESS).size());
    }

    @Test
    public void pickupFromNearbySuggestionTypedAddressAndHistory() {
        // One history row, picked later from the search screen's history list.
        db.insertCommonlAddress(address("东莞图书馆", "23.0239", "113.7511"), DBHelper.COMMONL_ADDRESS);
        TaxiCallOptionActivity form = orderForm();

        UserLocationActivity pick = openFrom(form, R.id.startPoint, UserLocationActivity.class);
        // The first nearby row of the pickup screen becomes the start point. Only its name and
        // latitude are checked.
        pickRow(pick, 0);
        returnResult(form, pick);
        assertStart(form, "鸿福广场", 23.01790);

        pick = openFrom(form, R.id.startPoint, UserLocationActivity.class);
        // Opens search from the address box. A typed suggestion leads back to the pickup screen,
        // where a nearby row still has to be picked.
        AddressSearchActivity search = searchFrom(pick, R.id.address_search);
        ((EditText) search.findViewById(R.id.address_search)).setText("元美");
        idle();
        ((ListView) search.findViewById(R.id.suggestion_info_list_view)).performItemClick(null, 0, 0);
        returnResult(pick, search);
        pickRow(pick, 0);
        returnResult(form, pick);
        assertStart(form, "元美公园", 23.02011);

        pick = openFrom(form, R.id.startPoint, UserLocationActivity.class);
        // This time search opens from its button, and the typed text is submitted with the search
        // button instead of through a suggestion.
        search = searchFrom(pick, R.id.btn_search);
        ((EditText) search.findViewById(R.id.address_search)).setText("宏远大厦");
        click(search, R.id.btn_search);
        returnResult(pick, search);
        pickRow(pick, 0);
        returnResult(form, pick);
        assertStart(form, "宏远大厦", 23.01530);

        pick = openFrom(form, R.id.startPoint, UserLocationActivity.class);
        search = searchFrom(pick, R.id.address_search);
        ((ListView) search.findViewById(R.id.location_history_list)).performItemClick(null, 0, 0);
        // Unlike the other two paths, a history row also finishes the pickup screen, so its result
        // goes straight on to the form without pickRow.
        returnResult(pick, search);
        returnResult(form, pick);
        assertStart(form, "东莞图书馆", 23.0239);

        // relocate, then leave at once: the delayed refresh of the list finds the screen gone
        click(form, R.id.startPoint);
        // Built directly from the started intent instead of through open(), so the test holds the
        // controller and can destroy the screen.
        ActivityController<UserLocationActivity> leaving =
                Robolectric.buildActivity(UserLocationActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        idle();
        click(leaving.get(), R.id.relocate_btn);
        leaving.pause().stop().destroy();
        // One second of looper time runs whatever the relocate click scheduled, after the screen
        // is gone. The test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void voiceThroughTheRecognizerApiPutsOnlyTheResultInTheSearchBox() {
        // With the "api" flag set in the default shared preferences, the microphone click is
        // expected to fill the speechRecognizer field that the shadow drives below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("api", true).commit();
        DestinationSelectActivity dest = openFrom(orderForm(), R.id.destination, DestinationSelectActivity.class);
        click(dest, R.id.cua_search_yuying_img);
        // Read from a private field by reflection. The shadow then plays ready-for-speech and a
        // single result.
        SpeechRecognizer recognizer = ReflectionHelpers.getField(dest, "speechRecognizer");
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("鸿福路地铁站")));
        shadowOf(recognizer).triggerOnResults(results);
        idle();
        // Only the one recognized string ends up in the box, with one suggestion listed for it.
        assertEquals("鸿福路地铁站", ((EditText) dest.findViewById(R.id.address_search)).getText().toString());
        assertEquals(1, ((ListView) dest.findViewById(R.id.suggestion_info_list_view)).getAdapter().getCount());
    }

    @Test
    public void unknownSearchedPlaceLeavesOneLocationClientThatPausesWithTheScreen() {
        // Starts the map picker directly in search mode with a place name for which the search
        // finds nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLocationFromMapActivity.class)
                .putExtra("startType", SelectLocationFromMapActivity.START_TYPE_SEARCH).putExtra("address", "无此地");
        ActivityController<SelectLocationFromMapActivity> map = Robolectric.buildActivity(SelectLocationFromMapActivity.class, intent).setup();
        idle();
        // The failed search is reported by a toast that names the searched text.
        assertEquals("很抱歉，没有找到与'无此地'相关的地址", ShadowToast.getTextOfLatestToast());
        BaiduMap baiduMap = ((MapView) map.get().findViewById(R.id.mapView)).getMap();
        map.pause();
        // Captures the location data held at pause time. Five seconds later the map must still
        // hold the very same object, so no location update reached it while paused.
        MyLocationData paused = baiduMap.getLocationData();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(paused, baiduMap.getLocationData());
        map.stop().destroy();
    }

    @Test
    public void commonAddressesSetThroughDestinationScreenAndUsedFromOrderForm() {
        db.insertCommonlAddress(address("东莞图书馆", "23.0239", "113.7511"), DBHelper.COMMONL_ADDRESS);
        // Opened directly rather than from the form, with one history row already stored.
        CommonlyUsedAddressActivity cua = open(CommonlyUsedAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonlyUsedAddressActivity.class));

        click(cua, R.id.cua_home_layout);
        DestinationSelectActivity home = next(cua, DestinationSelectActivity.class);
        // Opened for a home address, the destination screen hides is_commonly.
        assertEquals(View.GONE, home.findViewById(R.id.is_commonly).getVisibility());
        ((ListView) home.findViewById(R.id.destinnation_listview)).performItemClick(null, 0, 0);
        click(cua, R.id.cua_company_layout);
        DestinationSelectActivity company = next(cua, DestinationSelectActivity.class);
        ((EditText) company.findViewById(R.id.address_search)).setText("宏远大厦");
        click(company, R.id.btn_search);
        SelectLocationFromMapActivity map = next(company, SelectLocationFromMapActivity.class);
        pickRow(map, 0);
        // Only the company path has its result handed over by the test.
        returnResult(company, map);
        assertEquals("东莞图书馆", text(cua, R.id.cua_home_address));
        assertEquals("宏远大厦", text(cua, R.id.cua_company_address));
        // Home and company go to separate tables, and the company row carries 公司 in its yuliu
        // field.
        assertEquals("东莞图书馆", rows(DBHelper.HOME_ADDRESS).get(0).getCommonl_address());
        assertEquals("公司", rows(DBHelper.COMPANY_ADDRESS).get(0).getYuliu());

        TaxiCallOptionActivity form = orderForm();
        // The shortcut sets the form's destination with no result handed over by the test before
        // the check.
        click(openFrom(form, R.id.destination, DestinationSelectActivity.class), R.id.home_address);
        assertDestination(form, "东莞图书馆", 23.0239, 113.7511);
        click(openFrom(form, R.id.destination, DestinationSelectActivity.class), R.id.work_address);
        assertDestination(form, "宏远大厦", 23.01530, 113.75705);

        // 添加常用地址: picked on the destination screen, listed at once and after reopening
        assertEquals(View.VISIBLE, cua.findViewById(R.id.cua_address_empty).getVisibility());
        click(cua, R.id.cua_address_add);
        ((ListView) next(cua, DestinationSelectActivity.class).findViewById(R.id.destinnation_listview)).performItemClick(null, 0, 0);
        idle();
        ListView list = (ListView) cua.findViewById(R.id.cua_address_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The new row shows at once with the label 常用, and a newly opened screen lists it from
        // storage.
        assertEquals("常用", ((TextView) list.getChildAt(0).findViewById(R.id.commonl_address_jane)).getText().toString());
        ListView reopened = (ListView) open(CommonlyUsedAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommonlyUsedAddressActivity.class)).findViewById(R.id.cua_address_listview);
        assertEquals("东莞图书馆", ((TextView) reopened.getChildAt(0).findViewById(R.id.commonl_address_detailed)).getText().toString());
        // After two menu clicks, the editor icon opens no confirmation dialog. One more click
        // switches to the mode where the icon asks for confirmation.
        click(cua, R.id.menuView);
        click(cua, R.id.menuView);
        list.getChildAt(0).findViewById(R.id.rl_editor_commonl_address_image).performClick();
        assertNull(cua.findViewById(R.id.positiveButton));
        click(cua, R.id.menuView);
        list.getChildAt(0).findViewById(R.id.rl_editor_commonl_address_image).performClick();
        // Confirming deletes the address: the MDD_ADDRESS table ends empty and the empty
        // placeholder shows again.
        cua.findViewById(R.id.positiveButton).performClick();
        idle();
        assertEquals(0, new MDDAddress(db.select(DBHelper.MDD_ADDRESS)).getMddAddressList().size());
        assertEquals(View.VISIBLE, cua.findViewById(R.id.cua_address_empty).getVisibility());
    }

    @Test
    public void remarkTagsReachOrderFormOnSaveAndOnBack() {
        TaxiCallOptionActivity form = orderForm();
        OrderExtraInfoActivity extra = openFrom(form, R.id.rl_beizhu_none, OrderExtraInfoActivity.class);
        // Each tap toggles a tag. The saved text lists the selected names in order, each followed
        // by a comma.
        tapTag(extra, "带宠物");
        tapTag(extra, "大件行李");
        // menuView saves the remarks and finishes the remark screen.
        click(extra, R.id.menuView);
        assertTrue(extra.isFinishing());
        returnResult(form, extra);
        assertEquals("带宠物,大件行李,", text(form, R.id.extra_info));

        extra = openFrom(form, R.id.rl_beizhu_none, OrderExtraInfoActivity.class);
        // When the screen reopens, a selected tag carries 1 in its view tag.
        assertEquals(1, tag(extra, "带宠物").getTag());
        tapTag(extra, "带宠物");
        // Leaving with back also returns the current selection. After 带宠物 is deselected, only
        // 大件行李, remains.
        extra.onBackPressed();
        returnResult(form, extra);
        assertEquals("大件行李,", text(form, R.id.extra_info));
        // The same text is kept in the form's None field and stored as the first row of the
        // beiinsert table.
        assertEquals("大件行李,", ReflectionHelpers.getField(form, "None"));
        assertEquals("大件行李,", new None(db.selectNoDesc("beiinsert")).getmNoneList().get(0).getName());
    }

    private TaxiCallOptionActivity orderForm() {
        // Opens the order form with type TAXI_CALL_TYPE; every screen chain here starts from it.
        return open(TaxiCallOptionActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaxiCallOptionActivity.class)
                .putExtra("type", TaxiCallOptionActivity.TAXI_CALL_TYPE));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the whole start-up lifecycle, and the idle then runs the work the screen
        // posted during start-up.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        opened.add(activity);
        idle();
        return activity;
    }

    private <T extends Activity> T openFrom(Activity from, int id, Class<T> type) {
        // Clicks the view, then opens whichever activity that click started.
        click(from, id);
        return next(from, type);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Checks the started screen's class, then builds the screen from that exact intent, so its
        // extras carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private AddressSearchActivity searchFrom(UserLocationActivity pick, int id) {
        return openFrom(pick, id, AddressSearchActivity.class);
    }

    /** Delivers the finished screen's result to the screen that started it */
    private static void returnResult(Activity caller, Activity finished) {
        // Requires the screen to be finishing. receiveResult matches finished.getIntent(), the
        // intent the caller started, to the caller's request and delivers the result code and
        // data.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Taps a row of a screen's nearby-place list (current_location_list) */
    private static void pickRow(Activity activity, int position) {
        // The list's first child is a ViewGroup that holds the rows, so position indexes that
        // group's children.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.current_location_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        ((ViewGroup) list.getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    private static TextView tag(OrderExtraInfoActivity extra, String name) {
        // Finds the tag by its text among the grid items, and fails with the name if none matches.
        ViewGroup grid = (ViewGroup) extra.findViewById(R.id.order_extra_dress_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tag = (TextView) grid.getChildAt(i).findViewById(R.id.other_or_dress_text);
            if (name.equals(tag.getText().toString())) {
                return tag;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    private static void tapTag(OrderExtraInfoActivity extra, String name) {
        tag(extra, name).performClick();
        idle();
    }

    private static void assertDestination(TaxiCallOptionActivity form, String name, double lat, double lng) {
        assertEquals(name, text(form, R.id.destination));
        // destinationLat and destinationLng are private fields, read by reflection and compared
        // within 1e-9.
        assertEquals(lat, (Double) ReflectionHelpers.getField(form, "destinationLat"), 1e-9);
        assertEquals(lng, (Double) ReflectionHelpers.getField(form, "destinationLng"), 1e-9);
    }

    private static void assertStart(TaxiCallOptionActivity form, String name, double lat) {
        assertEquals(name, text(form, R.id.startPoint));
        // Only the start point's name and latitude are compared.
        assertEquals(lat, (Double) ReflectionHelpers.getField(form, "startLat"), 1e-9);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user's rows of an address table, oldest first */
    private List<CommonlAddress> rows(String table) {
        // Selects the rows whose user_ipone column equals USER.
        return new CommonlAddress(db.aCcurateSelectColumnCalue(table, "user_ipone", USER)).getmCommonlAddress();
    }

    private static CommonlAddress address(String name, String lat, String lng) {
        CommonlAddress address = new CommonlAddress();
        address.setCommonl_address(name);
        // Every seeded row has the same district text and belongs to USER; the coordinates are
        // passed as strings.
        address.setCommonl_address_xiang("东莞市南城区");
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setUseriphone(USER);
        return address;
    }

    private static void idle() {
        // Advances the main looper by 20 ms so that posted and short-delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
