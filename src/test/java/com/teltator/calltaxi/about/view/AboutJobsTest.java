/*
 * Drives the about screen and the screens it opens through real clicks: the update check, the
 * contact screen's dial intent, the terms page, and a feedback form. The submitted feedback must
 * reach the dispatch server carrying the text and the phone number set in setUp. A second test
 * checks the form's refusal of empty text and of text over 500 characters. That refusal stays
 * local, so the test starts no server, and tearDown hands stopAll a null server, which it skips.
 */
package com.teltator.calltaxi.about.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltator.calltaxi.R;
import com.teltator.calltaxi.StandIns;
import com.valrabex.mvp.result.BaseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import dispatch.DispatchServer;

/** J21 about, contact, terms, update dialog and suggestion feedback, through the real screens */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {
    /**
     * Null unless a test starts the server; tearDown passes it on as it is.
     */
    private DispatchServer server;

    @Before
    public void setUp() {
        // The sender number that the feedback record is expected to carry.
        BaseVo.phoneNumber = "13800138000";
    }

    @After
    public void tearDown() throws Exception {
        StandIns.stopAll(server);
    }

    /**
     * Clicks, runs the main looper so the click handler completes, then takes the next started
     * intent, which is null when the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutChecksUpdateOpensContactTermsAndSendsFeedback() throws Exception {
        server = StandIns.startServer();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        View screen = about.getWindow().getDecorView();
        // The update check starts no activity; its answer shows in place, with the no-update text
        // visible and the update details gone.
        assertNull(click(about, R.id.update_app));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_update_info).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.update_info_layout).getVisibility());
        // Confirm closes the dialog, so its button is no longer found in the decor view.
        assertNull(click(about, R.id.confirm));
        assertNull(screen.findViewById(R.id.confirm));

        Intent contact = click(about, R.id.contact_us);
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        Intent dial = click(contactUs, R.id.btn_call_customer_service);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        Intent terms = click(about, R.id.service_protocol);
        assertEquals(ServiceProtocolActivity.class.getName(), terms.getComponent().getClassName());
        Robolectric.buildActivity(ServiceProtocolActivity.class, terms).setup();

        Intent feedback = click(about, R.id.suggestion_feed_back);
        SuggestionFeedbackActivity form = Robolectric.buildActivity(SuggestionFeedbackActivity.class, feedback).setup().get();
        ((EditText) form.findViewById(R.id.suggestion_info)).setText("希望增加夜间模式");
        Intent done = click(form, R.id.btn_suggestion_submit);
        // The send runs off the main thread, so the test waits for exactly one 0x114 record on the
        // server before comparing its fields.
        StandIns.idleUntil(() -> server.getRecords(0x114).size() == 1);
        assertEquals(Arrays.asList("希望增加夜间模式", "13800138000"), Arrays.asList(server.getRecords(0x114).get(0)));
        assertEquals(SendFeedbackSuccessActivity.class.getName(), done.getComponent().getClassName());
        SendFeedbackSuccessActivity success = Robolectric.buildActivity(SendFeedbackSuccessActivity.class, done).setup().get();
        assertEquals("提交成功", ((TextView) success.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyAndOverlongText() {
        SuggestionFeedbackActivity form = Robolectric.buildActivity(SuggestionFeedbackActivity.class).setup().get();
        EditText info = form.findViewById(R.id.suggestion_info);
        assertNull(click(form, R.id.btn_suggestion_submit));
        assertEquals("反馈的信息不能为空!", ShadowToast.getTextOfLatestToast());

        // 501 characters, one past the 500 the form allows.
        char[] text = new char[501];
        Arrays.fill(text, '好');
        info.setText(new String(text));
        assertNull(click(form, R.id.btn_suggestion_submit));
        assertEquals("字数不能超过500", ShadowToast.getTextOfLatestToast());
    }
}
