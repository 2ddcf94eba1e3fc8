/*
 * Holds the AI assistant screens' server state as LiveData that the UI observes. Each public
 * function starts its own request inside launch, and none depends on another. Some calls first
 * wrap their arguments in a JSON body. The request goes through either RetrofitManager.aiDefault
 * or appDefault, and its result is written to the matching field.
 */
package com.talmeren.walkman.lding.net.ai

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.AiBotConfigInfoData
import com.talmeren.walkman.lding.api.MultipartUtiles
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.launch

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class AiBotModel: ViewModel() {

    /**
     * Set only when the service and response are non-null, so a failed call leaves the previous
     * value in place.
     */
    val aiBotConfigInfo = MutableLiveData<AiBotConfigInfoData>()
    //获取景区推荐问题
    val aiBotScenicQuestion = MutableLiveData<ArrayList<String>>()
    val guideScenicAiEquity = MutableLiveData<Boolean>()
    val guideScenicAiAudio = MutableLiveData<Boolean>()
    val aiFeedbackData = MutableLiveData<Pair<String,Int>>()
    val aiOcrData = MutableLiveData<ArrayList<String>>()
    val activateAiHeadphones = MutableLiveData<Pair<String,Int>>()
    val aiHeadsetModelType = MutableLiveData<Boolean>()
    val aiHeadsetModel = MutableLiveData<String>()
    val aiBannerData = MutableLiveData<ArrayList<AiBannerData>>()
    val aiHeadsetProductData = MutableLiveData<ArrayList<AiHeadsetProductData>>()






    //获取AI小智配置信息
    fun getAiBotConfigInfo() {
        launch {
            RetrofitManager.aiDefault?.aiService?.getAiBotConfigInfo()?.let {
                aiBotConfigInfo.value=it.data
            }
        }
    }
    //获取AI小智推荐问题
    fun getScenicQuestion(scenicId:String) {
        launch {
            // Unlike getAiBotConfigInfo, this assigns even when any link in the chain is null, so
            // observers can receive null instead of a question list.
            aiBotScenicQuestion.value=RetrofitManager.aiDefault?.aiService?.getScenicQuestion(scenicId)?.data?.run {
                questionList
            }
        }
    }

    //查询景区是否开通权益
    fun getGuideScenicAiEquity(scenicId:String) {
        val json = JSONObject().put("scenicId", scenicId).toString()
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        launch {
            val rsp = RetrofitManager.aiDefault?.apiService?.getGuideScenicAiEquity(requestBody)
            // Each flag is true only when the server sends exactly 1. A missing response or
            // content makes both flags false rather than leaving them unchanged.
            guideScenicAiEquity.value=rsp?.content?.isUserScenicAiEquity == 1
            guideScenicAiAudio.value=rsp?.content?.isDefaultOpenSoundAndroid == 1
        }
    }

    //点赞点踩
    fun aiFeedback(messageId:String,reaction:Int) {
        // The reaction is sent as a JSON string, so 1 goes out as "1", not as a number.
        val json = JSONObject().put("messageId", messageId).put("reaction", reaction.toString()).toString()
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        launch {
            val rsp = RetrofitManager.aiDefault?.aiService?.aiFeedback(requestBody)
            // Only state 200 publishes the pair, which tells observers which message got which
            // reaction. Any other outcome shows the server message with '!' appended and posts
            // nothing.
            if (rsp?.state==200){
                aiFeedbackData.value =Pair(messageId,reaction)
            }else{
                ToastUtils.show(rsp?.message.toString()+'!')
            }
        }
    }

    //Ocr识别图片文字
    fun aiOcr(path: String) {
        launch {
            // The file is uploaded under the multipart field name "image", and the parts must be
            // non-null for the call below.
            val parts = MultipartUtiles.getInstance().fileToParts(File(path), "image")
            aiOcrData.value=RetrofitManager.aiDefault?.aiService?.aiOcr(parts!!)?.data?.run {
                line_texts
            }
        }
    }


    //激活AI小智
    fun activateAiHeadphones(headsetCode:String) {
        val json = JSONObject().put("headsetCode", headsetCode).toString()
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        launch {
            RetrofitManager.appDefault?.apiService?.activateAiHeadphones(requestBody)?.let {
                // Both message and state are passed on unchecked, so the observer decides whether
                // activation succeeded.
                activateAiHeadphones.value =Pair(it.message,it.state)
            }
        }
    }

    //根据AI蓝牙MAC地址获取型号
    fun getAiHeadsetModelTypeByMac(macAddress:String) {
        val json = JSONObject().put("macAddress", macAddress).toString()
        val requestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        launch {
            RetrofitManager.appDefault?.apiService?.getAiHeadsetModelTypeByMac(requestBody)?.let {
                val contentType = it.content
                // Reports false when the server knows no model for this address. Otherwise it
                // reports whether the returned MAC equals the queried one, using case-sensitive
                // String equality.
                aiHeadsetModelType.value =if (contentType.aiHeadsetMacModel==null){
                    false
                }else{
                    // The model type is published before the MAC comparison, so it updates even
                    // when the addresses differ.
                    aiHeadsetModel.value=contentType.aiHeadsetMacModel.modelType
                    contentType.aiHeadsetMacModel.macAddress==macAddress
                }
            }
        }
    }

    //AI小智获取轮播图
    fun getBannerAllAiBanner() {
        launch {
            RetrofitManager.appDefault?.apiService?.getBannerAllAiBanner()?.let {
                aiBannerData.value = it.content
            }
        }
    }

    //AI小智获取商品
    fun getAllAiHeadsetProduct() {
        launch {
            RetrofitManager.appDefault?.apiService?.getAllAiHeadsetProduct()?.let {
                aiHeadsetProductData.value = it.content
            }
        }
    }

}
