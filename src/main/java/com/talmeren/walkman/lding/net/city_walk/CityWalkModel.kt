/*
 * Wraps the city-walk network calls for the UI and publishes each result through its own LiveData
 * field. Each method builds a request body, serializes it to JSON with Gson as an OkHttp
 * RequestBody, and calls a service from RetrofitManager inside the utils launch helper. It then
 * writes the response payload into the matching MutableLiveData for observers. The reset,
 * recommend and video calls use the AI client, and the rest use the app client. When the client or
 * response is null, the LiveData is left unchanged, so observers see no update rather than an
 * error.
 */
package com.talmeren.walkman.lding.net.city_walk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.CityWalkTwoRadioStationData
import com.talmeren.walkman.lding.entity.CityWalkTwoTab
import com.talmeren.walkman.lding.entity.CityWalkTwoTabDetail
import com.talmeren.walkman.lding.entity.RouteTwoDetailContent
import com.talmeren.walkman.lding.net.travel.CityListPageBody
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.utils.userId
import com.google.gson.Gson
import com.vise.log.ViseLog

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each LiveData below is written by exactly one method, so observers can subscribe per feature. A
 * later response overwrites the previous value.
 */
class CityWalkModel : ViewModel() {
    val cityWalkCurrentCityCityData: MutableLiveData<CityWalkCurrentCityContent> = MutableLiveData()
    val cityWalkListData: MutableLiveData<CityWalkCityListContent> = MutableLiveData()
    val userSettings: MutableLiveData<CityWalkUserSettings> = MutableLiveData()
    val interestTags: MutableLiveData<CityWalkTipsContent> = MutableLiveData()
    /**
     * Holds the server's message and success flag from the last saveUserSettings call, success or
     * not.
     */
    val saveUserSettingsRequest = MutableLiveData<Pair<String, Boolean>>()
    val cityWalkDetailContentData: MutableLiveData<CityWalkDetailContent> = MutableLiveData()
    val routeDetailContent: MutableLiveData<RouteDetailContent> = MutableLiveData()
    val cityWalkRecommendData: MutableLiveData<CityWalkRecommendMarkers> = MutableLiveData()
    val cityWalkVedio: MutableLiveData<String> = MutableLiveData()
    val cityWalkTwoTabDetail: MutableLiveData<CityWalkTwoTabDetail> = MutableLiveData()
    val cityWalkTwoTabData: MutableLiveData<CityWalkTwoTab> = MutableLiveData()
    val routeTwoDetailContent: MutableLiveData<RouteTwoDetailContent> = MutableLiveData()
    /**
     * Holds the route id and the remind state after a successful toggle. It is never written on
     * failure.
     */
    val remindMeRequest = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Typed as nullable to match the response content. getCitywalkRadioStation stores the list
     * after rewriting station titles.
     */
    val citywalkRadioStationData: MutableLiveData<ArrayList<CityWalkTwoRadioStationData>?> =
        MutableLiveData()

    fun getVedio() {
        launch {
            val apiRsp = RetrofitManager.getAiDefault()?.apiService?.getVedio()
            val cityWalkVedio = apiRsp?.content
            // Assigning value directly instead of postValue requires the launch block to run on
            // the main thread. A missing response, content or URL falls back to an empty string,
            // so observers get an update even on failure.
            this@CityWalkModel.cityWalkVedio.value = cityWalkVedio?.vedioUrl ?: ""
        }
    }

    /**
     * 漫步推荐-重置
     * */
    fun cityWalkRecommendReset() {
        // Fire-and-forget: the response is ignored and no LiveData changes, so callers cannot
        // observe whether the reset worked.
        launch {
            val body = ResetBody(userId())
            RetrofitManager.getAiDefault()
                ?.aiService?.cityWalkRecommendReset(
                    Gson().toJson(body)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
        }
    }


    /**
     * 漫步推荐-地图dot
     * */
    fun cityWalkRecommend(
        cityWalkRecommendBody: CityWalkRecommendBody,
    ) {
        launch {
            // Logs the whole request body at error level on every call.
            ViseLog.e(cityWalkRecommendBody.toString())
            val apiRsp = RetrofitManager.getAiDefault()
                ?.aiService?.cityWalkRecommend(
                    Gson().toJson(cityWalkRecommendBody)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            // This response is read from data, while the other endpoints here read content.
            apiRsp?.let { cityWalkRecommendData.value = it.data }
        }
    }

    /**
     * 漫步详情众包判断
     * */
    fun getCityWalkRouteDetail(
        routeId: String
    ) {
        // The body is built on the caller's thread before launch, and only the route id goes into
        // it.
        val cityWalkRouteDetail = RouteDetailBody(routeId)
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getCityWalkRouteDetail(
                    Gson().toJson(cityWalkRouteDetail)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            apiRsp?.let {
                // Uses the app client and apiService, unlike the separate
                // getCityWalkTwoRouteDetail endpoint that feeds routeTwoDetailContent.
                routeDetailContent.value = it.content
            }
        }
    }

    /**
     * 用户设置-漫步详情
     * */
    fun getCityWalkDetail(
        cityDetailBody: CityWalkDetailBody
    ) {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getCityWalkDetail(
                    Gson().toJson(cityDetailBody)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            apiRsp?.let {
                cityWalkDetailContentData.value = it.content
            }

        }
    }

    /**
     * 用户设置-保存用户设置
     * */
    fun saveUserSettings(
        interestTags: ArrayList<String>, //必要值  兴趣tag字段
        mapStyle: Int = 2,//必要值  地图风格，默认2
        autoAudioMode: Int = 1, //必要值  自动解说开关，默认1，1是开，2是关闭
        isOpenAiRecommend: Int = 1, //必要值  智能播放开关，默认1，1是开，2是关闭
        isRadioStation: Int = 1//漫步主页电台开关，默认1开启，2关闭
    ) {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.saveUserSettings(
                    Gson().toJson(
                        SaveUserSettingsBody(
                            interestTags = interestTags,
                            mapStyle = mapStyle,
                            autoAudioMode = autoAudioMode,
                            isOpenAiRecommend = isOpenAiRecommend,
                            isRadioStation = isRadioStation
                        )
                    ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            // Published whatever the success flag is, so observers must check the Boolean
            // themselves.
            apiRsp?.let { saveUserSettingsRequest.value = Pair(it.message, it.success) }
        }
    }


    /**
     * 漫步首页-获取Tips
     * */
    fun getInterestTags() {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getInterestTags()
            apiRsp?.let {
                interestTags.value = it.content
            }
        }
    }


    /**
     * 用户设置页获取用户设置数据
     * */
    fun getUserSettings() {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getUserSettings()
            apiRsp?.let {
                // Only the nested userSetting object is kept, and the rest of the content is
                // dropped.
                userSettings.value = it.content.userSetting
            }
        }
    }


    /**
     * 获取当前定位城市信息
     * */
    fun getCurrentCity(lat: Double, lng: Double) {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getCurrentCity(
                    Gson().toJson(CurrentCityBody(lat, lng, 2))
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            apiRsp?.let {
                cityWalkCurrentCityCityData.value = it.content
            }
        }
    }


    /**
     * 获取漫步城市列表数据
     * */
    fun getCityWalkCityList(page: Int, cityName: String = "") {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getCityWalkCityList(
                    Gson().toJson(
                        CityListPageBody(
                            page = page,
                            cityName = cityName,
                            pageSize = 20
                        )
                    ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            apiRsp?.let {
                cityWalkListData.value = it.content
            }
        }
    }

    /**
     * 城市Tab页
     * */
    fun getCityWalkTabDetail(cityWalkTwoDetailBody: CityWalkTwoDetailBody) {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getCityWalkTabDetail(
                    Gson().toJson(cityWalkTwoDetailBody)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            apiRsp?.let {
                cityWalkTwoTabDetail.value = it.content
            }
        }
    }

    /**
     * 对应Tab对应数据
     * */
    fun getCityWalkTabTypeContent(
        cityWalkTwoTabContentBody: CityWalkTwoTabContentBody
    ) {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getCityWalkTabTypeContent(
                    Gson().toJson(cityWalkTwoTabContentBody)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            apiRsp?.let {
                ViseLog.e("获取到数据tabtype=${cityWalkTwoTabContentBody.tabType}")
                // All tab requests share one LiveData, and responses can arrive in any order.
                // Stamping the request's tabType onto the response lets observers tell which tab
                // the data belongs to.
                it.content.also { tab ->
                    tab.tabType = cityWalkTwoTabContentBody.tabType
                    // Publishes the same object that was just mutated, so the stamped tabType is
                    // visible to observers.
                    cityWalkTwoTabData.value = it.content
                }
            }
        }
    }

    /**
     * 漫步详情二期新接口
     * */
    fun getCityWalkTwoRouteDetail(routeId: String) {
        val cityWalkRouteDetail = RouteDetailBody(routeId)
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getCitywalkRouteDetail(
                    Gson().toJson(cityWalkRouteDetail)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            apiRsp?.let {
                routeTwoDetailContent.value = it.content
            }
        }
    }

    /**
     * 提醒我
     * */
    fun remindMe(id: String, remind: Boolean) {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.remindMe(Gson().toJson(RemindMeBody(id))
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            // Only a response with success true updates the LiveData, and failures are silent. The
            // published state is the negation of the caller's remind. For example, remind = true
            // on route "r1" yields Pair("r1", false), so callers must pass the current state, not
            // the desired one.
            apiRsp?.takeIf { it.success }?.let {
                remindMeRequest.value = Pair(id, !remind)
            }
        }
    }

    /**
     * 获取电台信息
     * */
    fun getCitywalkRadioStation(id: String) {
        launch {
            val apiRsp = RetrofitManager.getAppDefault()
                ?.apiService?.getCitywalkRadioStation(Gson().toJson(RadioStationBody(id))
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            apiRsp?.let {
                val list = it.content
                // Only the first element's categoryList is processed. An empty list or null
                // categories skip the loop, and any further elements keep their original titles.
                val categoryList = list.firstOrNull()?.categoryList
                for (category in categoryList.orEmpty()) {
                    val stationList = category.stationList
                    for (station in stationList) {
                        // Overwrites each station's title with its category, in place on the
                        // response objects.
                        station.title = station.category
                    }
                }
                // Stores the same list object that the loop mutated, so the rewritten titles are
                // what observers receive.
                citywalkRadioStationData.value = it.content
            }
        }
    }


}
