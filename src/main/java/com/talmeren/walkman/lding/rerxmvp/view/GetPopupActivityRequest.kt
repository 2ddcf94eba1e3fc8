/*
 * Fetches the popup activity for a city and sets its content on vipSaleLiveData.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.api.RetrofitManager

internal suspend fun getPopupActivityRequest(cityName: String,meModel:MeFragment.MeModel) = meModel.run{
        vipSaleLiveData.value=RetrofitManager.appDefault?.getApiService()?.getPopupActivity(cityName)!!.content
}
