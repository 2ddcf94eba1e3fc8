/*
 * Groups an intro text with a list of HandDrawing entries.
 */
package com.talmeren.walkman.lding.entity

import java.util.ArrayList

data class HandDrawingData(
    val intro: String,
    val dataList: ArrayList<HandDrawing>
)
