/*
 * Holds one scene record as an immutable value; equality and copy use all eleven properties.
 */
package com.talmeren.walkman.lding.entity

data class Scenc(
    val finished: Int,
    val sceneId: String,
    val stageId: String,
    val tcCImg: String,
    val tcName: String,
    val tcSImg: String,
    val tcState: Int,
    val tgImg: String,
    val tgName: String,
    val tgNo: Int,
    val tgState: Int
)
