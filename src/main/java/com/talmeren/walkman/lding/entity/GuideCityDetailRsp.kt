package com.talmeren.walkman.lding.entity

// 城市区域详情
data class GuideCityDetailRsp(
    val guideCityDetails: GuideCityDetails,

)
