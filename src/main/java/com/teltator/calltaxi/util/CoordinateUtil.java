/*
 * Converts points between BD-09 and WGS-84 in two stages. BD-09 and GCJ-02 differ by a fixed shift
 * plus a small polar perturbation. GCJ-02 and WGS-84 differ by the position-dependent shift from
 * gcj02Offset. The two public methods chain these stages in opposite orders and wrap the result in
 * a LatLng.
 */
package com.teltator.calltaxi.util;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts between Baidu's BD-09 coordinates and GPS WGS-84, through the GCJ-02 coordinates of
 * Chinese maps. Arguments and results are (latitude, longitude).
 */
public class CoordinateUtil {

    private static final double PI = Math.PI;
    /**
     * Angles scaled by X_PI complete one sine cycle every 2π/X_PI = 0.12 degrees, so the BD-09
     * perturbation ripples on that scale.
     */
    private static final double X_PI = PI * 3000.0 / 180.0;
    // Krasovsky 1940 ellipsoid
    private static final double A = 6378245.0;
    /**
     * Squared eccentricity of that ellipsoid; A is its semi-major axis in metres.
     */
    private static final double EE = 0.00669342162296594323;

    public static LatLng bd09_To_Gps84(double lat, double lng) {
        double[] gcj = bd09ToGcj02(lat, lng);
        // The shift is evaluated at the GCJ-02 point instead of the unknown WGS-84 one, so this is
        // a one-step approximation of the inverse of gps84_to_bd09.
        double[] offset = gcj02Offset(gcj[0], gcj[1]);
        return new LatLng(gcj[0] - offset[0], gcj[1] - offset[1]);
    }

    public static LatLng gps84_to_bd09(double lat, double lng) {
        double[] offset = gcj02Offset(lat, lng);
        double[] bd = gcj02ToBd09(lat + offset[0], lng + offset[1]);
        return new LatLng(bd[0], bd[1]);
    }

    private static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        // Once the fixed shift is removed, the point is put in polar form and the radius and angle
        // each lose a small sinusoidal term. The sin/cos pair then turns them back into latitude
        // and longitude, in that order.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static double[] gcj02ToBd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** The GCJ-02 shift (dLat, dLng) at a point: WGS-84 + shift = GCJ-02. */
    private static double[] gcj02Offset(double lat, double lng) {
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The transforms give lengths in metres. Dividing by the meridian radius
        // A(1-EE)/(1-EE·sin²φ)^1.5 and by the parallel radius A·cosφ/√(1-EE·sin²φ), each times
        // π/180, turns them into degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLng};
    }

    private static double transformLat(double x, double y) {
        // x and y are longitude and latitude minus 105 and 35; Math.abs keeps the square root
        // defined west of 105 degrees.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
