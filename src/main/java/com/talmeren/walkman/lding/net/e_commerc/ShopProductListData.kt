/*
 * Holds one product list entry: ID, name, main image, and original and current price.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ShopProductListData(
    val productId: String,
    val productName: String,
    val mainImage: String,
    val originalPrice: Float,
    val currentPrice: Float
) {
}
