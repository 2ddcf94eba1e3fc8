/*
 * Data class grouping level entries, rule strings, three time strings, a top image and share
 * entries.
 */
package com.talmeren.walkman.lding.net.travel_recommend

data class TravelRecommender(
    val levelList: ArrayList<LevelData>,
    val activityRules:ArrayList<String>,
    val activityStartTime:String,
    val activityEndTime:String,
    val activityTime:String,
    val topImg:String,
    val shareList:ArrayList<ShareListData>,
)
