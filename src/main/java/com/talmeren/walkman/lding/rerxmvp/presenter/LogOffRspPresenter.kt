/*
 * Sends a phone number and code as a JSON body through requestLogOffRspList and passes a
 * successful LogOffRsp to the LogOffRspView. The method fills a JsonDataLogOff, serializes it with
 * Gson and hands it to ModelImpl with this presenter as the callback target, then registers the
 * returned disposable. onError only runs the base handling, so the view hears of success but never
 * of failure.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.LogOffRsp
import com.talmeren.walkman.lding.entity.request.JsonDataLogOff
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LogOffRspPresenter(mView: VMContract.LogOffRspView, context: Context):
    BasePresenter<VMContract.LogOffRspView, LogOffRsp>(mView,context),VMContract.LogOffRspPresenter {

    companion object {
        private @Volatile var mInstance: LogOffRspPresenter? =null
        fun getPresenter(
            mView: VMContract.LogOffRspView,
            context: Context
        ):LogOffRspPresenter{
            // Every call returns a new presenter bound to the given view and context; mInstance
            // just keeps the latest one.
            mInstance= LogOffRspPresenter(mView,context)
            return mInstance!!
        }
    }
    private val iLogOffRspInteractor: ModelImpl by lazy { ModelImpl() }
    override fun requestLogOffRspList(context: Context,  phone: String, code: String) {
        val jsonData = JsonDataLogOff()
        jsonData.phone = phone
        jsonData.code=code
        val toRequestBody= Gson().toJson(jsonData).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(iLogOffRspInteractor.requestLogOffRspList(this@LogOffRspPresenter,toRequestBody,context))
    }

    override fun onSuccess(data: LogOffRsp) {
        super.onSuccess(data)
        mView!!.updateLogOffRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
