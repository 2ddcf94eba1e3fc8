package com.talmeren.walkman.lding.ui.ai

/**
 * Immutable pair of an id and a resId, with equality based on both fields.
 */
data class HeadsetTopData(
    val id: Int,
    val resId: Int
)
