package com.talmeren.walkman.lding.entity

/**
 * 主题包数据包更新请求
 */
data class RequestPackageUpdate(val scenicId: String, val version: Int)
