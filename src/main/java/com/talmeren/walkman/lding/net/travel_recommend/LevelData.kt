/*
 * Describes one level with quantity bounds where the maximum may be null; the mutable
 * isCurrectLevel flag defaults to false.
 */
package com.talmeren.walkman.lding.net.travel_recommend

data class LevelData(
     val levelId: String,
     val description: String,
     val levelName: String,//等级名字
     val requirement: String,
     val minimumQuantity: Int,
     val maximumQuantity: Int?,
     var isCurrectLevel: Boolean = false
)
