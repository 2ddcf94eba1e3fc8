// Stand-in for the Baidu map SDK's BaiduMap: the map object of a map view. It keeps the overlays,
// info windows, status and listeners that the app gives it, applies status updates and reports
// all of them back; its MapView draws them.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface onMapGestureListener {
        boolean onMapDoubleTouch(Point point, MapStatus status);

        boolean onMapTwoClick(Point from, Point to, MapStatus status);

        boolean onMapOverLooking(Point from, Point to, MapStatus status);

        boolean onMapFling(MotionEvent event, float velocityX, float velocityY, MapStatus status);

        boolean onMapKneading(Point from, Point to, MapStatus status);

        boolean onMapScroll(Point from, Point to, MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Reason given for status changes that the app asked for. */
    private static final int REASON_API = 2;
    private static final LatLng DEFAULT_CENTER = new LatLng(39.915119, 116.403963);

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(DEFAULT_CENTER, 12f, 0f, 0f, null, null);
    private int mapType = MAP_TYPE_NORMAL;
    private float maxZoom = 21f;
    private float minZoom = 4f;
    private LatLngBounds statusLimits;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private boolean showMapPoi = true;
    private boolean demEnabled;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener mapClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnMapTouchListener mapTouchListener;
    private OnMyLocationClickListener myLocationClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private onMapGestureListener gestureListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.createOverlay();
        o.map = this;
        overlays.add(o);
        redraw();
        return o;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    public void removeOverLays(List<Overlay> list) {
        if (list == null) return; // the app passes its overlay list before it has added any
        for (Overlay o : new ArrayList<>(list)) o.remove();
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
        redraw();
    }

    void toTop(Overlay o) {
        if (overlays.remove(o)) overlays.add(o);
        redraw();
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> found = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds.contains(((Marker) o).position)) found.add((Marker) o);
        }
        return found;
    }

    public TileOverlay addTileLayer(TileOverlayOptions options) {
        TileOverlay t = new TileOverlay(this, options);
        tileOverlays.add(t);
        return t;
    }

    void removeTileOverlay(TileOverlay t) {
        tileOverlays.remove(t);
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow();
        redraw();
    }

    /** Drops the stand-in's cached tiles of a map type: it keeps none. */
    public void cleanCache(int mapType) {
    }

    // ---- info windows ----

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        window.map = this;
        infoWindows.add(window);
        onMain(() -> view.addInfoWindow(window));
    }

    public void hideInfoWindow() {
        for (InfoWindow w : new ArrayList<>(infoWindows)) hideInfoWindow(w);
    }

    public void hideInfoWindow(InfoWindow window) {
        if (window == null || !infoWindows.remove(window)) return;
        window.map = null;
        final View v = window.view;
        onMain(() -> view.removeInfoWindow(v));
    }

    public List<InfoWindow> getAllInfoWindows() {
        return new ArrayList<>(infoWindows);
    }

    void infoWindowChanged(InfoWindow window, View old) {
        onMain(() -> {
            view.removeInfoWindow(old);
            view.addInfoWindow(window);
        });
    }

    void moveInfoWindows(LatLng from, LatLng to) {
        for (InfoWindow w : infoWindows) {
            if (w.position != null && w.position.equals(from)) w.position = to;
        }
    }

    // ---- status ----

    public MapStatus getMapStatus() {
        return status.withBound(getProjection().visibleBounds());
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * Moves at once, like setMapStatus, where the SDK animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * The duration is ignored and the change lands at once; the SDK animates over the given
     * milliseconds.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) return;
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        MapStatus next = update.applyTo(status, w, h, minZoom, maxZoom);
        LatLng target = next.target;
        if (statusLimits != null) {
            target = new LatLng(
                    Math.max(statusLimits.southwest.latitude, Math.min(statusLimits.northeast.latitude, target.latitude)),
                    Math.max(statusLimits.southwest.longitude, Math.min(statusLimits.northeast.longitude, target.longitude)));
        }
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        next = new MapStatus(target, zoom, next.rotate, next.overlook, next.targetScreen, null);
        changeStatus(next, REASON_API);
    }

    void changeStatus(MapStatus next, int reason) {
        if (next.sameCamera(status)) return;
        status = next;
        redraw();
        final OnMapStatusChangeListener l = statusChangeListener;
        if (l == null) return;
        // The listener hears start, change and finish together, once per change and after the
        // status is already set; the SDK calls onMapStatusChange repeatedly while an animation or
        // gesture moves the map.
        handler.post(() -> {
            MapStatus s = getMapStatus();
            l.onMapStatusChangeStart(s);
            l.onMapStatusChangeStart(s, reason);
            l.onMapStatusChange(s);
            l.onMapStatusChangeFinish(s);
        });
    }

    public void setMapStatusLimits(LatLngBounds bounds) {
        statusLimits = bounds;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The flag is only stored and nothing reads it, so the drawn map does not change; the SDK
     * shows or hides its base-map points of interest.
     */
    public void showMapPoi(boolean show) {
        showMapPoi = show;
    }

    public void setDEMEnable(boolean enable) {
        demEnabled = enable;
    }

    /** Switches base-map labels of a kind; the stand-in draws no base-map labels. */
    public void setPoiTagEnable(PoiTagType type, boolean enable) {
    }

    // ---- my location ----

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        redraw();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        redraw();
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return myLocationConfiguration;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        redraw();
    }

    // ---- listeners ----

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) handler.post(callback::onMapLoaded);
    }

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        final OnMapLoadedCallback c = loadedCallback;
        if (c != null) handler.post(c::onMapLoaded);
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        if (l != null && !markerClickListeners.contains(l)) markerClickListeners.add(l);
    }

    public void removeMarkerClickListener(OnMarkerClickListener l) {
        markerClickListeners.remove(l);
    }

    public void setOnMarkerDragListener(OnMarkerDragListener l) {
        // Only stored: nothing here calls the drag callbacks, where the SDK reports drag start,
        // moves and end for a draggable marker.
        markerDragListener = l;
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        mapTouchListener = l;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener l) {
        myLocationClickListener = l;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusChangeListener = l;
    }

    public void setOnMapGestureListener(onMapGestureListener l) {
        // Only stored: nothing here calls the gesture callbacks, where the SDK reports double
        // taps, flings, scrolls and the like.
        gestureListener = l;
    }

    // ---- touches from the view ----

    void dispatchTouch(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
    }

    /** A tap at a screen point: the top marker under it, else the user's position, else the map. */
    void dispatchTap(Point p) {
        Marker hit = view.markerAt(p);
        if (hit != null) {
            // every listener hears the click: the app keeps one of its own (which always answers
            // true) beside its cluster manager's, and the cluster manager's must still run
            for (OnMarkerClickListener l : new ArrayList<>(markerClickListeners)) {
                l.onMarkerClick(hit);
            }
            return;
        }
        if (myLocationEnabled && myLocationData != null && myLocationClickListener != null
                && view.isMyLocationAt(p)) {
            myLocationClickListener.onMyLocationClick();
            return;
        }
        // Taps never reach onMapPoiClick here, as the map draws no base-map points of interest;
        // the SDK calls it instead of onMapClick for a tap on one.
        if (mapClickListener != null) mapClickListener.onMapClick(getProjection().fromScreenLocation(p));
    }

    /** The overlays by zIndex, lowest first (drawn first); those of one zIndex in the order they were added. */
    List<Overlay> overlaysForDrawing() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        sorted.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return sorted;
    }


    void redraw() {
        onMain(() -> {
            view.invalidate();
            if (!infoWindows.isEmpty()) view.requestLayout();
        });
    }

    /** The SDK may be called from any thread; the view is touched on the main thread only. */
    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }
}
