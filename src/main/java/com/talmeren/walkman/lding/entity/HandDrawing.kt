package com.talmeren.walkman.lding.entity

// 数据类定义
data class HandDrawing(
    val original: String,
    val name: String,
    val preview: String
)
