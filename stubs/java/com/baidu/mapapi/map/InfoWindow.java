// Stand-in for the Baidu map SDK's InfoWindow: a view shown above a position on the map.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Once a map is set, changing the view, position or offset notifies that map; setView passes the
 * view it replaced.
 */
public class InfoWindow {
    View view;
    LatLng position;
    int yOffset;
    BaiduMap map;
    private Object tag;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        View old = this.view;
        this.view = view;
        if (map != null) map.infoWindowChanged(this, old);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) map.infoWindowChanged(this, view);
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
        if (map != null) map.infoWindowChanged(this, view);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
