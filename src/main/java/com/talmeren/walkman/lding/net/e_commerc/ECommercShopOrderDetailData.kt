/*
 * Pairs a customer service hotline string with one order's details object.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopOrderDetailData(val customerServiceHotline: String, val orderDetails: OrderDetails)
