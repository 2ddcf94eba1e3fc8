// Stand-in for the Baidu bike navigation SDK's BikeNaviLaunchParam (the app only declares a field of it).
package com.baidu.mapapi.bikenavi.params;

public class BikeNaviLaunchParam {
}
