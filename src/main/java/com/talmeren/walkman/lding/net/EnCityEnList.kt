/*
 * Holds a city name together with its English name.
 */
package com.talmeren.walkman.lding.net

data class EnCityEnList(

    var cityName: String,
    var cityNameEn: String

)
