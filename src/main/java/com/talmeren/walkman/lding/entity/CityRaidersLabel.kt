/*
 * Pairs a label with its count, the count kept as a string.
 */
package com.talmeren.walkman.lding.entity

data class CityRaidersLabel(
        val num: String,
        val label: String)
