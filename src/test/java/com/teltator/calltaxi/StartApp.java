/*
 * Runs the app end to end without asserting anything. It starts the dispatch server, finds the
 * launcher activity through the package manager and drives it under Robolectric until the map
 * shows a taxi marker, then for about three more seconds. It then prints one snapshot of the
 * screen. The finally block tears down the activity and stops the server and loader even when a
 * step fails, so the port and threads are free for the next run.
 */
package com.teltator.calltaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import dispatch.DispatchServer;

/**
 * Starts the app (the README's start command): the dispatch stand-in, then the launcher activity of the manifest
 * under Robolectric for a few seconds, and prints what the screen shows. Not named *Test, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        DispatchServer server = StandIns.startServer();
        // Stays null until setup succeeds, so the finally block only tears down an activity that
        // was actually built.
        ActivityController<? extends Activity> controller = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class name comes from the manifest's launcher intent, so changing the launcher
            // needs no edit here.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(launcher, launch).setup();
            Activity activity = controller.get();
            BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
            // Waits, for at most the 20 s idleUntil allows, until the first Marker overlay
            // appears, meaning the first taxi position has been drawn.
            StandIns.idleUntil(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Marker));
            // Thirty 100 ms steps of real sleep plus fake clock give about 3 s for further updates
            // before the snapshot is taken.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            // one print, so the loader's log lines cannot split it
            StringBuilder screen = new StringBuilder("\n==== " + launcher.getSimpleName() + " ====\n");
            screen.append("title:   ").append(((TextView) activity.findViewById(R.id.toolbar_title)).getText()).append('\n');
            // buildingName and address are private fields of the launcher, read by reflection;
            // renaming either there makes field() throw NoSuchFieldException here.
            screen.append("pickup:  ").append(field(activity, "buildingName")).append(", ").append(field(activity, "address")).append('\n');
            screen.append("map centre: ").append(map.getMapStatus().target.latitude).append(", ")
                    .append(map.getMapStatus().target.longitude).append("\ntaxis on the map:\n");
            for (Overlay overlay : map.getOverlays()) {
                if (overlay instanceof Marker) {
                    Marker marker = (Marker) overlay;
                    screen.append("  ").append(marker.getTitle()).append(" at ").append(marker.getPosition().latitude).append(", ")
                            .append(marker.getPosition().longitude).append(", rotated ").append(marker.getRotate()).append('\n');
                }
            }
            screen.append("drawer header: ").append(((TextView) activity.findViewById(R.id.user_name)).getText())
                    .append(" / ").append(((TextView) activity.findViewById(R.id.cellphone_number)).getText()).append('\n');
            System.out.println(screen);
        } finally {
            if (controller != null) {
                // The activity's lifecycle ends first, so its callbacks are gone before stopAll
                // clears the bus and stops the loader.
                controller.pause().stop().destroy();
            }
            StandIns.stopAll(server);
        }
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses, so a field inherited
     * from a base activity is not found.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
