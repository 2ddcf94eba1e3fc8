// Stand-in for the Baidu map SDK's PoiIndoorResult (a result kind that no search of the stand-in produces).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
