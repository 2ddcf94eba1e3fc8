/*
 * Mutable holder with a title and an optional list of ListDTO entries, each holding nullable
 * scenic strings, all defaulting to null.
 */
package com.talmeren.walkman.lding.entity

class SubDetailsRsp {
    var title: String? = null

    var list: MutableList<ListDTO>? = null

    class ListDTO {
        var scenicName: String? = null

        var scenicId: String? = null

        var scenicLevel: String? = null

        var showType: String? = null
    }

}
