/*
 * Holds one nullable UserAddress, so callers must handle null before reading it.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercUserAddressData(
    val userAddress: UserAddress?
)
