/*
 * Wraps a single orderId string in an immutable, value-compared data class.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class  ShopDetailBody(val orderId: String)
