/*
 * Immutable wrapper whose single field nests one CityWalkUserSettings object.
 */
package com.talmeren.walkman.lding.net.city_walk

data class CityWalkUserSettingContent(
    val userSetting: CityWalkUserSettings
)
