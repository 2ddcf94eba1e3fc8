/*
 * Requests the cooperation contact list and hands a successful response to the view.
 * requestCooperContactRspList serializes a default JsonDataCooperContact as the JSON body. It
 * passes the body to ModelImpl with this presenter as the callback and registers the disposable.
 * onSuccess runs the base handling, then calls updateCooperContactRspSuccess, while onError runs
 * only the base handling.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.CooperContactRsp
import com.talmeren.walkman.lding.entity.request.JsonDataCooperContact
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CooperContactRspPresenter(mView: VMContract.CooperContactRspView, context: Context) :
    BasePresenter<VMContract.CooperContactRspView, CooperContactRsp>(mView, context),
    VMContract.CooperContactRspPresenter {

    companion object {
        @Volatile
        private var mInstance: CooperContactRspPresenter? = null
        fun getPresenter(
            mView: VMContract.CooperContactRspView,
            context: Context
        ): CooperContactRspPresenter {
            // A new presenter is built on each call, and it overwrites mInstance.
            mInstance = CooperContactRspPresenter(mView, context)
            return mInstance!!
        }
    }

    /**
     * ModelImpl is created lazily, when the first contact request is made.
     */
    private val iCooperContactRspInteractor by lazy {
        ModelImpl()
    }

    override fun requestCooperContactRspList(context: Context) {
        // The request body is made entirely of the fields of this default-constructed object, as
        // Gson serializes them.
        val jsonData = JsonDataCooperContact()
        val json = Gson().toJson(jsonData)
        val body =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        iCooperContactRspInteractor.requestCooperContactRspList(this, body, context)
            .also { addDisposable(it) }
    }

    override fun onSuccess(data: CooperContactRsp) {
        super.onSuccess(data)
        // The view is updated only after the base success handling runs.
        this.mView!!.updateCooperContactRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
