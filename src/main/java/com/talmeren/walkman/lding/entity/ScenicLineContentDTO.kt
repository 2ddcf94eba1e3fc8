/*
 * Describes one route line by name and icon, plus two lists of points whose classes have the same
 * shape: a pos string and an integer mark.
 */
package com.talmeren.walkman.lding.entity

class ScenicLineContentDTO {
    var id: Any? = null
    var lineIcon: String? = null
    var lineName: String? = null
    var lineCoorBaidu: List<LineCoorBaiduDTO>? = null
    var lineCoorGaode: List<LineCoorGaodeDTO>? = null

    /**
     * Inner, so each point is tied to an enclosing ScenicLineContentDTO.
     */
    inner class LineCoorBaiduDTO {
        var pos: String? = null
        var mark = 0
    }

    inner class LineCoorGaodeDTO {
        var pos: String? = null
        var mark = 0
    }
}
