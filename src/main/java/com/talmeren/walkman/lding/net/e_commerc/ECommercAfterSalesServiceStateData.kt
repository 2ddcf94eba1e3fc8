package com.talmeren.walkman.lding.net.e_commerc

import java.util.ArrayList

/**
 * 更多售后响应的数据类
 */
data class ECommercAfterSalesServiceStateData(
    val afterSalesState: Int,           //当前售后状态
    val afterSalesOption: ArrayList<AfterSalesOptionData>) //可点操作列表
