/*
 * Holds a scenic-area detail response: a status wrapper with state, message and success flag
 * around a nested content object. Every field is mutable and starts with a default, so unset
 * values read as zero, false or null, except type, which is 1. Both classes implement
 * Serializable.
 */
package com.talmeren.walkman.lding.entity

import java.io.Serializable

class ScenicDetailsRsp : Serializable {
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    /**
     * Declared inner, so each ContentDTO keeps a reference to the ScenicDetailsRsp that created it
     * and can only be built from an outer instance.
     */
    inner class ContentDTO : Serializable {
        /**
         * Defaults to 1, unlike the other integer fields, which start at 0.
         */
        var type = 1
        var angle = 0
        var scenicId: String? = null
        var scenicName: String? = null
        var floorId: String? = null
        var scenicScope: List<List<Double>>? = null
        var scenicScopeBd: List<List<Double>>? = null
        var glat: String? = null
        var glng: String? = null
        var blat: String? = null
        var blng: String? = null
        var scenicType: String? = null
        var imgUrl: String? = null
        var drawUrl: String? = null
        var isFloor = 0
        var isShowMap = 0
        var scenicLevel: String? = null
        var appZoomLevel: String? = null
        var appCurrentLevel: String? = null
        var visualCentralCoorGd: String? = null
        var visualCentralCoor: String? = null
        var notice: Any? = null
        var subDetails: String? = null
        var isCollected = 0
        var showType = 0
        var isReportingLog = false
        var isOfflinePackage = 0
        var audioType = 0
        var isSeparateUnlockEquity = 0
        var isShowMarkerImg = 0
        /**
         * Nullable, yet starts at 0 rather than null.
         */
        var category: Int? = 0
        var guideType: String? = null
        var museumFlag = 0
    }
}
