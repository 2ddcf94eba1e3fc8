/*
 * Wraps a mutable list of preference strings in one value-based data class.
 */
package com.talmeren.walkman.lding.net.travel

import java.util.ArrayList

data class TravelPreferencesData(
    val travelPreferences: ArrayList<String>
)
