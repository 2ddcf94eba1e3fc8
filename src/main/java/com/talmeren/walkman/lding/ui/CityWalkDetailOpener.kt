/*
 * Opens a city-walk screen for one city when it is invoked as a no-argument function. It reads the
 * shared user settings from GlobalLiveData and does nothing while they are null. With an empty
 * interest-tag list it starts the tips activity; otherwise it starts the detail activity. Both
 * paths build the same request body from the city data and the last known location, and pass the
 * same three extras.
 */
package com.talmeren.walkman.lding.ui

import android.content.Intent
import com.talmeren.walkman.lding.entity.CityWalkTwoData
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailBody
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.ui.city_walk.CityWalkDetailActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkTipsActivity
import com.talmeren.walkman.library.load.conn.LoadingApp

internal class CityWalkDetailOpener(
    private val data: CityWalkTwoData,
    private val activity: ProgramActivity
) : () -> Unit {
    override fun invoke() {
        // The settings must already be published, for example through CityWalkSettingsSetter, or
        // no screen opens.
        val settings = GlobalLiveData.cityWalkUserSettings.value
        if (settings != null) {
            if (settings.interestTags.isEmpty()) {
                // Latitude and longitude stay null when LoadingApp has no location yet.
                val cityDetailBody = CityWalkDetailBody(
                    cityId = data.cityId,
                    cityName = data.cityName,
                    currentCity = data.cityName,
                    lat = LoadingApp.bdLocation?.latitude,
                    lng = LoadingApp.bdLocation?.longitude,
                    coorType = 2
                )
                val intent = Intent(activity, CityWalkTipsActivity::class.java)
                intent.putExtra("cityDetailBody", cityDetailBody)
                intent.putExtra("cityWalkCityId", data.cityId)
                // isV2 is passed as a Boolean that is true only for the value 1, so 0, 2 or any
                // other value gives false.
                intent.putExtra("isV2", data.isV2 == 1)
                activity.startActivity(intent)
            } else {
                val cityDetailBody = CityWalkDetailBody(
                    cityId = data.cityId,
                    cityName = data.cityName,
                    currentCity = data.cityName,
                    lat = LoadingApp.bdLocation?.latitude,
                    lng = LoadingApp.bdLocation?.longitude,
                    coorType = 2
                )
                // The model's recommendation state is reset, before the detail screen starts, only
                // for entries that are not V2.
                if(data.isV2 != 1){
                    activity.cityWalkModel.cityWalkRecommendReset();
                }
                val intent = Intent(activity, CityWalkDetailActivity::class.java)
                intent.putExtra("cityDetailBody", cityDetailBody)
                intent.putExtra("cityWalkCityId", data.cityId)
                intent.putExtra("isV2", data.isV2 == 1)
                activity.startActivity(intent)
            }

        }
    }
}
