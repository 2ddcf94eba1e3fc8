/*
 * Pairs a product list with a flag saying whether more remain.
 */
package com.talmeren.walkman.lding.entity

data class ShopProduct(
    val productList: List<Product>,
    val hasMore: Boolean
)
