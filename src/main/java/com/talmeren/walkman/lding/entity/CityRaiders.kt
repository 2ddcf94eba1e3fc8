/*
 * One destination guide entry: title, image, jump link, guide ids, and food, sight, route,
 * check-in and experience counts, all held as strings.
 */
package com.talmeren.walkman.lding.entity

data class CityRaiders(
    val guideType: String,
    val title: String,
    val imgUrl: String,
    val jumpUrl: String,//跳转
    val guideName: String,//目的地名称
    val cityGuideId: String,
    val countryGuideId: String,
    val cityFoodNum: String,//美食
    val cityScenicNum: String,//景点
    val cityLineNum: String,//线路
    val countryMustClockNum: String,//打卡
    val countryMustExpNum: String//体验数量
)
