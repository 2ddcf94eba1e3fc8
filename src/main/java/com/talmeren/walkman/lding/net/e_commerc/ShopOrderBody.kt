/*
 * Mutable order record in which every field, quantity and money amounts included, is held as a
 * String.
 */
package com.talmeren.walkman.lding.net.e_commerc

/**
 * Nothing here checks that price, quantity and the amount fields agree, and var fields change
 * equals and hashCode after mutation.
 */
data class ShopOrderBody(var productId : String,

                         var styleId: String,

                         var styleName: String,

                         var price: String,

                         var quantity: String,

                         var totalAmount: String,

                         var discountAmount: String,

                         var totalCashAmount: String,

                         var couponIds: String,

                        var userAddressId: String,
                         var remark: String)
