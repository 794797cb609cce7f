// Stand-in for the Baidu map SDK's Marker: a marker on a stand-in map, as its MarkerOptions were when it was added.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final float rotate;

    Marker(LatLng position, BitmapDescriptor icon, String title, float rotate) {
        this.position = position;
        this.icon = icon;
        this.title = title;
        this.rotate = rotate;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public float getRotate() {
        return rotate;
    }
}
