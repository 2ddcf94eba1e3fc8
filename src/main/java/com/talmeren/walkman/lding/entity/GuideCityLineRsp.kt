/*
 * Models a nested guide city line response: a nullable list of lines, each with optional days,
 * each day an ordered list of trip details, and each detail pointing to one marker with tags and
 * coordinates. All types are data classes without behavior.
 */
package com.talmeren.walkman.lding.entity

import java.util.ArrayList

data class GuideCityLineRsp(
    val guideCityLineList : List<GuideCityLine>?,
){
    data class GuideCityLine(
        val id : String,
        val lineName : String,
        val lineIntro : String,
        val days :  ArrayList<DayDetailList>?=null
    )

    data class TagList(
        val tagId :  String,
        val tagName :  String
    )

    data class CityLineMarkerDetail(
        val markerId : String,
        val markerName : String,
        val intro : String,
        val baiduCoor : ArrayList<Double>,
        val realBaiduCoor : ArrayList<Double>,
        val tags : ArrayList<TagList>,
        val guideScenic : GuideScenic,
        val businessHours : String,//营业时间
        val travelDuration : String,//游览时长
        val pictureUrl : String,
        val detailImg : ArrayList<String>?
    )


    data class CityLineDetails(
        val tripType : Int,
        val tripIcon : String,
        val destination : String,
        val distance : String,
        val tips : String,
        val markerDetail : CityLineMarkerDetail
    )

    data class DayDetailList (
        val dayTime : String,
        val lineDetails : ArrayList<CityLineDetails>
    )

    data class CityDistance(
        val Blat : String,
        val Blng : String,
        val city : String,
        val distanceToCity : String
    )

}
