package com.talmeren.walkman.lding.net

import java.util.ArrayList

/**
 * 高校
 */
data class GnUniversity(
    var universityId: String,
    var type: Int,
    var name: String,
    var logoUrl: String,
    var detailImg: ArrayList<String>,
    var brief: String,
    var isUpdate: Int,
    var isSeparateUnlock:Int = 0
)
