package com.talmeren.walkman.lding.entity

/**
 * One offline package in an update answer.
 */
data class PackageUpdateX(
    val scenicId: String?,
    val scenicName: String?,
    val showType: Int,
    val version: Int,
    val fileUrl: String?,
    val fileSize: String?,
    val isSeparateUnlock: Int
)
