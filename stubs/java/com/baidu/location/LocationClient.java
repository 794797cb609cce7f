// Stand-in for the Baidu location SDK's LocationClient: the device position is a setting, the Java system properties
// baidu.location.lat / baidu.location.lng (bd09ll; default 23.01765, 113.75226), read at each fix. Once started it
// reports a fix to its listeners on the main looper at once and then every scan span (once if the span is under
// 1000 ms) until stop(). With address type "all" the fix carries the city of the nearest place of the stand-in
// place table within 2 km.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final float FIX_RADIUS = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = fix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation fix() {
        double lat = Double.parseDouble(System.getProperty("baidu.location.lat", "23.01765"));
        double lng = Double.parseDouble(System.getProperty("baidu.location.lng", "113.75226"));
        String city = null;
        if ("all".equals(option.addrType)) {
            List<PoiData.Row> near = PoiData.nearby(new LatLng(lat, lng));
            if (!near.isEmpty()) {
                city = near.get(0).city;
            }
        }
        // coorType and openGps are ignored; the SDK returns the fix in the coordinate type asked
        // for.
        return new BDLocation(lat, lng, FIX_RADIUS, city);
    }
}
