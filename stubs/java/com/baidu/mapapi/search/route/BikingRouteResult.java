// Stand-in for the Baidu map SDK's BikingRouteResult (a result kind that no search of the stand-in produces).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
