/*
 * Wraps a mutable ArrayList of CityRaiders guide entries.
 */
package com.talmeren.walkman.lding.entity

data class CityRaidersData(
    val dataList: ArrayList<CityRaiders>
)
