// Stand-in for the Baidu map SDK's PoiTagType: kinds of base-map labels that can be switched on.
package com.baidu.mapapi.map;

public enum PoiTagType {
    Travel
}
