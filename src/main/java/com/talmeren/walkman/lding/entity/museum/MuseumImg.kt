/*
 * Holds one museum image: a non-null url and an optional name.
 */
package com.talmeren.walkman.lding.entity.museum

data class MuseumImg(
    val url: String,
    val name: String?,
)
