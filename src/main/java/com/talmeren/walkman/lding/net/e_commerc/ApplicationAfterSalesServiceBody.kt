package com.talmeren.walkman.lding.net.e_commerc

//申请售后服务请求数据
data class ApplicationAfterSalesServiceBody(
    val orderId: String,
    val type: Int,
    val reason: String,
    val detailReason: String
)
