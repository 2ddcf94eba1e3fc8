/*
 * Callback contract through which GuideLocationManager delivers each received location.
 */
package com.talmeren.walkman.lding.location

import com.baidu.location.BDLocation

interface OnGuideLocationListener {
    fun onLocationSuccess(location: BDLocation)
}
