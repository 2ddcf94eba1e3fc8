// Stand-in for the Baidu location SDK's LocationClient. The device here has no positioning, so the
// client reports the position that the system property walkman.location gives, as
// "latitude,longitude,city[,country[,province[,cityCode]]]" (default: 39.915119,116.403963,北京市,中国,北京市,131).
// A client started for Sport reports once a second until stopped; other purposes report once per
// start or request.
// Fixes arrive on the main thread.
package com.baidu.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "walkman.location";
    private static final String DEFAULT_LOCATION = "39.915119,116.403963,北京市,中国,北京市,131";
    private static final long SPORT_INTERVAL_MS = 1000;
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean indoorMode;
    private Notification foregroundNotification;
    private final Runnable report = this::report;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * Only stored: nothing here reads it, so clients work without consent, where the SDK refuses
     * to create a client until consent is given.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        schedule(0);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) return 1;
        schedule(0);
        return 0;
    }

    public void requestOfflineLocation() {
        schedule(0);
    }

    public void startIndoorMode() {
        indoorMode = true;
    }

    public void stopIndoorMode() {
        indoorMode = false;
    }

    /**
     * Only keeps the notification and ignores the id: no foreground service starts, where the SDK
     * shows the notification to keep locating in the background.
     */
    public void enableLocInForeground(int id, Notification notification) {
        foregroundNotification = notification;
    }

    public void disableLocInForeground(boolean removeNotification) {
        foregroundNotification = null;
    }

    private void schedule(long delay) {
        handler.removeCallbacks(report);
        handler.postDelayed(report, delay);
    }

    private void report() {
        // The property's numbers go out as given, whatever coordinate type the option names; the
        // SDK converts its fixes into that type.
        BDLocation location = currentLocation();
        location.setIndoorLocMode(indoorMode);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        if (started && option != null && option.getLocationPurpose() == LocationClientOption.BDLocationPurpose.Sport) {
            schedule(SPORT_INTERVAL_MS);
        }
    }

    /** The device's position as the walkman.location setting gives it. */
    public static BDLocation currentLocation() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        String[] defaults = DEFAULT_LOCATION.split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(part(parts, defaults, 0)));
        location.setLongitude(Double.parseDouble(part(parts, defaults, 1)));
        location.setCity(part(parts, defaults, 2));
        location.setCountry(part(parts, defaults, 3));
        location.setProvince(part(parts, defaults, 4));
        location.setCityCode(part(parts, defaults, 5));
        location.setAddrStr(location.getCountry() + location.getCity());
        return location;
    }

    private static String part(String[] parts, String[] defaults, int i) {
        return i < parts.length && !parts[i].trim().isEmpty() ? parts[i].trim() : defaults[i];
    }
}
