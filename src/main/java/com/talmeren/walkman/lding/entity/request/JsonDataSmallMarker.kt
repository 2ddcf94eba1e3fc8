package com.talmeren.walkman.lding.entity.request

/**
 * Both fields default to null; nothing here requires them to be set.
 */
class JsonDataSmallMarker {
    var scenicId: String? = null //#景区 id
    var sourceType: String? = null //#请求类型
}
