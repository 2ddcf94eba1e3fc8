/*
 * Latitude and longitude pair. Both default to null, so it can be built without arguments.
 */
package com.talmeren.walkman.lding.entity

data class CentralPoint(
    val lat: Double?=null,
    val lon: Double?=null
)
