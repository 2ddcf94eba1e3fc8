/*
 * Wraps a non-null list of SpeedCityLineEvaluateData review entries.
 */
package com.talmeren.walkman.lding.entity

import java.util.ArrayList

data class SpeedCityLineEvaluateContent(
        val appraisesList: ArrayList<SpeedCityLineEvaluateData>// "appraisesList": 点评
)
