/*
 * Wraps the comments in a mutable ArrayList that callers can change in place.
 */
package com.talmeren.walkman.lding.entity

data class ScenicCommentData(
    val commentList: ArrayList<ScenicCommentListData>
)
