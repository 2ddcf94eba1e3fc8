/*
 * Bundles a product ID with a page number and page size, all three mutable.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ShopReviewsBody(
    var productId: String,//商品ID
    var page: Int,//页码
    var pageSize: Int,//每页条数
) {
}
