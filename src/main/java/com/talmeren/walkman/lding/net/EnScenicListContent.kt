/*
 * Bundles scenic spot records with the current city name and an isEn flag defaulting to 0.
 */
package com.talmeren.walkman.lding.net

import java.util.ArrayList

data class EnScenicListContent(
    //景点数据
    var dataList: ArrayList<EnScenicListData>,
    //当前城市名字
    var cityName: String,
    //判断是否是英文
    var isEn: Int = 0
){

}
