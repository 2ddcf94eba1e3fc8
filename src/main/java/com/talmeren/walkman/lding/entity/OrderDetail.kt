package com.talmeren.walkman.lding.entity

/**
 * An order looked up by its number.
 */
data class OrderDetail(val orderDetail: Order)
