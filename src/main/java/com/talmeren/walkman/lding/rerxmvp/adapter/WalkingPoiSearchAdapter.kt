/*
 * Lists Baidu map POI search results with a name, an address and a distance label; the stored
 * location can be replaced through setMyLocation.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.talmeren.walkman.R
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class WalkingPoiSearchAdapter(var myLatLng: LatLng) : BaseRecyclerAdapter<PoiInfo>() {

    fun setMyLocation(myLatLng: LatLng) {
        this.myLatLng = myLatLng
    }

    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: PoiInfo?) {
        val poiName = getView(holder, R.id.tv_poi_name) as TextView
        val poiAddress = getView(holder, R.id.tv_poi_address) as TextView
        var distance = getView(holder, R.id.tv_poi_distance) as TextView

        poiName.text = data?.name
        poiAddress.text = data?.address
        // Distances of 1000 or more are shown in kilometres using float division, e.g. 1500 gives
        // "1.5km" and 1000 gives "1.0km"; smaller ones stay in metres, e.g. "999m".
        distance.text = if (data?.distance!! >= 1000) {
            "${data.distance / 1000f}km"
        } else {
            "${data.distance}m"
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_walking_poi_search
    }
}
