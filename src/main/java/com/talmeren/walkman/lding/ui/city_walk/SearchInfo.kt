/*
 * Holds one city-walk search result: an optional detail marker plus address, coordinates, POI
 * name, distance text and tyep.
 */
package com.talmeren.walkman.lding.ui.city_walk

import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker

data class SearchInfo(
    val markerData: CityWalkDetailMarker?,
    var tyep :String,
    var address :String,
    var latlng : LatLng,
    var poiName : String,
    var distance : String
)
