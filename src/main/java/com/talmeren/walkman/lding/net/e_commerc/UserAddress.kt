/*
 * Holds a receiver's name, phone and address down to street and detail; only userAddressId may be
 * null.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class UserAddress(
    val userAddressId: String?,
    val province: String,
    val city: String,
    val district: String,
    val street: String,
    val detailAddress: String,
    val receiverName: String,
    val receiverPhone: String,
)
