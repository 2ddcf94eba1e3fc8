/*
 * Fetches self-driving tour routes, route comments, custom waypoints, scenery shares and route
 * music from the app API, gets waypoint and route suggestions from the AI service, and publishes
 * each result to its own LiveData. Every public method follows the same path inside launch: it
 * serialises a request body with Gson, wraps the JSON as an application/json RequestBody, calls
 * the service through RetrofitManager with safe calls, and assigns the result to one LiveData.
 * Query endpoints publish the response's content, write endpoints publish the whole ApiRsp, and AI
 * endpoints publish data. Assigning value is LiveData.setValue, which is only allowed on the main
 * thread, so the coroutine must resume there.
 */
package com.talmeren.walkman.lding.net.self_driving

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.net.travel.CityWeatherData
import com.talmeren.walkman.lding.utils.launch

import com.google.gson.Gson

import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 功能:自驾游
 */
class SelfDrivingModel : ViewModel() {

    /**
     * Filled by getSelfDrivingTourRouteByType, with the requested type written into the content
     * before it is published.
     */
    val selfDrivingTourRouteByTypeData = MutableLiveData<SelfDrivingRouteByTypeData>()
    val selfDrivingTourRouteDetailsData = MutableLiveData<SelfDrivingTourRouteDetailsData>()
    val selfDrivingTourRouteViaCityWeather = MutableLiveData<CityWeatherData>()
    val selfDrivingTourRouteMustVisitData = MutableLiveData<SelfDrivingTourRouteMustVisitData>()
    val routeCommentsData = MutableLiveData<RouteCommentsData>()
    /**
     * Holds the whole response envelope rather than its content, as do the other ApiRsp<Any>
     * fields, so observers get the reply itself for write calls.
     */
    val submitRouteComment = MutableLiveData<ApiRsp<Any>>()
    val routeCustomizeWayPointData = MutableLiveData<RouteCustomizeWayPointData>()
    val saveRouteCustomizeWayPoint = MutableLiveData<ApiRsp<Any>>()
    val aiWaypointRecommendData = MutableLiveData<AiWaypointRecommendData>()
    val myRouteCustomizeData = MutableLiveData<MyRouteCustomizeData>()
    val deleteMyRouteCustomizeData = MutableLiveData<ApiRsp<Any>>()
    /**
     * Filled by getRouteSceneryShareList for one route, while myNavicationShareData below is
     * filled by getMyRouteSceneryShare. Both use the same data type, so observers must watch the
     * right field.
     */
    val navicationShareData = MutableLiveData<SelfDrivingShareListData>()
    val myNavicationShareData = MutableLiveData<SelfDrivingShareListData>()
    val delRouteSceneryShare = MutableLiveData<ApiRsp<Any>>()
    val tourRouteMusicData = MutableLiveData<TourRouteMusicData>()
    val aiOptimizeRouteData = MutableLiveData<AiOptimizeRouteData>()


    fun getSelfDrivingTourRouteByType(type:Int, page: Int) {
        launch {
            val gson = Gson()
            // Page size is fixed at 20 here and in every other paged request in this class. Only
            // the page number comes from the caller.
            val json = gson.toJson(SelfDrivingTourRouteByTypeBody(type,page,20))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // If appDefault, apiService or the call's result is null, the apply block is skipped
            // and the LiveData keeps its previous value, so observers are not notified.
            RetrofitManager.appDefault?.apiService?.getSelfDrivingTourRouteByType(requestBody)?.apply {
                // The response does not say which type it answers, and all types share one
                // LiveData. Writing the requested type into content lets observers tell, for
                // example, a type 1 page from a type 2 page.
                content.type = type
                selfDrivingTourRouteByTypeData.value = content
            }
        }
    }

    fun getSelfDrivingTourRouteDetails(routeId: String) {
        launch {
            val gson = Gson()
            val json = gson.toJson(SelfDrivingTourRouteDetailsBody(routeId))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getSelfDrivingTourRouteDetails(requestBody)
                    ?.apply {
                        selfDrivingTourRouteDetailsData.value = content
                    }
        }
    }

    fun getSelfDrivingTourRouteViaCityWeather(routeId: String) {
        launch {
            val gson = Gson()
            // The route-id-only details body is reused for the weather, must-visit, custom
            // waypoint and delete requests. Those endpoints take the same request shape.
            val json = gson.toJson(SelfDrivingTourRouteDetailsBody(routeId))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getSelfDrivingTourRouteViaCityWeather(requestBody)
                    ?.apply {
                        selfDrivingTourRouteViaCityWeather.value = content
                    }
        }
    }


    fun getSelfDrivingTourRouteMustVisit(routeId: String) {
        launch {
            val gson = Gson()
            val json = gson.toJson(SelfDrivingTourRouteDetailsBody(routeId))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getSelfDrivingTourRouteMustVisit(requestBody)
                    ?.apply {
                        selfDrivingTourRouteMustVisitData.value = content
                    }
        }
    }


    fun getRouteComments(routeId: String, page: Int) {
        launch {
            val gson = Gson()
            // The route id, page and fixed size 20 go in one body, which is reused for the scenery
            // share list.
            val json = gson.toJson(RouteCommentsBody(routeId, page, 20))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getRouteComments(requestBody)
                    ?.apply {
                        routeCommentsData.value = content
                    }
        }
    }

    fun submitRouteComment(routeId: String, comment: String, score: Int) {
        launch {
            val gson = Gson()
            val json = gson.toJson(SubmitRouteCommentBody(routeId, comment, score))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.submitRouteComment(requestBody)
                    ?.apply {
                        // Here `this` is the ApiRsp itself, not its content.
                        submitRouteComment.value = this
                    }
        }
    }

    fun getRouteCustomizeWayPoint(routeId: String) {
        launch {
            val gson = Gson()
            val json = gson.toJson(SelfDrivingTourRouteDetailsBody(routeId))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getRouteCustomizeWayPoint(requestBody)
                    ?.apply {
                        routeCustomizeWayPointData.value = content
                    }
        }
    }

    fun saveRouteCustomizeWayPoint(routeId: String, waypoints: ArrayList<RouteCustomOrigin>) {
        launch {
            val gson = Gson()
            // Gson writes the waypoint list as a JSON array in list order, so the order the caller
            // builds is the order sent.
            val json = gson.toJson(RouteCustomizeWayPointBody(routeId, waypoints))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.saveRouteCustomizeWayPoint(requestBody)
                    ?.apply {
                        saveRouteCustomizeWayPoint.value = this
                    }
        }
    }

    fun getMyRouteCustomizeList(page: Int) {
        launch {
            val gson = Gson()
            // A page-only body is used because this list belongs to the current user rather than
            // to one route.
            val json = gson.toJson(PageBody(page,20))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getMyRouteCustomizeList(requestBody)
                    ?.apply {
                        myRouteCustomizeData.value = content
                    }
        }
    }

    fun deleteMyRouteCustomize(routeId: String) {
        launch {
            val gson = Gson()
            val json = gson.toJson(SelfDrivingTourRouteDetailsBody(routeId))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.deleteMyRouteCustomize(requestBody)
                    ?.apply {
                        deleteMyRouteCustomizeData.value = this
                    }
        }
    }


    /**
     * The caller supplies the finished JSON, and it is sent unchanged with no Gson step. The call
     * goes to the AI client (aiDefault/aiService), and the response's data field is published.
     */
    fun waypointRecommend(json:String) {
        launch {

            val requestBody =
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            RetrofitManager.aiDefault?.aiService?.waypointRecommend(requestBody)
                ?.apply {
                    aiWaypointRecommendData.value = data
                }
        }
    }

    /**
     * This follows the same path as waypointRecommend: caller-built JSON goes to the AI client,
     * and data goes to aiOptimizeRouteData.
     */
    fun optimizeRoute(json:String) {
        launch {

            val requestBody =
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            RetrofitManager.aiDefault?.aiService?.optimizeRoute(requestBody)
                ?.apply {
                    aiOptimizeRouteData.value = data
                }
        }
    }

    fun getRouteSceneryShareList(routeId: String, page: Int) {
        launch {
            val gson = Gson()
            // RouteCommentsBody is reused because the share list takes the same route id, page and
            // size fields as comments.
            val json = gson.toJson(RouteCommentsBody(routeId, page, 20))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getRouteSceneryShareList(requestBody)
                    ?.apply {
                        navicationShareData.value = content
                    }
        }
    }

    fun getMyRouteSceneryShare(page: Int) {
        launch {
            val gson = Gson()
            val json = gson.toJson(PageBody(page, 20))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getMyRouteSceneryShare(requestBody)
                    ?.apply {
                        myNavicationShareData.value = content
                    }
        }
    }

    fun deleteMyRouteSceneryShare(id: String) {
        launch {
            val gson = Gson()
            // The share id is wrapped in its own body type rather than the route-id body used by
            // other deletes.
            val json = gson.toJson(DelShareBody(id))
            val requestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.deleteMyRouteSceneryShare(requestBody)
                    ?.apply {
                        delRouteSceneryShare.value = this
                    }
        }
    }

    fun getSelfDrivingTourRouteMusic() {
        launch {

            // This endpoint takes no request body, so no JSON is built. The result is still
            // skipped if the client or service is null.
            RetrofitManager.appDefault?.apiService?.getSelfDrivingTourRouteMusic()
                    ?.apply {
                        tourRouteMusicData.value = content
                    }
        }
    }
}
