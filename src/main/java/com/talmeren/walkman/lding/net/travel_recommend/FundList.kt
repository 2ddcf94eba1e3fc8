/*
 * Immutable record of a Double amount, integer type, user, and two time fields.
 */
package com.talmeren.walkman.lding.net.travel_recommend

data class FundList(
     val id: String,
     val userId: String,
     val time: String,
     val timeStr: String,
     val type: Int,
     val amount: Double,
     val userName: String
)
