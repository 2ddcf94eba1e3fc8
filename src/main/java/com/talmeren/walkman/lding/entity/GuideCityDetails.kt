/*
 * Carries one guide city's detail data, mostly as strings, and parses the min and max zoom out of
 * the comma-separated appZoomLevel.
 */
package com.talmeren.walkman.lding.entity

data class GuideCityDetails(
    val appCurrentLevel: String,
    val appZoomLevel: String,
    val blat: String,
    val blng: String,
    val cityLight: String,
    val city: String,
    val drawUrl: String?,
    val glat: String,
    val glng: String,
    val guideId: String,
    val guideName: String,
    val guideScope: List<List<Double>>,
    val guideScopeBd: List<List<Double>>,
    val imgUrl: String,
    val visualCentralCoor: String,
    val visualCentralCoorGd: String
){
    /**
     * For example, "3,18" gives 3.0, and text that is not a number throws.
     */
    fun getMinZoomLevel():Float{ return appZoomLevel.split(",")[0].toFloat() }
    /**
     * Throws if appZoomLevel has no comma.
     */
    fun getMaxZoomLevel():Float{ return appZoomLevel.split(",")[1].toFloat() }
}
