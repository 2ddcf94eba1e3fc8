/*
 * Immutable holder pairing an intro text with a list of ModelList entries.
 */
package com.talmeren.walkman.lding.entity

data class ModelData(
    val intro: String,
    val dataList: ArrayList<ModelList>
)
