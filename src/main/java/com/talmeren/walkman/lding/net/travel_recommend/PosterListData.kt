package com.talmeren.walkman.lding.net.travel_recommend

/**
 * qrLink is the only var, and changing it alters hashCode while the object sits in hashed
 * collections.
 */
data class PosterListData(
     val posterImg: String,//海报图,
     val typeName: String,//类型名称,
     val typeId: Int,//类型id,
     val userIcon: String,//用户头像
     val content: String,
     var qrLink: String,//二维码链接
)
