/*
 * Carries a list of city names wrapped as one body object.
 */
package com.talmeren.walkman.lding.net.travel

data class ScenicListByCitysBody(val cityName: ArrayList<String>)
