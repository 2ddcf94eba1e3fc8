/*
 * Builds a JSON request for one scenic area's lines and hands the response to the view. A caller
 * gets an instance from getPresenter and then calls requestScenicLineRspList. That method fills a
 * JsonDataScenicLine, serializes it with Gson into a JSON RequestBody, and passes it to ModelImpl
 * with this presenter as the callback. The handle that comes back is registered through
 * addDisposable. The model's result returns through onSuccess, which forwards it to
 * updateScenicLineRspSuccess, or through onError, which only defers to BasePresenter.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.entity.request.JsonDataScenicLine
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ScenicLineRspPresenter : BasePresenter<VMContract.ScenicLineRspView, ScenicLineRsp>, VMContract.ScenicLineRspPresenter {

    companion object {
        /**
         * 获取Presenter实例
         */
        @Volatile
        var mInstance: ScenicLineRspPresenter? = null

        /**
         * Each call builds a fresh presenter and overwrites mInstance, so no earlier instance is
         * reused; because mInstance is public and volatile, other threads read the latest one.
         */
        fun getPresenter(mView: VMContract.ScenicLineRspView, context: Context): ScenicLineRspPresenter? {
            mInstance = ScenicLineRspPresenter(mView, context)
            return mInstance
        }
    }

    private val iScenicLineRspInteractor by lazy {
        ModelImpl()
    }

    internal constructor(mView: VMContract.ScenicLineRspView, context: Context) : super(mView, context)

    override fun requestScenicLineRspList(context: Context, scenicId: String, floorId: String?, isEn: Int) {
        //初始化请求json数据填充
        val rqDataToJson = JsonDataScenicLine()
        rqDataToJson.scenicId = scenicId
        // floorId is nullable and is copied as given, so a null here stays null in the request
        // object.
        rqDataToJson.floorId = floorId
        rqDataToJson.isEn = isEn
        rqDataToJson.sourceType = "3"
        //将对象转成Json串
        val jsonObject = Gson().toJson(rqDataToJson)
        val body: RequestBody = jsonObject.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        this.addDisposable(this.iScenicLineRspInteractor
                .requestScenicLineRspList(this, body, context))
    }

    override fun onSuccess(data: ScenicLineRsp) {
        super.onSuccess(data)
        this.mView!!.updateScenicLineRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
