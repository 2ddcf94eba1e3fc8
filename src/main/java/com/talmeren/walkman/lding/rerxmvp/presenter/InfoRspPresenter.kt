/*
 * Sends a device's info request as JSON and relays the InfoRsp result or the failure to the
 * InfoRspView. requestInfoRspList fills a JsonDataInfo, serializes it with Gson and passes the
 * body to ModelImpl with this presenter as the callback target. The returned disposable is
 * registered with addDisposable. Both callbacks run the base handling first, then call the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.request.JsonDataInfo
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class InfoRspPresenter(mView: VMContract.InfoRspView, context: Context):
    BasePresenter<VMContract.InfoRspView,InfoRsp>(mView,context),VMContract.InfoRspPresenter {

        companion object {
            private @Volatile var mInstance: InfoRspPresenter? =null
            fun getPresenter(
                mView: VMContract.InfoRspView,
                context: Context
            ):InfoRspPresenter{
                // A fresh presenter replaces mInstance on every call; the field is only written
                // here and then read back.
                mInstance= InfoRspPresenter(mView,context)
                return mInstance!!
            }
        }
    private val iInfoRspInteractor: ModelImpl by lazy { ModelImpl() }
    override fun requestInfoRspList(context: Context, deviceID: String) {
        val jsonData = JsonDataInfo()
        jsonData.deviceID = deviceID
        jsonData.sourceType="3"
        val toRequestBody= Gson().toJson(jsonData).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(iInfoRspInteractor.requestInfoRspList(this@InfoRspPresenter,toRequestBody,context))
    }

    override fun onSuccess(data: InfoRsp) {
        super.onSuccess(data)
        // mView!! throws NullPointerException if the base view reference is null when the result
        // arrives.
        mView!!.updateInfoRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.updateInfoRspError(throwable)
    }
}
