/*
 * Holds one recommendation response, with its source, scenic items, user interest tags, internal
 * counts, AI round counters, cycle reset flag and requested batch size.
 */
package com.talmeren.walkman.lding.net.city_walk

data class CityWalkRecommendMarkers(
    val source:String,
    val items:ArrayList<CityWalkRecommendScenic>,
    val userInterestTags:ArrayList<String>,
    val internalTotal:Int,
    val internalRemaining:Int,
    val aiRoundUsed:Int,//第几轮AI调用
    val aiRoundsRemaining:Int, // 本轮还可调用AI的次数
    val cycleReset:Boolean,
    val requestBatchSize:Int,//本批次请求的数量
)
