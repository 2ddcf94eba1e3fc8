// Stand-in for the Baidu map SDK's PoiSearch. Like the SDK, it asks a place service: the backend stand-in's
// place search (https://api.map.example/place/search, stubs/server), which answers with the places of its data
// (scenic spots, their sights and facilities, city-walk points) whose name or kind holds one of the
// '$'-separated keywords, within the city, radius or bound asked, nearest the search's centre first. Nothing found
// (or no answer) is RESULT_NOT_FOUND. The request runs off the main thread; results arrive on it, like the SDK's.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    static final String PLACE_SEARCH = "https://api.map.example/place/search";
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
        return answer(o.keyword, "&region=" + encode(o.city) + "&city_limit=" + (o.cityLimit ? 1 : 0) + at(o.center),
                o.pageNum, o.pageCapacity);
    }

    public boolean searchNearby(PoiNearbySearchOption o) {
        return answer(o.keyword, at(o.location) + "&radius=" + o.radius, o.pageNum, o.pageCapacity);
    }

    public boolean searchInBound(PoiBoundSearchOption o) {
        if (o.bound == null) return answer(o.keyword, "", o.pageNum, o.pageCapacity);
        return answer(o.keyword, "&bounds=" + o.bound.southwest.latitude + "," + o.bound.southwest.longitude + ","
                + o.bound.northeast.latitude + "," + o.bound.northeast.longitude + at(o.bound.getCenter()),
                o.pageNum, o.pageCapacity);
    }

    public void destroy() {
        listener = null;
    }

    private static String at(LatLng p) {
        return p == null ? "" : "&lat=" + p.latitude + "&lng=" + p.longitude;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean answer(String keyword, String where, int pageNum, int pageCapacity) {
        if (keyword == null || keyword.trim().isEmpty()) return false;
        final String url = PLACE_SEARCH + "?query=" + encode(keyword) + where + "&page_num=" + pageNum
                + "&page_size=" + pageCapacity;
        new Thread(() -> {
            final PoiResult result = new PoiResult(places(url));
            handler.post(() -> {
                if (listener != null) listener.onGetPoiResult(result);
            });
        }, "PoiSearch").start();
        return true;
    }

    /** The places the service answered, or null when it found none or could not be asked. */
    private static List<PoiInfo> places(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
            JSONArray places = new JSONObject(body).getJSONObject("content").getJSONArray("places");
            List<PoiInfo> found = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.uid = p.getString("uid");
                info.name = p.getString("name");
                info.tag = p.getString("tag");
                info.city = p.getString("city");
                info.address = p.getString("address");
                info.location = new LatLng(p.getDouble("lat"), p.getDouble("lng"));
                info.distance = p.getInt("distance");
                found.add(info);
            }
            return found.isEmpty() ? null : found;
        } catch (Exception e) {
            return null;
        }
    }
}
