/*
 * Carries a page number and page size for a paged request.
 */
package com.talmeren.walkman.lding.net.travel

data class PageBody(
    val page: Int,
    val pageSize: Int
)
