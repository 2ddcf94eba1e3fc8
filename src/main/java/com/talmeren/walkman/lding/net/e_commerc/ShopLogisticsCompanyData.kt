package com.talmeren.walkman.lding.net.e_commerc

/**
 * A delivery company the user can pick when sending goods back.
 */
data class ShopLogisticsCompanyData(
    val name: String,
    val code: String
)
