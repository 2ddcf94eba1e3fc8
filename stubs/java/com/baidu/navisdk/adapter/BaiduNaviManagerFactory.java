// Stand-in for the Baidu car navigation SDK's BaiduNaviManagerFactory and the managers it hands out.
// There is no road network here: a route plan is the straight drive through the nodes asked for,
// drawn on the shared navigation map view, and guidance moves along it at 60 km/h reporting the
// position, the distance and time left, each via point and the arrival. Settings are recorded.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.platform.comapi.walknavi.StraightGuidance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BaiduNaviManagerFactory {
    /** Messages that routePlan sends to its handler. */
    private static final int MSG_PLAN_START = 1000;
    private static final int MSG_PLAN_SUCCESS = 1002;
    private static final int MSG_PLAN_FAILED = 1003;
    private static final double DRIVING_SPEED_M_PER_S = 60 / 3.6;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static final List<LatLng> plannedRoute = new ArrayList<>();

    private static final NaviManager NAVI = new NaviManager();
    private static final RouteGuideManager GUIDE = new RouteGuideManager();
    private static final TTSManager TTS = new TTSManager();
    private static final MapManager MAP = new MapManager();
    private static final RouteResultManager RESULT = new RouteResultManager();
    private static final RouteResultSettingManager RESULT_SETTING = new RouteResultSettingManager();
    private static final CommonSettingManager COMMON_SETTING = new CommonSettingManager();
    private static final CruiserManager CRUISER = new CruiserManager();
    private static final RoutePlanManager PLAN = new RoutePlanManager();
    private static final ProfessionalNaviSettingManager PRO_SETTING = new ProfessionalNaviSettingManager();

    private BaiduNaviManagerFactory() {
    }

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return GUIDE;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    public static MapManager getMapManager() {
        return MAP;
    }

    public static RouteResultManager getRouteResultManager() {
        return RESULT;
    }

    public static RouteResultSettingManager getRouteResultSettingManager() {
        return RESULT_SETTING;
    }

    public static CommonSettingManager getCommonSettingManager() {
        return COMMON_SETTING;
    }

    public static CruiserManager getCruiserManager() {
        return CRUISER;
    }

    public static RoutePlanManager getRoutePlanManager() {
        return PLAN;
    }

    public static ProfessionalNaviSettingManager getProfessionalNaviSettingManager() {
        return PRO_SETTING;
    }

    private static void remember(Context c) {
        if (c != null) context = c.getApplicationContext();
    }

    private static final class NaviManager implements IBaiduNaviManager {
        private final String cuid = UUID.randomUUID().toString();
        private boolean inited;
        private boolean gpsNeverClose;
        private boolean locationMonitor;

        @Override
        public boolean isInited() {
            return inited;
        }

        @Override
        public String getCuid() {
            return cuid;
        }

        /**
         * The config is read only for its listener, which always gets initStart and then
         * initSuccess on the main thread; the SDK can report a failed initialisation instead.
         */
        @Override
        public void init(Context c, BNaviInitConfig config) {
            remember(c);
            final IBaiduNaviManager.INaviInitListener l = config == null ? null : config.naviInitListener;
            MAIN.post(() -> {
                if (l != null) l.initStart();
                inited = true;
                if (l != null) l.initSuccess();
            });
        }

        /**
         * This flag and the one set by startLocationMonitor are only recorded and never read, so
         * location handling here does not change with them as it does in the SDK.
         */
        @Override
        public void setGpsNeverClose(boolean neverClose) {
            gpsNeverClose = neverClose;
        }

        @Override
        public void startLocationMonitor() {
            locationMonitor = true;
        }
    }

    private static final class TTSManager implements IBNTTSManager {
        private BNTTsInitConfig config;
        private IOnTTSPlayStateChangedListener listener;

        /**
         * The config is only stored and no speech is played, so the listener set below is never
         * called; the SDK speaks its guidance prompts through this engine.
         */
        @Override
        public void initTTS(BNTTsInitConfig config) {
            this.config = config;
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
            this.listener = listener;
        }
    }

    /** Holds the navigation map view that the route result and guidance pages share. */
    public static final class MapManager {
        private MapView mapView;

        public MapView getMapView() {
            if (mapView == null) {
                mapView = new MapView(context != null ? context : SDKInitializer.getContext());
            }
            return mapView;
        }

        public void attach(ViewGroup container) {
            MapView view = getMapView();
            if (view.getParent() == container) return;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void detach(ViewGroup container) {
            if (mapView != null && mapView.getParent() == container) container.removeView(mapView);
        }

        public void onResume() {
            if (mapView != null) mapView.onResume();
        }

        public void onPause() {
            if (mapView != null) mapView.onPause();
        }
    }

    /** Shows the planned route on the navigation map and starts guidance along it. */
    public static final class RouteResultManager {
        private Overlay routeLine;

        public void onCreate(Activity activity) {
            remember(activity);
        }

        void show() {
            if (routeLine != null) routeLine.remove();
            routeLine = MAP.getMapView().getMap().addOverlay(new PolylineOptions()
                    .points(plannedRoute).width(RESULT_SETTING.lineWidth).color(0xFF3385FF));
        }

        public void fullView() {
            if (plannedRoute.isEmpty()) return;
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (LatLng p : plannedRoute) b.include(p);
            // a full view leaves a fifth of the map round the route, room for what is drawn at its points
            MapView view = MAP.getMapView();
            int x = view.getWidth() / 5, y = view.getHeight() / 5;
            view.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(b.build(), x, y, x, y));
        }

        public boolean startNavi() {
            return plannedRoute.size() >= 2;
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onDestroy() {
            if (routeLine != null) routeLine.remove();
            routeLine = null;
        }
    }

    public static final class RouteResultSettingManager {
        private boolean realRoadCondition;
        private final int[] routeMargin = new int[4];
        private final int lineWidth = 12;

        /**
         * The context is ignored and the flag is only stored. The route line keeps one colour
         * instead of showing live traffic as the SDK does.
         */
        public void setRealRoadCondition(Context c, boolean enable) {
            realRoadCondition = enable;
        }

        /**
         * These margins are stored but never read: fullView pads the route by a fifth of the map
         * view instead, whereas in the SDK these margins bound the shown route.
         */
        public void setRouteMargin(int left, int top, int right, int bottom) {
            routeMargin[0] = left;
            routeMargin[1] = top;
            routeMargin[2] = right;
            routeMargin[3] = bottom;
        }
    }

    public static final class CommonSettingManager {
        private boolean multiRoute;
        private int viaPointCount;

        /**
         * Both values are only recorded. A plan always yields the single line through the given
         * nodes, where the SDK can offer several routes.
         */
        public void setMultiRouteEnable(boolean enable) {
            multiRoute = enable;
        }

        public void setViaPointCount(int count) {
            viaPointCount = count;
        }
    }

    /** Cruising (guidance without a route) is never started by the stand-in. */
    public static final class CruiserManager {
        public boolean isCruiserStarted() {
            return false;
        }

        public void stopCruise() {
        }
    }

    public interface RouteLinkDataListener {
        void onRouteLinkDataChange(List<LatLng> links);
    }

    public static final class RoutePlanManager {
        private RouteLinkDataListener linkDataListener;
        private int preference;
        private Bundle extras;

        /** Plans the straight drive through the nodes and tells the handler (1000 start, 1002 done, 1003 failed). */
        public void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            // Preference and extras are stored but do not shape the plan, and the only failure is
            // a list of fewer than two nodes; the SDK plans along roads by preference.
            this.preference = preference;
            this.extras = extras;
            final List<LatLng> route = new ArrayList<>();
            if (nodes != null) for (BNRoutePlanNode n : nodes) route.add(new LatLng(n.getLatitude(), n.getLongitude()));
            MAIN.post(() -> {
                if (handler != null) handler.sendEmptyMessage(MSG_PLAN_START);
                if (route.size() < 2) {
                    if (handler != null) handler.sendEmptyMessage(MSG_PLAN_FAILED);
                    return;
                }
                plannedRoute.clear();
                plannedRoute.addAll(route);
                RESULT.show();
                if (linkDataListener != null) linkDataListener.onRouteLinkDataChange(new ArrayList<>(route));
                if (handler != null) handler.sendEmptyMessage(MSG_PLAN_SUCCESS);
            });
        }

        public void setRouteLinkDataListener(RouteLinkDataListener listener) {
            linkDataListener = listener;
        }
    }

    private static final class RouteGuideManager implements IBNRouteGuideManager {
        private IBNaviListener naviListener;
        private IBNaviViewListener viewListener;
        private StraightGuidance guidance;

        /**
         * Guidance starts as soon as the page is built, and the config is read only for its bottom
         * bar. The position follows the simulated drive and never the device's GPS fixes, unlike
         * the SDK's guidance.
         */
        @Override
        public View onCreate(Activity activity, BNGuideConfig config) {
            FrameLayout page = new FrameLayout(activity);
            MapView map = MAP.getMapView();
            if (map.getParent() instanceof ViewGroup) ((ViewGroup) map.getParent()).removeView(map);
            page.addView(map, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (config != null && config.bottomBarView != null) {
                View bar = config.bottomBarView.getAddedView();
                if (bar != null) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                    page.addView(bar, lp);
                }
            }
            map.getMap().setMyLocationEnabled(true);
            startGuidance(map);
            return page;
        }

        private void startGuidance(MapView map) {
            if (guidance != null) guidance.stop();
            guidance = new StraightGuidance(plannedRoute, DRIVING_SPEED_M_PER_S, new StraightGuidance.Listener() {
                @Override
                public void onProgress(LatLng position, double remainingMetres) {
                    map.getMap().setMyLocationData(new MyLocationData.Builder()
                            .latitude(position.latitude).longitude(position.longitude)
                            .speed((float) DRIVING_SPEED_M_PER_S).build());
                    map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(position));
                    if (naviListener == null) return;
                    naviListener.onLocationChange(new BNaviLocation(position.latitude, position.longitude, (float) DRIVING_SPEED_M_PER_S));
                    naviListener.onRemainInfoUpdate((int) Math.round(remainingMetres),
                            (int) Math.round(remainingMetres / DRIVING_SPEED_M_PER_S));
                }

                @Override
                public void onPointPassed(int index) {
                    if (naviListener != null) naviListener.onArrivedWayPoint(index - 1);
                }

                @Override
                public void onArrived() {
                    if (naviListener == null) return;
                    naviListener.onArriveDestination();
                    naviListener.onNaviGuideEnd();
                }
            });
            guidance.start();
        }

        @Override
        public void setNaviListener(IBNaviListener listener) {
            naviListener = listener;
        }

        /**
         * This listener is only stored and this stub never calls it, so no event of the guidance
         * page reaches the app as it would with the SDK.
         */
        @Override
        public void setNaviViewListener(IBNaviViewListener listener) {
            viewListener = listener;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean exitNavi) {
            if (guidance != null) guidance.stop();
            guidance = null;
            naviListener = null;
            viewListener = null;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }

    /** Records the professional navigation settings; modes are kept per navigation scene. */
    public static final class ProfessionalNaviSettingManager {
        /**
         * Every setting goes into this map, and only the guide view and day/night getters read
         * values back. None of them changes the map or the page as it would in the SDK.
         */
        private final Map<String, Object> settings = new HashMap<>();

        private void put(String key, Object value) {
            settings.put(key, value);
        }

        public void enableBottomBarOpen(boolean enable) {
            put("bottomBarOpen", enable);
        }

        public void enableMoreSettings(boolean enable) {
            put("moreSettings", enable);
        }

        public void setBottomMoreBtnEnable(boolean enable) {
            put("bottomMoreBtn", enable);
        }

        public void setAutoScale(boolean enable, int scene) {
            put("autoScale" + scene, enable);
        }

        public void setGuideViewMode(int mode, int scene) {
            put("guideViewMode" + scene, mode);
        }

        public int getGuideViewMode(int scene) {
            Object mode = settings.get("guideViewMode" + scene);
            return mode == null ? 1 : (Integer) mode;
        }

        public void setFullViewMode(int mode, int scene) {
            put("fullViewMode" + scene, mode);
        }

        public void setDayNightMode(int mode, int scene) {
            put("dayNightMode" + scene, mode);
        }

        public int getDayNightMode(int scene) {
            Object mode = settings.get("dayNightMode" + scene);
            return mode == null ? 1 : (Integer) mode;
        }

        public void setAvoidanceNotificationVisible(boolean visible) {
            put("avoidanceNotification", visible);
        }

        public void setAvoidanceReminderVisible(boolean visible) {
            put("avoidanceReminder", visible);
        }

        public void setHighwayEnable(boolean enable) {
            put("highway", enable);
        }

        public void setRoadNameEnable(boolean enable) {
            put("roadName", enable);
        }

        public void setLaneLineEnable(boolean enable) {
            put("laneLine", enable);
        }

        public void setMeasurementEnable(boolean enable) {
            put("measurement", enable);
        }

        public void setShowMainAuxiliaryOrBridge(boolean show) {
            put("mainAuxiliaryOrBridge", show);
        }

        public void setRealRoadCondition(boolean enable) {
            put("realRoadCondition", enable);
        }

        public void setShowRemindDialog(boolean show) {
            put("remindDialog", show);
        }

        public void setShowRoadEnlargeView(boolean show, int scene) {
            put("roadEnlargeView" + scene, show);
        }

        public void setUgcButtonEnable(boolean enable) {
            put("ugcButton", enable);
        }

        public void setVoiceButtonVisible(boolean visible) {
            put("voiceButton", visible);
        }

        public void setYawSoundEnable(boolean enable) {
            put("yawSound", enable);
        }

        public void setSettingPageItemVisible(Map<IBNOuterSettingParams.BNavSettingItem, Boolean> items) {
            put("settingPageItems", new HashMap<>(items));
        }

        public void setRefreshButtonVisible(boolean visible) {
            put("refreshButton", visible);
        }

        public void setShowCarLogoToEndRedLine(boolean show, int scene) {
            put("carLogoToEndRedLine" + scene, show);
        }

        public void setIsAutoQuitWhenArrived(boolean quit) {
            put("autoQuitWhenArrived", quit);
        }

        public void setStartByFullView(boolean fullView) {
            put("startByFullView", fullView);
        }

        public void setSettingButtonVisible(boolean visible) {
            put("settingButton", visible);
        }
    }
}
