/*
 * Sends a question with its language, preset question id and answer mode for a compliance check,
 * and hands the result to the view. checkCompliance turns the four strings plus sourceType "3"
 * into JSON and passes the body, with this presenter, to ModelImpl, then stores the disposable.
 * onSuccess and onError run the base handling before the view callbacks.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.CheckComplianceRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CheckCompliancePresenter(
    mView: VMContract.CheckComplianceView,
    context: Context
) : BasePresenter<VMContract.CheckComplianceView, CheckComplianceRsp>(mView, context),
    VMContract.CheckCompliancePresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    override fun checkCompliance(context: Context,
        questionContent: String,
        lan: String,
        selectDefaultQuesId: String,
        answerMode: String
    ) {
        // Every value goes in as a string, so Gson writes it as a JSON string; for example,
        // answerMode "1" becomes "answerMode":"1", not a number.
        val map = HashMap<String, Any>()
        map["sourceType"] = "3"
        map["questionContent"] = questionContent
        map["lan"] = lan
        map["selectDefaultQuesId"] = selectDefaultQuesId
        map["answerMode"] = answerMode
        val body: RequestBody = Gson().toJson(map).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull())
        val disposable = model.checkCompliance(this, body, context)
        addDisposable(disposable)
    }

    override fun onSuccess(data: CheckComplianceRsp) {
        super.onSuccess(data)
        mView!!.checkComplianceSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.checkComplianceError(throwable)
    }

    companion object {
        @Volatile private var mInstance: CheckCompliancePresenter? = null
        fun getPresenter(
            mView: VMContract.CheckComplianceView,
            context: Context
        ): CheckCompliancePresenter? {
            // Every call overwrites mInstance with a new presenter, so each caller gets a separate
            // instance.
            mInstance = CheckCompliancePresenter(
                mView,
                context
            )
            return mInstance
        }
    }
}
