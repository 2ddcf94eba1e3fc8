/*
 * Response wrapper with state, message and success fields, whose nested Content holds a list of
 * Order entries.
 */
package com.talmeren.walkman.lding.entity

data class MyOrder(
    val content: Content,
    val message: String,
    val state: Int,
    val success: Boolean
){
    data class Content(
        val orderList: ArrayList<Order>
    )
}
