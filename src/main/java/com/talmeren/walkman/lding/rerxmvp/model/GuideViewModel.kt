/*
 * Loads the data a guide screen shows and publishes each result into its own MutableLiveData field
 * for views to observe. Each method starts a coroutine with launch and calls either the default
 * API service or the AI service through RetrofitManager. Most methods first turn one scenic id
 * into a single-key JSON body. Recommended products, anchor info and video are stored only when
 * the response reports success. Upload and session results follow different rules, described
 * below.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.api.MultipartUtiles
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.GuideAnchorAudioData
import com.talmeren.walkman.lding.entity.ProductDetail
import com.talmeren.walkman.lding.entity.RecommendProduct
import com.talmeren.walkman.lding.net.GuideVideoData
import com.talmeren.walkman.lding.net.city_walk.AiUploadImage
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.utils.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class GuideViewModel : ViewModel() {

    val recommendProductLiveData = MutableLiveData<ProductDetail.ProductDetailX>()
    val anchorInfoData = MutableLiveData<GuideAnchorAudioData>()
    val scenicVideoData = MutableLiveData<GuideVideoData>()
    val museumAiImgPath = MutableLiveData<AiUploadImage>()
    /**
     * Holds either the server's message for a non-200 upload state or a fixed failure text.
     */
    val aiImageUploadError = MutableLiveData<String>()
    val sessionId = MutableLiveData<String>()


    /**
     * 获取推荐商品
     */
    fun getRecommendCityOrCountryPro(scenicId: String) {
        launch {
            // The map is turned into JSON by getToJson and sent as a UTF-8 JSON body.
            val body: RequestBody = getToJson(
                mapOf(
                    "scenicId" to scenicId
                )
            ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiRsp =
                RetrofitManager.getAppDefault()!!.getRecommendCityOrCountryPro(body)
            if (apiRsp.success) {
                // A successful response with a null recommendProduct leaves the LiveData's earlier
                // value unchanged.
                if ((apiRsp.content as RecommendProduct).recommendProduct != null) {
                    recommendProductLiveData.value =
                        (apiRsp.content as RecommendProduct).recommendProduct!!
                }
            }
        }
    }


    /**
     * 获取讲解信息
     */
    fun getAnchorInfo(scenicId: String) {
        launch {
            // Clearing first means a failed or skipped request leaves null rather than the
            // previous scenic's anchor data.
            anchorInfoData.value = null
            val response = RetrofitManager.getAppDefault()?.apiService?.getAnchorInfo(scenicId)
            // The response is null when getAppDefault or apiService is null, and then nothing
            // further is posted.
            response?.let {
                if (response.success) {
                    anchorInfoData.value = it.content
                }
            }
        }
    }

    /**
     * 获取视频
     */
    fun getScenicVedio(scenicId: String) {
        launch {
            val body: RequestBody = getToJson(
                mapOf(
                    "scenicId" to scenicId,
                )
            ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response = RetrofitManager.getAppDefault()?.apiService?.getScenicVedio(body)
            response?.let {
                if (response.success) {
                    scenicVideoData.value = it.content
                }
            }
        }
    }


    /**
     * 向AI服务器上传图片
     * @param imgPath 完整的图片路径(本地路径)
     */
    fun aiUploadImage(imgPath: String) {
        launch({
            // The local file is wrapped as a multipart part under the form field name "file".
            val requestBody = MultipartUtiles.getInstance().fileToParts(File(imgPath), "file")
            val response = RetrofitManager.getAppDefault()?.aiService?.aiUploadImage(requestBody!!)
            response?.let {
                // The AI service reports success through state 200 rather than a success flag.
                if (it.state == 200) {
                    museumAiImgPath.value = it.data
                } else {
                    aiImageUploadError.value = it.message
                }
            }
        }, {
            // This second block given to launch posts a fixed text instead of a server message.
            aiImageUploadError.value = "请求失败"
        })
    }

    /**
     * 传入景区id 获取sessionId
     */
    fun openSession(scenicId: String) {
        launch {
            val body: RequestBody = getToJson(
                mapOf(
                    "museumId" to scenicId
                )
            ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response = RetrofitManager.getAppDefault()?.aiService?.openSession(body)
            response?.let {
                // Unlike the other methods, this posts the session id without checking any success
                // flag or state.
                sessionId.value = it.data.sessionId
            }
        }
    }


}
