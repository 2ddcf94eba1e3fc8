/*
 * Sends a tip-record save request for a given type and passes the server's reply to the view.
 * saveUserAnswerModeTipRecord builds a JSON body, hands it to the model together with this
 * presenter, and registers the returned value through addDisposable. The reply comes back through
 * onSuccess or onError, and each runs the base handling before calling the matching view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserAnswerModeTipRecordPresenter : BasePresenter<VMContract.UserAnswerModeTipRecordView, AiUserModeRsp>,
    VMContract.UserAnswerModeTipRecordPresenter {
    /**
     * Created lazily, so the model only exists once the first request is made.
     */
    private val model: ModelImpl by lazy { ModelImpl() }

    constructor(mView: VMContract.UserAnswerModeTipRecordView, context: Context) : super(mView, context)

    override fun saveUserAnswerModeTipRecord(context: Context, type: String) {
        // Gson turns this map into a flat JSON object of string values. For example, type "a"
        // gives {"sourceType":"3","type":"a"}, with the key order left to HashMap.
        val map: HashMap<String, String> = HashMap()
        map["sourceType"] = "3"
        map["type"] = type
        val requestBody: RequestBody =
            Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The presenter passes itself so that results reach the overrides below.
        addDisposable(model.saveUserAnswerModeTipRecord(this, json = requestBody, context = context))
    }

    override fun onSuccess(data: AiUserModeRsp) {
        super.onSuccess(data)
        mView!!.saveUserAnswerModeTipRecordModeSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.saveUserAnswerModeTipRecordError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: UserAnswerModeTipRecordPresenter? = null
        fun getPresenter(
            mView: VMContract.UserAnswerModeTipRecordView,
            context: Context
        ): UserAnswerModeTipRecordPresenter {
            mInstance = UserAnswerModeTipRecordPresenter(mView = mView, context = context)
            return mInstance!!
        }
    }
}
