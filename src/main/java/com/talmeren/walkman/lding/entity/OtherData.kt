package com.talmeren.walkman.lding.entity

/**
 * An equity described by an intro and its labels (the custom lines and the encyclopedia
 * entries).
 */
data class OtherData(
    val intro: String,
    val dataList: ArrayList<VipEquityLabel>
)
