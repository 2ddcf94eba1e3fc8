package com.talmeren.walkman.lding.entity

/**
 * isSel defaults to false, so new entries start unselected.
 */
data class ErrorCorrectionData(
    var errName: String,     //错误类型名称
    var isSel: Boolean = false //默认是 false
)
