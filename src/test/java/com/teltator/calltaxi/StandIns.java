package com.teltator.calltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.valrabex.mvp.R;
import com.valrabex.mvp.dataloader.UdpDataLoader;
import com.valrabex.mvp.network.UDPClient;
import com.valrabex.mvp.result.DataInfo;
import com.valrabex.mvp.utils.UIUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import dispatch.DispatchServer;

/** Test support: the dispatch stand-in on the configured port, waiting on the main looper, and a clean stop */
public final class StandIns {

    private StandIns() {
    }

    /**
     * The port comes from the same integer resource the app reads, so the tests and the app agree
     * on it.
     */
    public static DispatchServer startServer() throws Exception {
        DispatchServer server = new DispatchServer(UIUtils.getResources().getInteger(R.integer.dispatch_server_port));
        server.start();
        return server;
    }

    /** A tap, then the main looper runs: ButterKnife's click listeners take the next tap only after that */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Builds the screen the activity started last, checking its class */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen is already in front.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper (and its fake clock, which the loader's timeouts read) until done, at most 20 s */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms make the 20 s cap. The real sleep lets loader threads work while the
        // fake clock moves by the same step.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so running out of time fails with a message instead of
        // returning quietly.
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    /** Stops the stand-in and the loader's threads and socket */
    public static void stopAll(DispatchServer server) throws Exception {
        // runs ButterKnife's pending re-enable of clicks, which a new test's fresh looper would drop
        shadowOf(Looper.getMainLooper()).idle();
        // the next test's bus holds no subscriber left by this test's activities
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        if (server != null) {
            server.stop();
        }
        UdpDataLoader.isExit = true;
        // the receive thread sees isExit within its 1 s receive timeout; done frames wake the
        // send and timeout threads so they see it too
        for (int i = 0; i < 50 && UdpDataLoader.hasStart; i++) {
            Thread.sleep(100);
        }
        // An empty frame marked as sent. It only wakes threads that wait on the queues.
        DataInfo done = new DataInfo(new byte[0], (short) 0);
        done.setSendSuccess(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Frames are added again each round, for up to 5 s, until no pool thread is active.
        for (int i = 0; i < 50 && pool.getActiveCount() > 0; i++) {
            UdpDataLoader.unFinishDataQueue.add(done);
            UdpDataLoader.sendDataQueue.add(done);
            Thread.sleep(100);
        }
        // Leftover wake frames are dropped, so the next test's loader starts on empty queues.
        UdpDataLoader.unFinishDataQueue.clear();
        UdpDataLoader.sendDataQueue.clear();
        UDPClient.onExit();
        // A loader thread still running would act during the next test, so this fails here
        // instead.
        assertEquals("loader threads still running", 0, pool.getActiveCount());
    }
}
