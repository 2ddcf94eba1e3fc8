/*
 * Pairs a user coupon id with its amount, both kept as strings.
 */
package com.talmeren.walkman.lding.entity

data class Coupon(
    val userCouponId: String,
    val amount: String
)
