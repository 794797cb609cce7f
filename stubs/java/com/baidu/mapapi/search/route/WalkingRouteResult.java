// Stand-in for the Baidu search SDK's WalkingRouteResult: named by the route listener; the stand-in never searches walking routes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
