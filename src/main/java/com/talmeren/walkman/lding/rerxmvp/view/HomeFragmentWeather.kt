/*
 * Shows the location text, weather type and low–high temperature range in the weather view.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.entity.WeatherRsp

internal fun HomeFragment.updateWeatherInfo(weatherRsp: WeatherRsp) {
    if (!isAdded) return
    // Cleared first, so a response without content leaves the view empty.
    tvWeather?.text = ""
    val content = weatherRsp.content
    if (content != null) {
        tvWeather?.text = tvLocation?.text.toString() + " " + content.type + "  " + content.low +
                '～' + content.high
    }
}
