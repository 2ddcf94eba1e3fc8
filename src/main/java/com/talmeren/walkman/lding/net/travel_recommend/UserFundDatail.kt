/*
 * Pairs a Double cash balance with String revenue totals and fund entries.
 */
package com.talmeren.walkman.lding.net.travel_recommend

data class UserFundDatail(
    val cashBalance: Double,
    val lockRevenuey: String,
    val totalRevenuey: String,
    val fundList: ArrayList<FundList>
)
