// Stand-in for the Baidu map SDK's CoordType: the coordinate system that map positions use.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
