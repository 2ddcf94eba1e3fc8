// Stand-in for the Baidu map SDK's LogoPosition: where a map view puts its logo.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom, logoPostionRightTop
}
