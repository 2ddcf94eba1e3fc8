/*
 * Bundles product, style, amounts, coupons, address and remark into one prepay order payload.
 */
package com.talmeren.walkman.lding.net.e_commerc

/**
 * Price and every amount are Strings rather than numbers; only quantity is an Int.
 */
data class PrepayOrderBody(
    val productId: String,
    val styleId: String,
    val price: String,
    val quantity: Int,
    val totalAmount: String,
    val discountAmount: String,
    val totalCashAmount: String,
    val couponIds: String,
    val userAddressId: String,
    val remark: String
)
