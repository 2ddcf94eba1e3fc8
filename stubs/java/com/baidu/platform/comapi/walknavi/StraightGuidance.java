// Part of the stand-in for the Baidu walk, bike and car navigation SDKs: a plain guidance that moves
// at a fixed speed along the straight segments between the route's points and reports, once a
// second on the main thread, the position reached, the distance left and each point passed. A route
// of one point reports that point until stopped.
package com.baidu.platform.comapi.walknavi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public final class StraightGuidance {
    public interface Listener {
        void onProgress(LatLng position, double remainingMetres);

        void onPointPassed(int index);

        void onArrived();
    }

    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> route;
    private final double speed;
    private final Listener listener;
    private final Runnable tick = this::tick;
    private double travelled;
    private int passed;
    private boolean running;

    public StraightGuidance(List<LatLng> route, double metresPerSecond, Listener listener) {
        this.route = new ArrayList<>(route);
        this.speed = metresPerSecond;
        this.listener = listener;
    }

    public void start() {
        if (running || route.isEmpty()) return;
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }

    private void tick() {
        if (!running) return;
        double total = 0;
        LatLng position = route.get(route.size() - 1);
        double left = travelled;
        boolean placed = route.size() < 2;
        for (int i = 1; i < route.size(); i++) {
            double seg = DistanceUtil.getDistance(route.get(i - 1), route.get(i));
            total += seg;
            if (!placed && left <= seg) {
                double f = seg == 0 ? 1 : left / seg;
                LatLng a = route.get(i - 1), b = route.get(i);
                position = new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
                placed = true;
            } else if (!placed) {
                left -= seg;
                if (i < route.size() - 1 && passed < i) {
                    passed = i;
                    listener.onPointPassed(i);
                }
            }
        }
        double remaining = Math.max(0, total - travelled);
        listener.onProgress(position, remaining);
        if (route.size() >= 2 && remaining <= 0) {
            running = false;
            listener.onArrived();
            return;
        }
        travelled += speed * TICK_MS / 1000.0;
        handler.postDelayed(tick, TICK_MS);
    }
}
