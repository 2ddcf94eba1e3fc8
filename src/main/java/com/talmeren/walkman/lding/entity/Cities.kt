/*
 * Groups hot cities with province-grouped cities; as a data class, it compares and copies by
 * value.
 */
package com.talmeren.walkman.lding.entity

data class Cities(val hotCity: List<City>, val alephGoup: List<ProvinceCity>)
