/*
 * Submits an activation code as an order request and reports a successful response to a
 * SubmitActivateOrderRspView. Unlike the map-based presenters, requestSubmitActivateOrderRspList
 * fills a JsonDataActivateOrder object with the code and sourceType "3" before Gson serializes it.
 * The JSON is sent through ModelImpl with this presenter as the callback, and the disposable is
 * kept via addDisposable. On success the base handler runs, then the view gets
 * updateSubmitActivateOrderRspSuccess. onError passes only to the base handler.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.entity.request.JsonDataActivateOrder
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SubmitActivateOrderRspPresenter(mView: VMContract.SubmitActivateOrderRspView, context: Context) : BasePresenter<VMContract.SubmitActivateOrderRspView, SubmitActivateOrderRsp>(mView, context), VMContract.SubmitActivateOrderRspPresenter {


    /**
     * The ModelImpl is created lazily on first use, the same as in the other presenters.
     */
    private val iSubmitActivateOrderRspInteractor: ModelImpl by lazy { ModelImpl() }

    override fun requestSubmitActivateOrderRspList(context: Context,activateCode: String ) {



        val jsonDataActivateOrder = JsonDataActivateOrder()
        jsonDataActivateOrder.activateCode = activateCode
        jsonDataActivateOrder.sourceType = "3"
        // The values set on jsonDataActivateOrder above become the request JSON, so both must be
        // set before this line.
        val requestJson = Gson().toJson(jsonDataActivateOrder)
        val requestBody = requestJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(iSubmitActivateOrderRspInteractor.requestSubmitActivateOrderRspList(this, requestBody,context))
    }

    override fun onSuccess(data: SubmitActivateOrderRsp) {
        super.onSuccess(data)
        mView!!.updateSubmitActivateOrderRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }

    companion object {

        @Volatile
        private var mInstance: SubmitActivateOrderRspPresenter? = null

        /**
         * Returns a new presenter on every call and records it in mInstance, discarding the
         * previous reference.
         */
        fun getPresenter(mView: VMContract.SubmitActivateOrderRspView, context: Context) = SubmitActivateOrderRspPresenter(mView,context).also {
            mInstance = it
        }


    }

}
