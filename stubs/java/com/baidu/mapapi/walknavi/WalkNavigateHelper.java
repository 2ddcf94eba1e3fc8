// Stand-in for the Baidu walk navigation SDK's WalkNavigateHelper: a route plan is the straight line
// between the two ends asked for; the page is a map view showing it, and the guidance walks it at
// walking speed (or stays at the device's position when nothing was planned), reporting the
// position through the navigation location listener; its top guide layout tells the distance left.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.adapter.IWNaviLocationListener;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WLocData;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.platform.comapi.walknavi.StraightGuidance;
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WalkNavigateHelper {
    private static final double WALKING_SPEED_M_PER_S = 1.25;
    private static final WalkNavigateHelper INSTANCE = new WalkNavigateHelper();

    private WalkNaviDisplayOption displayOption;
    private MapView naviMap;
    private TextView remaining;
    private IWNaviStatusListener statusListener;
    private IWNaviLocationListener locationListener;
    private StraightGuidance guidance;
    private final List<LatLng> route = new ArrayList<>();
    private boolean engineInited;
    private int mode;
    private boolean cameraStarted;

    public static WalkNavigateHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The activity is ignored and success is reported at once, so engineInitFail is never called
     * in this stub, while the SDK can report that its engine failed to start.
     */
    public void initNaviEngine(Activity activity, IWEngineInitListener listener) {
        engineInited = true;
        if (listener != null) listener.engineInitSuccess();
    }

    /**
     * The listener hears onRoutePlanStart and then success or PARAM_ERROR before this method
     * returns, whereas the SDK reports its plan later.
     */
    public void routePlanWithRouteNode(WalkNaviLaunchParam param, IWRoutePlanListener listener) {
        if (listener != null) listener.onRoutePlanStart();
        if (param == null || param.getStartNodeInfo() == null || param.getEndNodeInfo() == null
                || param.getStartNodeInfo().getLocation() == null || param.getEndNodeInfo().getLocation() == null) {
            if (listener != null) listener.onRoutePlanFail(WalkRoutePlanError.PARAM_ERROR);
            return;
        }
        route.clear();
        route.add(param.getStartNodeInfo().getLocation());
        route.add(param.getEndNodeInfo().getLocation());
        if (listener != null) listener.onRoutePlanSuccess();
    }

    public void setWalkNaviDisplayOption(WalkNaviDisplayOption option) {
        displayOption = option;
    }

    public View onCreate(Activity activity) {
        naviMap = new MapView(activity);
        naviMap.getMap().setMyLocationEnabled(true);
        if (route.size() >= 2) naviMap.getMap().addOverlay(new PolylineOptions().points(route).width(12).color(0xFF3385FF));
        if (displayOption != null && !displayOption.showsTopGuideLayout()) {
            remaining = null;
            return naviMap;
        }
        FrameLayout page = new FrameLayout(activity);
        page.addView(naviMap);
        remaining = new TextView(activity);
        remaining.setTextSize(18);
        remaining.setTextColor(0xFFFFFFFF);
        remaining.setBackgroundColor(0xFF1F2A44);
        remaining.setPadding(24, 16, 24, 16);
        page.addView(remaining, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return page;
    }

    public MapView getNaviMap() {
        return naviMap;
    }

    /**
     * This listener is only stored: this stub never calls onWalkNaviModeChange or onNaviExit,
     * while the SDK reports leaving the guidance page through onNaviExit.
     */
    public void setWalkNaviStatusListener(IWNaviStatusListener listener) {
        statusListener = listener;
    }

    public void setNaviLocationListener(IWNaviLocationListener listener) {
        locationListener = listener;
    }

    /**
     * The mode is only recorded and success is reported; no other guidance mode is entered, and
     * the status listener is not told.
     */
    public void switchWalkNaviMode(Activity activity, int mode, WalkNaviModeSwitchListener listener) {
        this.mode = mode;
        if (listener != null) listener.onSuccess();
    }

    public boolean startWalkNavi(Activity activity) {
        List<LatLng> walk = new ArrayList<>(route);
        if (walk.isEmpty()) {
            BDLocation here = LocationClient.currentLocation();
            walk.add(new LatLng(here.getLatitude(), here.getLongitude()));
        }
        // The position comes from the simulated walk and never from the device's own fixes, as it
        // would in the SDK's guidance. Reaching the end is not reported, because onPointPassed and
        // onArrived are empty.
        guidance = new StraightGuidance(walk,
                WALKING_SPEED_M_PER_S, new StraightGuidance.Listener() {
            @Override
            public void onProgress(LatLng position, double remainingMetres) {
                if (naviMap != null) {
                    naviMap.getMap().setMyLocationData(new MyLocationData.Builder()
                            .latitude(position.latitude).longitude(position.longitude).build());
                    naviMap.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(position));
                }
                if (remaining != null) {
                    remaining.setText("剩余" + (remainingMetres >= 1000
                            ? new DecimalFormat("0.0").format(remainingMetres / 1000) + "公里" : Math.round(remainingMetres) + "米"));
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

    /** Starts the AR camera view; this machine has no camera, so the plain map page stays. */
    public void startCameraAndSetMapView(Activity activity) {
        cameraStarted = true;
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
        route.clear();
        locationListener = null;
        naviMap = null;
        remaining = null;
    }
}
