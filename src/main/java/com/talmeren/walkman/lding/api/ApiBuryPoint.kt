/*
 * Declares tracking uploads: one suspend call, and two RxJava Observables that send nothing until
 * subscribed.
 */
package com.talmeren.walkman.lding.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface ApiBuryPoint {
    @POST("track/guide/br/add")
    suspend fun addBuryPoint(@Body json: RequestBody): Any

    @POST("track/add")
    fun addLocationData(@Body json: RequestBody): Observable<Any>

    @POST("track/common/add")
    fun addBuriedPoint(@Body json: RequestBody): Observable<Any>

}
