/*
 * Mutable single-field holder for a productId string, compared by value.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ShopProductBody(var productId : String)
