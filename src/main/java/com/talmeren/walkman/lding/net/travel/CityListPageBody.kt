/*
 * Carries a page number and page size, plus a city name that defaults to an empty string.
 */
package com.talmeren.walkman.lding.net.travel

data class CityListPageBody(
    val page: Int,
    val pageSize: Int,
    val cityName: String = "",
)
