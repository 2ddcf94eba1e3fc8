package com.talmeren.walkman.lding.entity

/**
 * Only centralPoint may be null; the other fields are non-null.
 */
data class Destination(
    val centralPoint: CentralPoint?,
    val internal: Boolean,
    val level: String,
    val name: String
)
