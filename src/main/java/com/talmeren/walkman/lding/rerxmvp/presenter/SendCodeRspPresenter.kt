/*
 * Sends a phone number and use type as a JSON body, with sourceType fixed to "3", to
 * ModelImpl.requestSendCodeRspList, passing this presenter and the context along. The subscription
 * that call returns is registered through addDisposable from BasePresenter. onSuccess and onError
 * run the base handling first, then forward the SendCodeRsp or the throwable to the view. Callers
 * obtain presenters through getPresenter.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.entity.request.JsonDataSendCode
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor accepts a nullable context but unwraps it with !!, so passing null throws before
 * the presenter exists.
 */
class SendCodeRspPresenter(mView: VMContract.SendCodeRspView?, context: Context?) : BasePresenter<VMContract.SendCodeRspView, SendCodeRsp>(mView, context!!), VMContract.SendCodeRspPresenter {
    /**
     * Built on first access, so no model object is created until a request is made.
     */
    private val iSendCodeRspInteractor: ModelImpl by lazy {
        ModelImpl()
    }

    override fun requestSendCodeRspList(context: Context, phone: String, useType: String?) {
        val jsonDataSendCode = JsonDataSendCode()
        jsonDataSendCode.phone = phone
        jsonDataSendCode.sourceType = "3"
        // A null or empty useType falls back to "0": "" sends "0", while "2" is sent unchanged.
        jsonDataSendCode.useType = if (useType == null || useType.isEmpty()) "0" else useType
        //body
        val body = Gson().toJson(jsonDataSendCode).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The !! throws if the model returns null instead of a subscription.
        addDisposable(iSendCodeRspInteractor.requestSendCodeRspList(this, body, context)!!)
    }

    override fun onSuccess(data: SendCodeRsp) {
        super.onSuccess(data)
        mView!!.updateSendCodeRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.updateSendCodeRspError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: SendCodeRspPresenter? = null

        fun getPresenter(mView: VMContract.SendCodeRspView?, context: Context?): SendCodeRspPresenter {
            // Every call builds a fresh presenter and overwrites mInstance, so an earlier instance
            // is never handed back.
            mInstance = SendCodeRspPresenter(mView, context)
            return mInstance!!
        }
    }
}
