/*
 * Retrofit suspend endpoints for travel plans; each posts a prebuilt RequestBody, which
 * BaseInterceptor signs if it is JSON, and returns the ApiRsp envelope.
 */
package com.talmeren.walkman.lding.api

import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.net.travel.TravelItineraryData
import com.talmeren.walkman.lding.net.travel.TravelPlanDetailByTripIdBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface LongTimeService {
    @POST("xcgh/getTravelPlan")
    suspend fun getTravelPlan(@Body json: RequestBody): ApiRsp<TravelItineraryData>

    /**
     * Data may be null here.
     */
    @POST("xcgh/editTravelPlan")
    suspend fun editTravelPlan(@Body json: RequestBody): ApiRsp<TravelPlanDetailByTripIdBody?>
}
