// Stand-in for the Baidu search SDK's TaxiInfo: the taxi leg of a driving route, distance in metres, duration in seconds.
package com.baidu.mapapi.search.core;

public class TaxiInfo {
    private final int distance;
    private final int duration;

    public TaxiInfo(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
