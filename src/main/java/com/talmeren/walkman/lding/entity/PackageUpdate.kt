package com.talmeren.walkman.lding.entity

/**
 * For the downloaded offline packages sent: those that have a newer version, and those no longer
 * valid.
 */
data class PackageUpdate(
    val packageUpdateList: MutableList<PackageUpdateX>,
    val loseEfficacyList: List<PackageUpdateX>
)
