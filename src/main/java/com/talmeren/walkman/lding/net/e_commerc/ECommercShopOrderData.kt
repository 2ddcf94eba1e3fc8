/*
 * Groups a list of shop order entries with an integer hasMore value.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopOrderData(val shopOrderList: ArrayList<ECommercShopOrderList>, val hasMore: Int)
