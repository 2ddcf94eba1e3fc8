/*
 * Pairs a customer service hotline string with one product's detail data.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopProductDetailsData(
    val customerServiceHotline: String,
    val shopProductDetails: ShopProductDetailsData
)
