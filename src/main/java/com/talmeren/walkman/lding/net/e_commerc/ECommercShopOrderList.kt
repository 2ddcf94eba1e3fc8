/*
 * Describes one shop order entry: product style, quantity, cash total and integer status codes.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopOrderList(
    val orderId: String,
    val productName: String,
    val styleId: String,
    val styleName: String,
    val styleImg: String,
    val quantity: Int,
    val totalCashAmount: Float,
    val expressNo: String?,
    val createTime: String,
    val orderStatus: Int,
    val isReviewed: Int,
    val afterSalesStatus: Int
)
