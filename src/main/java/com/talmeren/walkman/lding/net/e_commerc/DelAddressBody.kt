package com.talmeren.walkman.lding.net.e_commerc

//删除地址数据
data class DelAddressBody(
    val userAddressId: String
)
