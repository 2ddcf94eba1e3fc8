package com.talmeren.walkman.lding.net.city_walk

import java.util.ArrayList

/**
 * CityWalk内容详情信息
 * @param type 内容类型
 * @param name 内容名称
 * @param imgUrl 概览图片的URL列表
 * @param location 地址
 * @param description 描述信息
 */
data class CityWalkContentDialogData(
    var type:Int,
    var name:String,
    var imgUrl:ArrayList<DishesImg>,
    var location:String,
    var description:String,
    //下面是baiduCoor
    val baiduCoor:ArrayList<Double>?,
    //下面是景区类型
    var scenic:ScenicData?,
    //下面是美食文案
    var foodText:String?,
    var foodStr:String?,
    //下面是寺庙类型的数据
    var openTime:String?,
    var ticketInfo:String?,
    var priceStr:String?,
)
