/*
 * Generic response wrapper whose type T is used for both content and data.
 */
package com.talmeren.walkman.lding.entity

data class ApiRsp<T>(
    val content: T,
    val message: String,
    val state: Int,
    val success: Boolean,
    val data: T,
)
