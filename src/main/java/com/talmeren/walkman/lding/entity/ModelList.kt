/*
 * Immutable entry holding a model name, its model URL and a preview string.
 */
package com.talmeren.walkman.lding.entity

data class ModelList(
    val modelName: String,
    val modelUrl: String,
    val preview: String
)
