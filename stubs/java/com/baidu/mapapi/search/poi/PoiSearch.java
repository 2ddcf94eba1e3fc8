// Stand-in for the Baidu map SDK's PoiSearch. With no place index on this machine, a search answers
// from what it is asked: one point named after each '$'-separated keyword, at the position the
// search is made around (the nearby location, the bound's centre, the city search's centre), with
// its distance from there. A city search without a centre finds nothing; pages after the first are
// empty. Results arrive on the main thread, like the SDK's.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption o) {
        return answer(o.keyword, o.center, o.city, o.pageNum, o.pageCapacity);
    }

    public boolean searchNearby(PoiNearbySearchOption o) {
        return answer(o.keyword, o.location, null, o.pageNum, o.pageCapacity);
    }

    public boolean searchInBound(PoiBoundSearchOption o) {
        return answer(o.keyword, o.bound == null ? null : o.bound.getCenter(), null, o.pageNum, o.pageCapacity);
    }

    public void destroy() {
        listener = null;
    }

    private boolean answer(String keyword, LatLng around, String city, int pageNum, int pageCapacity) {
        if (keyword == null || keyword.trim().isEmpty()) return false;
        List<PoiInfo> found = null;
        if (around != null) {
            found = new ArrayList<>();
            if (pageNum == 0) {
                for (String word : keyword.split("\\$")) {
                    if (word.trim().isEmpty() || found.size() >= pageCapacity) continue;
                    PoiInfo info = new PoiInfo();
                    info.uid = word.trim() + "@" + around.latitude + "," + around.longitude;
                    info.name = word.trim();
                    info.city = city;
                    info.address = city != null ? city : "";
                    info.location = around;
                    info.distance = 0;
                    found.add(info);
                }
            }
        }
        final PoiResult result = new PoiResult(found);
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }
}
