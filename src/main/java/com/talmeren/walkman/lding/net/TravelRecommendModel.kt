/*
 * Exposes travel-recommender data to observers through one LiveData field per request. Each public
 * method passes a block to launch with this model. The block builds a JSON request body where the
 * call needs one, calls the API service from RetrofitManager.appDefault, and sets the result on
 * its field. If appDefault, apiService or the response is null, nothing is set and observers keep
 * their last value. The methods share no state and can be called in any order.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.net.travel_recommend.InvoteUserDatail
import com.talmeren.walkman.lding.net.travel_recommend.TravelRecommenderDatail
import com.talmeren.walkman.lding.net.travel_recommend.UserFundDatail
import com.talmeren.walkman.lding.utils.launch

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TravelRecommendModel : ViewModel() {

    val travelRecommendDetailData = MutableLiveData<TravelRecommenderDatail>()

    val invoteUserDatail = MutableLiveData<InvoteUserDatail>()

    val userFundDatail = MutableLiveData<UserFundDatail>()

    val isBindWx = MutableLiveData<Boolean>()

    /**
     * Holds the whole response rather than only its content, and applyWithdrawalData below does
     * the same.
     */
    val bindWxData = MutableLiveData<ApiRsp<Any?>>()

    val applyWithdrawalData = MutableLiveData<ApiRsp<Any?>>()

    //判断是否已经绑定微信
    fun getAPPIsBindWx() {
        launch(this) {
            // A null appDefault or apiService makes this null, so the let below is skipped and
            // isBindWx is left unchanged.
            val apiRsp = RetrofitManager.appDefault?.apiService?.getAPPIsBindWx()
            apiRsp?.let {
                // Only a flag of 1 posts true, and any other value posts false.
                isBindWx.value = it.content.isBingingWx == 1
            }
        }
    }

    //获取旅行推荐官详情
    fun getTravelRecommenderDatail() {
        launch(this) {
            val apiRsp = RetrofitManager.appDefault?.apiService?.getTravelRecommenderDatail()
            apiRsp?.let {
                travelRecommendDetailData.value = it.content
            }
        }
    }

    //获取邀请用户详情
    fun getInvoteUserDatail(page: Int) {
        launch(this) {
            // The page number is sent unchanged with a fixed page size of 20.
            val requestBody = Gson().toJson(InvoteUserPageBody(page, 20))
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiRsp = RetrofitManager.appDefault?.apiService?.getInvoteUserDatail(requestBody)
            apiRsp?.let {
                invoteUserDatail.value = it.content
            }
        }
    }

    //获取个人资金收益详情
    fun getUserFundDatail(page: Int) {
        launch(this) {
            // Builds the same paged body type and size of 20 as the invited-user request.
            val requestBody = Gson().toJson(InvoteUserPageBody(page, 20))
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiRsp = RetrofitManager.appDefault?.apiService?.getUserFundDatail(requestBody)
            apiRsp?.let {
                userFundDatail.value = it.content
            }
        }
    }

    //绑定微信
    fun appBindWx(code: String) {
        launch(this) {
            val requestBody = Gson().toJson(BindWxCodeBody(code))
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiRsp = RetrofitManager.appDefault?.apiService?.appBindWx(requestBody)
            apiRsp?.let {
                bindWxData.value = it
            }
        }
    }

    //提现申请
    fun applyWithdrawal(amount: Double, userName: String, code: String) {
        launch(this) {
            // The fourth field is a fixed "3" on every withdrawal request, and the amount, name
            // and code are sent as given.
            val requestBody = Gson().toJson(
                WithdrawalBody(amount, userName, code, "3")
            ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiRsp = RetrofitManager.appDefault?.apiService?.applyWithdrawal(requestBody)
            apiRsp?.let {
                applyWithdrawalData.value = it
            }
        }
    }
}
