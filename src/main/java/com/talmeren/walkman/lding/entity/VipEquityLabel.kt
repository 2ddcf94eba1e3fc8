/*
 * Pairs a VIP benefit label text with its image address.
 */
package com.talmeren.walkman.lding.entity

data class VipEquityLabel(
    val label: String,
    val imgUrl: String
)
