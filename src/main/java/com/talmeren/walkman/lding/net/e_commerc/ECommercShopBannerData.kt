/*
 * Pairs a banner image with the product id it links to.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopBannerData(
    val id: String,
    val productId: String,//商品Id
    val bannerImg: String, //商品图片
)
