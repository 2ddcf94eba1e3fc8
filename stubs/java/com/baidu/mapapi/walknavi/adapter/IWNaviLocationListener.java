// Stand-in for the Baidu walk/bike navigation SDKs' location listener of a running guidance.
package com.baidu.mapapi.walknavi.adapter;

import com.baidu.mapapi.walknavi.model.WLocData;

public interface IWNaviLocationListener {
    void onLocationUpdate(WLocData location);
}
