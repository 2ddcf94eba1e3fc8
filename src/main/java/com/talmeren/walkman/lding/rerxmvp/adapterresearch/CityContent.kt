/*
 * Holds a single mutable city name as a data class value.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

data class CityContent(
    var city:String
) {
}
