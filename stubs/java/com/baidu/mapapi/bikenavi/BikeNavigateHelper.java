// Stand-in for the Baidu bike navigation SDK's BikeNavigateHelper: its page is a map view, and its
// guidance starts at the device's position (no riding route is planned here) and reports it at
// riding speed through the navigation location listener, showing it on the page's map.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.adapter.IWNaviLocationListener;
import com.baidu.mapapi.walknavi.model.WLocData;
import com.baidu.platform.comapi.walknavi.StraightGuidance;

import java.util.Collections;

public class BikeNavigateHelper {
    private static final double RIDING_SPEED_M_PER_S = 4.0;
    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();

    private BikeNaviDisplayOption displayOption;
    private MapView naviMap;
    private IBNaviStatusListener statusListener;
    private IWNaviLocationListener locationListener;
    private StraightGuidance guidance;

    public static BikeNavigateHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Only stored: the page here is a bare map whatever the option asks for, where the SDK lays
     * out its guidance page by it.
     */
    public void setBikeNaviDisplayOption(BikeNaviDisplayOption option) {
        displayOption = option;
    }

    public View onCreate(Activity activity) {
        naviMap = new MapView(activity);
        naviMap.getMap().setMyLocationEnabled(true);
        return naviMap;
    }

    public MapView getNaviMap() {
        return naviMap;
    }

    /**
     * Only stored: nothing here calls onNaviExit, where the SDK calls it when guidance is left.
     */
    public void setBikeNaviStatusListener(IBNaviStatusListener listener) {
        statusListener = listener;
    }

    public void setNaviLocationListener(IWNaviLocationListener listener) {
        locationListener = listener;
    }

    public boolean startBikeNavi(Activity activity) {
        BDLocation here = LocationClient.currentLocation();
        guidance = new StraightGuidance(Collections.singletonList(new LatLng(here.getLatitude(), here.getLongitude())),
                RIDING_SPEED_M_PER_S, new StraightGuidance.Listener() {
            @Override
            public void onProgress(LatLng position, double remainingMetres) {
                if (naviMap != null) {
                    naviMap.getMap().setMyLocationData(new MyLocationData.Builder()
                            .latitude(position.latitude).longitude(position.longitude).build());
                    naviMap.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(position));
                }
                if (locationListener != null) locationListener.onLocationUpdate(new WLocData(position.latitude, position.longitude));
            }

            @Override
            public void onPointPassed(int index) {
            }

            @Override
            public void onArrived() {
            }
        });
        guidance.start();
        return true;
    }

    public void resume() {
        if (guidance != null) guidance.start();
    }

    public void pause() {
        if (guidance != null) guidance.stop();
    }

    public void quit() {
        if (guidance != null) guidance.stop();
        guidance = null;
        locationListener = null;
        naviMap = null;
    }
}
