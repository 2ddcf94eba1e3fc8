package com.talmeren.walkman.lding.net.e_commerc

import java.util.ArrayList

//返修类型响应数据
data class AfterSalesOptionData(
    val reasonList: ArrayList<ReasonData>,
    val typeDesc: String,
    val type: Int,
    var isSel:Boolean = false
)
