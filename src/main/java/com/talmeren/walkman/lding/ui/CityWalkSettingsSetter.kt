/*
 * Publishes city-walk user settings, null included, into the shared GlobalLiveData value that
 * CityWalkDetailOpener checks before it opens a screen.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.net.city_walk.CityWalkUserSettings
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData

internal object CityWalkSettingsSetter : (CityWalkUserSettings?) -> Unit {
    override fun invoke(settings: CityWalkUserSettings?) {
        GlobalLiveData.cityWalkUserSettings.value = settings
    }
}
