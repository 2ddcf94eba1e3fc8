/*
 * Wraps a list of TravelScenicData entries under one scenicList field.
 */
package com.talmeren.walkman.lding.net.travel

data class ScenicListByCitysData(val scenicList: ArrayList<TravelScenicData>)
