package com.talmeren.walkman.lding.entity.request

/**
 * Body of saving where the user is in a scenic spot (coorType 2 Baidu).
 */
class JsonDataSaveUserPosition {
    var lat: String? = null
    var lng: String? = null
    var userId: String? = null
    var scenicId: String? = null
    var coorType: String? = null
}
