// Stand-in for the Baidu search SDK's DrivingRouteResult: the route lines found and the taxi leg for the first one.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines;
    private final TaxiInfo taxiInfo;

    DrivingRouteResult(List<DrivingRouteLine> routeLines, TaxiInfo taxiInfo) {
        this.routeLines = routeLines;
        this.taxiInfo = taxiInfo;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    public TaxiInfo getTaxiInfo() {
        return taxiInfo;
    }
}
