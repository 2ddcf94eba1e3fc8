/*
 * Fetches guide and route data for the flash-explanation screens and publishes each result through
 * its own LiveData field, which the UI observes. Every fetch method follows the same path: build a
 * small JSON body from its id, post it through RetrofitManager's apiService inside launch, then
 * write the response's content into the matching field. The methods share no state apart from
 * these fields, so they can be called in any order. Only the share image is cached: it is
 * requested once and then re-published from memory.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.CityRecommendData
import com.talmeren.walkman.lding.entity.SpeedCityAiData
import com.talmeren.walkman.lding.entity.SpeedCityData
import com.talmeren.walkman.lding.entity.SpeedCityLineEvaluateData
import com.talmeren.walkman.lding.entity.SpeedCityScenicData
import com.talmeren.walkman.lding.entity.VisitSpeedLineData
import com.talmeren.walkman.lding.utils.launch
import com.vise.log.ViseLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 闪速讲解
 */
class SpeedCityModel : ViewModel() {

    /**
     * Each field is written by exactly one fetch method below, and a later result replaces the
     * earlier value.
     */
    val speedCityData: MutableLiveData<SpeedCityData> = MutableLiveData()
    val speedCityHotDatas: MutableLiveData<ArrayList<SpeedCityScenicData>> = MutableLiveData()
    val speedCityReList: MutableLiveData<ArrayList<CityRecommendData>> = MutableLiveData()
    val speedCityLineData: MutableLiveData<VisitSpeedLineData> = MutableLiveData()
    val speedCityLineEvaluateData: MutableLiveData<ArrayList<SpeedCityLineEvaluateData>> = MutableLiveData()
    val speedCityAiData: MutableLiveData<ArrayList<SpeedCityAiData>> = MutableLiveData()
    val shareImg: MutableLiveData<String> = MutableLiveData()
    /**
     * 获取闪速讲解信息
     */
    fun getSpeedCity(guideId: String) {
        launch {
            val bodyVo =
                "{\"guideId\": \"$guideId\"}"
            // The id is spliced straight into a JSON object, so guideId "g1" is sent as
            // {"guideId": "g1"} with a JSON content type.
            val body = bodyVo.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // If appDefault, apiService or the call's result is null, the let block is skipped and
            // the field keeps its previous value.
            RetrofitManager.appDefault?.apiService?.getSpeedCity(body)?.let {
                speedCityData.value=it.content

            }
        }
    }
     /**
     * 获取闪速讲解热门景点
     */
    fun getSpeedCityHotSc(guideId:String ) {
        launch {
            val bodyVo =
                "{\"guideId\": \"$guideId\"}"
            val body = bodyVo.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getSpeedCityHotSc(body)?.let {
                speedCityHotDatas.value=it.content

            }
        }
    }
    /**
     * AI今日小知识
     */
    fun getSpeedCityAINatives(guideId:String ) {
        launch {
            val bodyVo =
                "{\"guideId\": \"$guideId\"}"
            val body = bodyVo.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getSpeedCityAINatives(body)?.let {
                speedCityAiData.value=it.content

            }
        }
    }
    /**
     * 闪速讲解城市推荐
     */
    fun getSpeedCityReList(guideId:String ) {
        launch {
            val bodyVo =
                "{\"guideId\": \"$guideId\"}"
            val body = bodyVo.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getSpeedCityReList(body)?.let {
                speedCityReList.value=it.content

            }
        }
    }
    /**
     * 闪速讲解分享图
     */
    fun getSpeedCityShareMessage() {
        launch {
            // A null value and an empty string both count as having no image, so either one
            // triggers the request.
            if(shareImg.value.isNullOrEmpty()){
                ViseLog.e("没数据请求数据")
                RetrofitManager.appDefault?.apiService?.getSpeedCityShareMessage()?.let {
                    // Only the appletQrImg URL is kept from the response; later calls reuse it.
                    shareImg.value=it.content.appletQrImg
                }

            }else{
                ViseLog.e("有数据直接赋值")
                // Setting the same value again makes LiveData notify its observers once more, so a
                // repeat call still delivers the cached image without a network request.
                shareImg.value=shareImg.value
            }

        }
    }
    /**
     * 闪速讲解路线
     */
    fun getSpeedCityLine(lineId: String) {
        launch {
            // Routes are looked up by lineId rather than guideId.
            val bodyVo = "{\"lineId\": \"$lineId\"}"
            val body = bodyVo.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getSpeedCityLine(body)?.let {
                speedCityLineData.value = it.content
            }
        }
    }

    /**
     * 路线评价列表，每页20条
     */
    fun lineAppraiseList(lineId: String, page: Int) {
        launch {
            // The page number and the fixed page size are both sent as JSON strings, so page 2 of
            // route "L1" becomes {"page": "2","pageSize": "20","lineId": "L1"}.
            val bodyVo = "{\"page\": \"$page\",\"pageSize\": \"20\",\"lineId\": \"$lineId\"}"
            val body = bodyVo.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.lineAppraiseList(body)?.let {
                // Each page replaces the published list rather than adding to it, so observers
                // that want a growing list must append the pages themselves.
                speedCityLineEvaluateData.value = it.content.appraisesList
            }
        }
    }
}
