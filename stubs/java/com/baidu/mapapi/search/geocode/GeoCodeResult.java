// Stand-in for the Baidu map SDK's GeoCodeResult (no call of the stand-in produces one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
