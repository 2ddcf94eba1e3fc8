/*
 * Holds one page of search results with paging counts, plus two scenic type strings.
 */
package com.talmeren.walkman.lding.entity

data class SearchRspNew(
    val destination: Destination?,
    val hasMore: Boolean,
    val page: Int,
    val scenic: List<Scenic>?,
    val size: Int,
    val total: Int
)

const val ScenicType_SCENE = "SCENIC"

const val ScenicType_MARK = "SCENIC_MARK"
