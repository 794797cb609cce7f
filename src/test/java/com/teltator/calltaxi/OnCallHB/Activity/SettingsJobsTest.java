package com.teltator.calltaxi.OnCallHB.Activity;

import static com.teltator.calltaxi.StandIns.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.calltaxi.OnCallHB.bean.LoginInfoVo;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.StandIns;
import com.teltator.calltaxi.location.view.TaxiCallActivity;
import com.teltator.calltaxi.location.view.TaxiCallOptionActivity;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.BaseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import dispatch.DispatchServer;

/** J18 call options and settings, through the screens and the dispatch stand-in */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private static final String PHONE = "13912345678";
    private DispatchServer server;
    /**
     * The app's shared preferences, where the pickers store the chosen ids the test asserts.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = MainApplication.getPreferences();
        // The password is stored as LoginInfoVo's digest of the plain word, not as the word
        // itself.
        prefs.edit().putString("userName", PHONE).putString("userPassword", LoginInfoVo.pwdDigest("secret")).apply();
        MainApplication.isLogin = true;
        BaseVo.phoneNumber = PHONE;
        server = StandIns.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StandIns.stopAll(server);
    }

    /** Taps the grid item at position and returns its label */
    private static String choose(Activity picker, int position) {
        GridView grid = picker.findViewById(R.id.func_gridview);
        View item = grid.getAdapter().getView(position, null, grid);
        // Clicks with the adapter's own view so the returned label comes from that same item; the
        // position doubles as the id.
        grid.performItemClick(item, position, position);
        return ((TextView) item.findViewById(R.id.func_item_text)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void callOptionsFromTheOrderFormGoWithTheNextOrder() throws Exception {
        Intent form = new Intent(MainApplication.getInstance(), TaxiCallOptionActivity.class)
                .putExtra("type", TaxiCallOptionActivity.TAXI_CALL_TYPE).putExtra("startLat", 23.01765)
                .putExtra("startLng", 113.75226).putExtra("buildingName", "鸿福广场").putExtra("address", "鸿福路");
        TaxiCallOptionActivity order = Robolectric.buildActivity(TaxiCallOptionActivity.class, form).setup().get();
        order.findViewById(R.id.rl_beizhu_yuece).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the request along with the intent, so the settings result can be fed back to the
        // form through receiveResult later.
        ShadowActivity.IntentForResult toSettings = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(order).getNextStartedActivity();
        CUAFunctionActivity settings = Robolectric.buildActivity(CUAFunctionActivity.class, toSettings.intent).setup().get();
        assertEquals("高级叫车设置", text(settings, R.id.toolbar_title));
        // Opened from the order form, the re-login button stays hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.func_btn_rlogin).getVisibility());

        // Range, interval and level each open the picker; choosing item 1 must copy its label into
        // the matching text and close the picker.
        int[] rows = {R.id.func_fanwei, R.id.func_jiange, R.id.func_dengji};
        int[] texts = {R.id.func_fanwei_text, R.id.func_jiange_text, R.id.func_dengji_text};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            CUAFunctionalGroupsActivity picker = next(settings, CUAFunctionalGroupsActivity.class);
            assertEquals(choose(picker, 1), text(settings, texts[i]));
            assertTrue(picker.isFinishing());
        }
        settings.findViewById(R.id.func_leixing).performClick();
        // The car type picker starts only after posted work, so the test idles until an intent is
        // queued.
        StandIns.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        CUAFunctionalGroupsActivity groups = next(settings, CUAFunctionalGroupsActivity.class);
        // Group 0 leads to a second picker of models, and choosing model 1 must close both
        // pickers.
        assertEquals("经济型", choose(groups, 0));
        CUAFunctionalGroupsSecondaryActivity models = next(groups, CUAFunctionalGroupsSecondaryActivity.class);
        assertEquals("七座商务车", choose(models, 1));
        assertTrue(models.isFinishing() && groups.isFinishing());

        assertEquals("1000米内", text(settings, R.id.func_fanwei_text));
        assertEquals("15s", text(settings, R.id.func_jiange_text));
        assertEquals("五星", text(settings, R.id.func_dengji_text));
        assertEquals("经济型", text(settings, R.id.func_leixing_text));
        // Besides the labels, each choice saves an id: range 1000, interval 15, level 5, group 1
        // and model 2.
        assertEquals("1000", prefs.getString("ScopeOfId", ""));
        assertEquals("15", prefs.getString("IntervalId", ""));
        assertEquals("5", prefs.getString("levelId", ""));
        assertEquals("1", prefs.getString("type", ""));
        assertEquals("2", prefs.getString("TaxiTypeId", ""));

        // Back sets GET_FUNCTION as the result, and once the form receives it, the summary joins
        // the four labels with hyphens.
        settings.onBackPressed();
        assertEquals(TaxiCallOptionActivity.GET_FUNCTION, shadowOf(settings).getResultCode());
        shadowOf(order).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), null);
        assertEquals("1000米内-15s-五星-经济型", text(order, R.id.option_select));
        order.findViewById(R.id.submit_order).performClick();
        next(order, TaxiCallActivity.class);
        StandIns.idleUntil(() -> !server.getRecords(0x109).isEmpty());
        Object[] sent = server.getRecords(0x109).get(0);
        assertEquals((byte) 1, sent[13]);
        assertEquals((byte) 5, sent[14]);
        assertEquals(1000, sent[15]);
        assertEquals((byte) 2, sent[16]);

        // 不限 drops the model too: the next order asks for no car type; 不限范围 for no area limit
        settings.findViewById(R.id.func_leixing).performClick();
        assertEquals("不限", choose(next(settings, CUAFunctionalGroupsActivity.class), 3));
        settings.findViewById(R.id.func_fanwei).performClick();
        assertEquals("不限范围", choose(next(settings, CUAFunctionalGroupsActivity.class), 4));
        // A second form built from the same intent reads the new choices, so the second logged
        // order has model 0 and range 0.
        TaxiCallOptionActivity nextOrder = Robolectric.buildActivity(TaxiCallOptionActivity.class, form).setup().get();
        nextOrder.findViewById(R.id.submit_order).performClick();
        next(nextOrder, TaxiCallActivity.class);
        StandIns.idleUntil(() -> server.getRecords(0x109).size() == 2);
        assertEquals((byte) 0, server.getRecords(0x109).get(1)[16]);
        assertEquals(0, server.getRecords(0x109).get(1)[15]);
    }

    @Test
    public void saveSwitchKeepsItsState() {
        // The switch starts off and a click turns it on; a newly built screen must show the stored
        // on state, and another click turns it off.
        CUAFunctionActivity settings = Robolectric.buildActivity(CUAFunctionActivity.class).setup().get();
        ImageView icon = settings.findViewById(R.id.function_image);
        assertEquals(R.drawable.icon_setup_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.func_baocun).performClick();
        assertEquals(R.drawable.icon_setup_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

        CUAFunctionActivity reopened = Robolectric.buildActivity(CUAFunctionActivity.class).setup().get();
        icon = reopened.findViewById(R.id.function_image);
        assertEquals(R.drawable.icon_setup_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        reopened.findViewById(R.id.func_baocun).performClick();
        assertEquals(R.drawable.icon_setup_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
