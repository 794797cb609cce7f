// Stand-in for the Baidu map SDK's BaiduMap: keeps the map state (centre, zoom and its limits, overlays, the shown
// info window, my-location data and configuration, listeners) and applies status updates at once, without animation.
// It starts where the SDK starts: Beijing at zoom 12, zoom limits 3..19.
// Stand-in hooks for tests: getOverlays(), getInfoWindow(), clickMarker(Marker). Touches come through
// MapView.dispatchTouchEvent like a finger: the listener sees every event, a drag moves the centre, a tap clicks
// the nearest marker within 40 px.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final float TAP_SLOP = 10f;
    private static final float MARKER_HIT_RADIUS = 40f;

    private final MapView mapView;
    private final Projection projection;
    private LatLng target = new LatLng(39.914935, 116.403119);
    private float zoom = 12f;
    private float minZoom = 3f;
    private float maxZoom = 19f;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private boolean loaded;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        setZoom(zoom + update.zoomBy);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        setZoom(zoom);
    }

    private void setZoom(float z) {
        zoom = Math.max(minZoom, Math.min(maxZoom, z));
    }

    public Projection getProjection() {
        return projection;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    /** Stand-in hook: the overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    /** Stand-in hook: the info window now shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Stand-in hook: the user taps this marker; returns the listener's answer (false without a listener). */
    public boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    int centreX() {
        return mapView.getWidth() / 2;
    }

    int centreY() {
        return mapView.getHeight() / 2;
    }

    LatLng target() {
        return target;
    }

    float zoom() {
        return zoom;
    }

    void loaded() {
        if (!loaded) {
            loaded = true;
            if (onMapLoadedCallback != null) {
                onMapLoadedCallback.onMapLoaded();
            }
        }
    }

    void touch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) > TAP_SLOP || Math.abs(event.getY() - downY) > TAP_SLOP) {
                    dragging = true;
                }
                if (dragging) {
                    // The content follows the finger, so the new centre is the point that was under
                    // the centre minus the finger's movement.
                    target = projection.at(centreX() - (event.getX() - lastX), centreY() - (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            Marker hit = null;
            double best = MARKER_HIT_RADIUS;
            for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
                if (overlay instanceof Marker) {
                    Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
                    double d = Math.hypot(p.x - event.getX(), p.y - event.getY());
                    if (d <= best) {
                        best = d;
                        hit = (Marker) overlay;
                    }
                }
            }
            if (hit != null) {
                clickMarker(hit);
            }
        }
    }
}
