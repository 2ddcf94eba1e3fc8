/*
 * Carries a page number and a page size as one value.
 */
package com.talmeren.walkman.lding.net.self_driving

data class PageBody(
    val page:Int,
    val pageSize:Int,
)
