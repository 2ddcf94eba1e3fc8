/*
 * Wraps a single recommended product detail, which may be null and can be reassigned.
 */
package com.talmeren.walkman.lding.entity

data class RecommendProduct(
    var recommendProduct: ProductDetail.ProductDetailX?,
)
