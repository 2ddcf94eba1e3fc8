/*
 * Wraps a list of TravelEditScenic entries under scenics, which may be null.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelEditScenicData(val scenics: ArrayList<TravelEditScenic>?)
