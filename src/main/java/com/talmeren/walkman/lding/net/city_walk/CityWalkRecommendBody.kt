/*
 * Holds a recommendation request with city, user, optional coordinates, batch size and reset flag.
 */
package com.talmeren.walkman.lding.net.city_walk

data class CityWalkRecommendBody(
    var cityId:String,
    var userId:String,
    var lat:Double?,
    var lng:Double?,
    var batchSize:Int,//本批次返回的景点数量
    var reset:Boolean
)
