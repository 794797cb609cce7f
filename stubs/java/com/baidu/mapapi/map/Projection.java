// Stand-in for the Baidu map SDK's Projection: converts between MapView pixels and positions around the map's
// current centre (the view's middle pixel), north up, at 2^(18 - zoom) metres per pixel.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private static final double METRES_PER_DEGREE = Math.PI * 6378137.0 / 180;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double metresPerPixel() {
        return Math.pow(2, 18 - map.zoom());
    }

    public LatLng fromScreenLocation(Point point) {
        return at(point.x, point.y);
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng centre = map.target();
        double mpp = metresPerPixel();
        double east = (latLng.longitude - centre.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(centre.latitude));
        double north = (latLng.latitude - centre.latitude) * METRES_PER_DEGREE;
        return new Point((int) Math.round(map.centreX() + east / mpp), (int) Math.round(map.centreY() - north / mpp));
    }

    LatLng at(double x, double y) {
        LatLng centre = map.target();
        double mpp = metresPerPixel();
        double east = (x - map.centreX()) * mpp;
        double north = (map.centreY() - y) * mpp;
        return new LatLng(centre.latitude + north / METRES_PER_DEGREE,
                centre.longitude + east / (METRES_PER_DEGREE * Math.cos(Math.toRadians(centre.latitude))));
    }
}
