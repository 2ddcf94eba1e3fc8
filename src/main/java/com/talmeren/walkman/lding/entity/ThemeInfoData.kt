/*
 * Describes one theme summary: its id, title, image, optional style colour and sort value.
 */
package com.talmeren.walkman.lding.entity

data class ThemeInfoData(
    val id: String,
    val title: String,
    val imgUrl: String,
    val styleColor: String?,
    val sort: Int
)
