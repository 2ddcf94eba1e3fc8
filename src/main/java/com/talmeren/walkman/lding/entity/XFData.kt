/*
 * Pairs an Int status with an optional XFResult defaulting to null.
 */
package com.talmeren.walkman.lding.entity

data class XFData(
    var status: Int,
    var result: XFResult? = null
)
