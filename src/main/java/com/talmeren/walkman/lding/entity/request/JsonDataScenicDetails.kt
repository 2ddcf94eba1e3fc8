/*
 * Holds scenic and floor IDs, a source type, and a non-null Int language flag that starts at 0.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataScenicDetails {
    var scenicId: String? = null
    var floorId: String? = null
    var sourceType: String? = null
    var isEn: Int =
        0  //是否返回英文的数据(0：返回中文的数据,1：返回英文的数据,默认返回中文的数据)
}
