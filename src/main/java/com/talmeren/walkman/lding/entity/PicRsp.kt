/*
 * Plain data holder for a response: an integer return code, defaulting to 0, and an optional list
 * of inner Data items, each with text fields and a count.
 */
package com.talmeren.walkman.lding.entity

class PicRsp {
    var ret: Int = 0
    var data: List<Data>? = null

    inner class Data {
        /**
         * id :
         * title : 抖音
         * pic :
         * food_str: 奶油
         * collect_num：1
         * num：1
         */
        var id: String? = null
        var title: String? = null
        var pic: String? = null
        var food_str: String? = null
        var collect_num: String? = null
        var num:Int=0
    }
}
