/*
 * Domestic and foreign groups default to null; province and continent lists are required.
 */
package com.talmeren.walkman.lding.entity

data class CityListRsp(
    val domesticCities: Cities? = null,
    val foreignCities: Cities? = null,
    val provinceCities: List<ProvinceCity>,
    val continentCities: List<ProvinceCity>
)
