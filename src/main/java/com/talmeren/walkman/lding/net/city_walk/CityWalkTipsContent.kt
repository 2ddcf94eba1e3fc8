/*
 * Immutable wrapper that holds only a list of interest tag strings.
 */
package com.talmeren.walkman.lding.net.city_walk

import java.util.ArrayList

data class CityWalkTipsContent(
    val interestTagList :ArrayList<String>
)
