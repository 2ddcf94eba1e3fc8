/*
 * Holds one comment; score and headUrl may be null, and isHighQuality is an Int.
 */
package com.talmeren.walkman.lding.entity

data class ScenicCommentListData(
    val comment: String,
    val createTime: String,
    val score: String?,
    val userName: String,
    val headUrl: String?,
    val isHighQuality: Int
)
