/*
 * Nested tab response: a titled section holds tabs, and each tab holds scenic-spot entries. Every
 * field except isSeparateUnlock is nullable and starts as null.
 */
package com.talmeren.walkman.lding.entity

import java.io.Serializable

class ChinaAndForeignRsp  : Serializable {
    var titleName: String? = null
    var titleIcon: String? = null

    var value: List<TabValue>? = null

    /**
     * As an inner class, each TabValue keeps a reference to its ChinaAndForeignRsp, and Java
     * serialization writes that reference along with it; ListData likewise keeps one to its
     * TabValue.
     */
    inner class TabValue : Serializable {
        var tabName: String? = null
        var tabImg: String? = null
        var tabDes: String? = null
        var listData: ArrayList<ListData>? = null

        inner class ListData : Serializable {
            var scenicId: String? = null
            var scenicName: String? = null
            var country: String? = null
            var city: String? = null
            var scenicType: String? = null
            var scenicLevel: String? = null
            var showType: Int? = null
            var audioNum: String? = null
            var imgUrl: String? = null
            var type: Int? = null
            var jumpGuideUrl: String? = null
            var isSeparateUnlock = 0
        }
    }
}
