/*
 * Runs the travel itinerary network requests and holds each result in a LiveData that the screens
 * observe. Each request method turns its arguments into a JSON body with Gson and sends it inside
 * launch, through RetrofitManager's default service or its long-time service. A non-null response
 * is assigned to the field matching that method. getTravelCityList is the exception: it writes
 * into companion fields of TravelItineraryCreateActivity instead. The plan-generation and
 * plan-editing calls also pass launch a second block that sets their field to null.
 */
package com.talmeren.walkman.lding.net.travel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.ui.travel_itinerary.TravelItineraryCreateActivity
import com.talmeren.walkman.lding.utils.launch
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TravelItineraryModel : ViewModel() {
    /**
     * If RetrofitManager.appDefault, its service or the response is null, the safe-call chain
     * skips the assignment, so the field keeps its previous value.
     */
    val travelPreferencesData = MutableLiveData<TravelPreferencesData>()
    val scenicListByCitysData = MutableLiveData<ScenicListByCitysData>()
    val cityWeatherData = MutableLiveData<CityWeatherData>()
    val travelPlanData = MutableLiveData<TravelItineraryData>()
    val travelPlanDetailByTripIdData = MutableLiveData<TravelItineraryData>()
    val saveTravelPlanData = MutableLiveData<ApiRsp<Any>>()
    val travelEditScenicData = MutableLiveData<TravelEditScenicData>()
    val travelListData = MutableLiveData<TravelListData>()
    val deleteUserTravelPlan = MutableLiveData<ApiRsp<Any>>()
    val editTravelPlanData = MutableLiveData<TravelPlanDetailByTripIdBody>()
    val recommendTripPlanData = MutableLiveData<RecommendTripPlanData>()

    /**
     * The page-size default of 10 applies here and in getUserTravelPlanList, which sends the same
     * PageBody shape.
     */
    fun getRecommendTripPlan(page: Int, pageSize: Int = 10) = launch({
        val json = Gson().toJson(PageBody(page, pageSize))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.appDefault?.apiService?.getRecommendTripPlan(body)?.let {
            recommendTripPlanData.value = it.content
        }
    })

    fun getTravelCityList() = launch({
        RetrofitManager.appDefault?.apiService?.getTravelCityList()?.let {
            // The result goes to static fields of the create activity, so it outlives this
            // ViewModel.
            TravelItineraryCreateActivity.travelCityListData.value = it.content
            // Cities from every group are appended to allCityData, which is never cleared here, so
            // each call adds the full list again.
            it.content.alephGoup.forEach {
                it.citys.forEach {
                    TravelItineraryCreateActivity.allCityData.add(it)
                }
            }
        }

    })

    fun getTravelPreferences() = launch({
        RetrofitManager.appDefault?.apiService?.getTravelPreferences()?.let {
            travelPreferencesData.value = it.content
        }

    })
    fun getScenicListByCitys(cityName: ArrayList<String>) = launch({
        val json = Gson().toJson(ScenicListByCitysBody(cityName))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        RetrofitManager.appDefault?.apiService?.getScenicListByCitys(body)?.let {
            scenicListByCitysData.value = it.content
        }
    })

    /**
     * The request body has the same shape as the scenic-list request, so one city list can drive
     * both calls.
     */
    fun getWeatherByCitys(cityName: ArrayList<String>) = launch({
        val json = Gson().toJson(ScenicListByCitysBody(cityName))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        RetrofitManager.appDefault?.apiService?.getWeatherByCitys(body)?.let {
            cityWeatherData.value = it.content
        }
    })

    fun getTravelPlan(cities: ArrayList<String>, days: Int, travelers: Int, preferences: ArrayList<String>, mustVisit: ArrayList<String>) = launch({
        // TravelPlanBody takes days and travelers first, which is a different order from this
        // method's parameters.
        val json = Gson().toJson(TravelPlanBody(days, travelers, cities, preferences, mustVisit))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The long-time service is used here, and the second block below sets travelPlanData to
        // null.
        RetrofitManager.appLongTime?.longTimeService?.getTravelPlan(body)?.let {
            travelPlanData.value = it.content
        }
    },{
        travelPlanData.value = null
    })

    fun saveTravelPlan(userTripId: Int?, tripId: String, luggageText: String, noteText: String) = launch({
        val json = Gson().toJson(SaveTravelPlan(tripId, userTripId, luggageText, noteText))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.appDefault?.apiService?.saveTravelPlan(body)?.let {
            // The whole response wrapper is stored, not just its content, so observers can read
            // the response status.
            saveTravelPlanData.value = it
        }
    })

    fun getScenicByKeyWords(keyword: String) = launch({
        val json = Gson().toJson(ScenicByKeyWords(keyword))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.appDefault?.apiService?.getScenicByKeyWords(body)?.let {
            travelEditScenicData.value = it.content
        }
    })

    fun getUserTravelPlanList(page: Int, pageSize: Int = 10) = launch({
        val json = Gson().toJson(PageBody(page, pageSize))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        
        RetrofitManager.appDefault?.apiService?.getUserTravelPlanList(body)?.let {
            travelListData.value = it.content
        }
    })

    /**
     * Stores into the LiveData field that shares this method's name.
     */
    fun deleteUserTravelPlan(userTripId: Int) = launch({
        val json = Gson().toJson(DeleteUserTravelPlanBody(userTripId))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.appDefault?.apiService?.deleteUserTravelPlan(body)?.let {
            deleteUserTravelPlan.value = it
        }
    })

    fun getTravelPlanDetailByTripId(tripId: String, userTripId: Int) = launch({
        // Without a trip id only the user trip id is sent; -1 means there is no user trip
        val json = Gson().toJson(when {
            tripId.isEmpty() -> DeleteUserTravelPlanBody(userTripId)
            userTripId == -1 -> TravelPlanDetailBody(tripId)
            else -> TravelPlanDetailByTripIdBody(tripId, userTripId)
        })
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.appDefault?.apiService?.getTravelPlanDetailByTripId(body)?.let {
            travelPlanDetailByTripIdData.value = it.content
        }
    })

    /**
     * The incoming string must already be JSON; it is sent as given, without Gson.
     */
    fun editTravelPlan(body: String) = launch({
        // This local shadows the String parameter of the same name.
        val body = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.appLongTime?.longTimeService?.editTravelPlan(body)?.let {
            editTravelPlanData.value = it.content
        }
    },{
        editTravelPlanData.value = null
    })

}
