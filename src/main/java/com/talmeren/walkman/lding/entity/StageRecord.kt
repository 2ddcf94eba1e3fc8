/*
 * Immutable record of one stage, with its finished flag, tg fields and a list of Scenc items.
 */
package com.talmeren.walkman.lding.entity

data class StageRecord(
    val finished: Int,
    val scenc: List<Scenc>,
    val stageId: String,
    val tgImg: String,
    val tgName: String,
    val tgNo: Int,
    val tgNoStr: String,
    val tgState: Int
)
