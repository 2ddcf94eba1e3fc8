/*
 * Groups scenic entries under a name, holding them in a mutable list.
 */
package com.talmeren.walkman.lding.net.travel

import java.util.ArrayList

data class TravelScenicData(
    val name: String,
    val scenics: ArrayList<TravelScenicList>
)
