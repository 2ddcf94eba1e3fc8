/*
 * Saves a reward for a scene content item and passes the server's reply to the view.
 * saveUserReward puts the fixed sourceType, rewardId and sceneContentId into a JSON body and hands
 * it to the model with this presenter. It registers the returned value through addDisposable.
 * Replies arrive in onSuccess or onError, which call the base implementation before the matching
 * view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.UserRewardRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserRewardPresenter : BasePresenter<VMContract.UserRewardView, UserRewardRsp>,
    VMContract.UserRewardPresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    constructor(mView: VMContract.UserRewardView, context: Context) : super(mView, context)

    override fun saveUserReward(context: Context, rewardId: String, sceneContentId :String) {

        val map: HashMap<String, String> = HashMap()
        map["sourceType"] = "3"
        // Both ids are sent as JSON strings, for example
        // {"sourceType":"3","rewardId":"r1","sceneContentId":"c1"}, with key order left to
        // HashMap.
        map["rewardId"] = rewardId
        map["sceneContentId"] = sceneContentId
        val requestBody: RequestBody =
            Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.saveUserReward(this, json = requestBody, context = context))
    }

    override fun onSuccess(data: UserRewardRsp) {
        super.onSuccess(data)
        mView!!.saveUserRewardSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        // Base error handling runs before the view sees the throwable.
        super.onError(throwable, api)
        mView!!.saveUserRewardError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: UserRewardPresenter? = null
        fun getPresenter(mView: VMContract.UserRewardView, context: Context):
                UserRewardPresenter {
            // Returns a new presenter on every call, and mInstance holds only the latest one.
            mInstance = UserRewardPresenter(mView = mView, context = context)
            return mInstance!!
        }
    }
}
