/*
 * Groups cities under a first letter, with a mutable selection flag.
 */
package com.talmeren.walkman.lding.entity

data class ProvinceCity(
    val citys: List<City>,
    val firstLetter: String
) {
    var selected : Boolean = false
}
