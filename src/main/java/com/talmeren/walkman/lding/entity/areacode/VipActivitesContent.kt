/*
 * Wraps a single product name in an immutable data class.
 */
package com.talmeren.walkman.lding.entity.areacode

data class VipActivitesContent(
    val activateProductName: String
)
