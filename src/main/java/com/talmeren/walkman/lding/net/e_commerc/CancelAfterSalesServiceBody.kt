package com.talmeren.walkman.lding.net.e_commerc

//取消售后服务请求数据
data class CancelAfterSalesServiceBody(
    val afterSalesId:String
)
