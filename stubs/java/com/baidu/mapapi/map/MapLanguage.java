// Stand-in for the Baidu map SDK's MapLanguage: the language of the map's texts.
package com.baidu.mapapi.map;

public enum MapLanguage {
    CHINESE, CHINESE_TRADITIONAL, ENGLISH
}
