/*
 * Fetches a scenic spot's introduction and one page of its comments, and submits a new comment,
 * posting each result to its own LiveData. Each method builds its JSON body by string
 * concatenation before calling launch, so the body exists before the request starts. The three
 * methods share only the RetrofitManager and no other state.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.ScenicCommentData
import com.talmeren.walkman.lding.entity.ScenicIntroData
import com.talmeren.walkman.lding.utils.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ScenicEvaluationViewModel: ViewModel() {
    var scenicIntroData: MutableLiveData<ScenicIntroData> = MutableLiveData()
    var scenicCommentData: MutableLiveData<ScenicCommentData> = MutableLiveData()
    var scenicCommentSubmitData: MutableLiveData<ApiRsp<Any>> = MutableLiveData()

    // String values are passed through JSONObject.quote so quotes and backslashes stay inside the value
    fun getScenicIntro(scenicId: String) {
        val json = "{\"scenicId\": " + JSONObject.quote(scenicId) + "}"
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        launch {
            // The !! throws a NullPointerException when getAppDefault returns null, whereas
            // getScenicComments skips the call in that case.
            val rsp = RetrofitManager.getAppDefault()!!.apiService.getScenicIntro(body)
            scenicIntroData.value = rsp.content
        }
    }

    fun getScenicComments(scenicId: String, page: Int) {
        // page and pageSize are sent as JSON strings, so page 3 becomes "page": "3", and pageSize
        // is always "20".
        val json = "{\"page\": \"" + page + "\",\"pageSize\": \"20\",\"scenicId\": " + JSONObject.quote(scenicId) + "}"
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        launch {
            RetrofitManager.getAppDefault()?.apiService?.getScenicComments(body)?.let {
                scenicCommentData.value = it.content
            }
        }
    }

    fun submitComment(scenicId: String, comment: String, score: Int) {
        // score is also sent as a string, so score 5 becomes "score": "5". The comment is quoted,
        // so any embedded quotes or newlines are escaped.
        val json = "{\"scenicId\": " + JSONObject.quote(scenicId) + ",\"comment\": " + JSONObject.quote(comment) + ",\"score\": \"" + score + "\"}"
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        launch {
            val rsp = RetrofitManager.getAppDefault()!!.apiService.submitComment(body)
            // The whole ApiRsp is posted rather than only its content.
            scenicCommentSubmitData.value = rsp
        }
    }

}
