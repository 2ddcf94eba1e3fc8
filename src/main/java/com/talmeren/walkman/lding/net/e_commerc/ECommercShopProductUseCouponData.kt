/*
 * Lists user coupons; maxCouponAmount defaults to 0.0f when not passed.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopProductUseCouponData(
    val userCoupon: ArrayList<ShopProductUseCouponData>,
    val maxCouponAmount: Float = 0.0f
)
