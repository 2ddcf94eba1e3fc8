/*
 * Requests the downloadable scenic data for one scenic id and forwards the result to a
 * DownLoadScenicByScenicIdView. The request method builds a JSON body from the id and a fixed
 * sourceType. It hands the body to ModelImpl with this presenter as the callback and passes the
 * returned disposable to addDisposable. Responses come back through onSuccess and onError, which
 * run the base handler before the view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class DownLoadScenicByScenicIdPresenter(mView: VMContract.DownLoadScenicByScenicIdView, context: Context) :
    BasePresenter<VMContract.DownLoadScenicByScenicIdView, DownLoadScenicListRsp>(
        mView,
        context
    ), VMContract.DownLoadScenicByScenicIdPresenter {
    private val model by lazy { ModelImpl() }
    override fun getOLDownLoadScenicByScenicId(context: Context, scenicId: String) {
        var map: MutableMap<String, String>
        map = HashMap()
        map["sourceType"] = "3"
        map["scenicId"] = scenicId
        var body = Gson().toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The cast supplies this presenter as the model's callback, which is how the response
        // reaches the overrides below.
        addDisposable(model.getOLDownLoadScenicByScenicId(
            this@DownLoadScenicByScenicIdPresenter as VMContract.RequestCallback<DownLoadScenicListRsp>, body, context))
    }

    override fun onSuccess(data: DownLoadScenicListRsp) {
        super.onSuccess(data)
        // The !! throws a NullPointerException if the base class holds no view when the response
        // arrives.
        mView!!.getOLDownLoadScenicByScenicIdSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getOLDownLoadScenicByScenicIdError(throwable)
    }

    companion object {
        @Volatile
        var mInstance: DownLoadScenicByScenicIdPresenter? = null
        fun getPresenter(
            mView: VMContract.DownLoadScenicByScenicIdView,
            context: Context
        ): DownLoadScenicByScenicIdPresenter {
            mInstance =
                DownLoadScenicByScenicIdPresenter(mView, context)
            return mInstance as DownLoadScenicByScenicIdPresenter
        }
    }
}
