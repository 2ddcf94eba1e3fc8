/*
 * Declares the Retrofit endpoints for the AI features: image recognition, OCR and upload, route
 * and waypoint suggestions, city walk markers, feedback, sessions, scenic questions and bot
 * config. Most calls are suspend functions returning the ApiRsp wrapper directly, so callers run
 * them inside a coroutine. Only the device registration returns an RxJava Observable, which sends
 * nothing until subscribed. JSON bodies arrive as prebuilt RequestBody values, so the caller
 * chooses serialization and media type.
 */
package com.talmeren.walkman.lding.api

import com.talmeren.walkman.lding.entity.AiBotConfigInfoData
import com.talmeren.walkman.lding.entity.AiOcr
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.GuideAiRecommendQuestion
import com.talmeren.walkman.lding.net.city_walk.AiUploadImage
import com.talmeren.walkman.lding.net.city_walk.CityWalkRecommendMarkers
import com.talmeren.walkman.lding.net.city_walk.OpenSessionRsp
import com.talmeren.walkman.lding.net.self_driving.AiOptimizeRouteData
import com.talmeren.walkman.lding.net.self_driving.AiWaypointRecommendData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import rx.Observable

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it.
 */
interface AiService {

    /**
     * Description: 图像识别
     */
    @Multipart
    @POST("multimodal/identification")
    suspend fun aiIdentification(
        @Part imagePath:
        MultipartBody.Part
    ): ApiRsp<String>


    /**
     * Description: OCR识别
     */
    @Multipart
    @POST("multimodal/ocr")
    suspend fun aiOcr(
        @Part imagePath:
        MultipartBody.Part
    ): ApiRsp<AiOcr>
    /**
     * Description: 上传图片
     */
    @Multipart
    @POST("museum/upload-title")
    suspend fun aiUploadImage(
        @Part imagePath:
        MultipartBody.Part
    ): ApiRsp<AiUploadImage>

    /**
     * Retrofit posts the RequestBody's bytes and content type unchanged, with no converter
     * applied.
     */
    @POST("scenic/waypointRecommend")
    suspend fun waypointRecommend(
        @Body json: RequestBody
    ): ApiRsp<AiWaypointRecommendData>

    /**
     * @Description: 优化规划路线
     */
    @POST("scenic/optimizeRoute")
    suspend fun optimizeRoute(@Body json: RequestBody): ApiRsp<AiOptimizeRouteData>

    /**
     * @Description: city walk 推荐重置
     */
    @POST("citywalk/recommend/reset")
    suspend fun cityWalkRecommendReset(@Body json: RequestBody): ApiRsp<Any>

    /**
     * @Description: city walk 推荐
     */
    @POST("citywalk/recommend-markers")
    suspend fun cityWalkRecommend(@Body json: RequestBody): ApiRsp<CityWalkRecommendMarkers>

    /**
     * @Description: 问题反馈
     */
    @POST("chat/feedback")
    suspend fun aiFeedback(@Body json: RequestBody): ApiRsp<String>

    /**
     * 注册推送设备
     */
    @POST("api/device/register")
    fun registrationIdUpdate(@Body json: RequestBody): Observable<Any>

    /**
     * For these suspend calls, a non-2xx status makes Retrofit throw HttpException rather than
     * return an ApiRsp.
     */
    @POST("museum/openSession")
    suspend fun openSession(@Body json: RequestBody): ApiRsp<OpenSessionRsp>

    /**
     * For example, scenicId=12 becomes scenic/getScenicQuestion?scenicId=12, with the value
     * URL-encoded.
     */
    @GET("scenic/getScenicQuestion")
    suspend fun getScenicQuestion(@Query("scenicId") scenicId: String): ApiRsp<GuideAiRecommendQuestion>

    @GET("chat/configInfo")
    suspend fun getAiBotConfigInfo(): ApiRsp<AiBotConfigInfoData>
}
