package com.talmeren.walkman.lding.net.e_commerc

//售后申请状态数据
data class AfterSalesStateListData(
    val isCurrent: Int,
    val afterSalesState: Int,
    val afterSalesStateDesc: String,
    val isEnd: Int
)
