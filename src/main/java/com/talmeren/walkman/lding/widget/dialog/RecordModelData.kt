/*
 * One recording mode option: its display label and numeric mode code.
 */
package com.talmeren.walkman.lding.widget.dialog

data class RecordModelData(
    val modelName: String,
    val modelType: Int
)
