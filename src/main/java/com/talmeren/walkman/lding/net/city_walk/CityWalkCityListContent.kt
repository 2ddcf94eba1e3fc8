package com.talmeren.walkman.lding.net.city_walk

import java.util.ArrayList

/**
 * CityWalk获取城市列表数据内容
 * @param hasMore 分页标记
 * @param citywalkData 服务器返回的城市列表数据
 */
data class CityWalkCityListContent(
    val hasMore:Int,
    val citywalkData:ArrayList<CityWalkData>
)
