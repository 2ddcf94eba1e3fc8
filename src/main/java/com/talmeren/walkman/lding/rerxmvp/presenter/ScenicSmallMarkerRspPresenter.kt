/*
 * Fetches the small markers of one scenic area and passes them to the view.
 * requestScenicSmallMarkerRspList puts the scenic id and source type into a JsonDataSmallMarker.
 * It serializes that object with Gson into a JSON RequestBody and hands it to ModelImpl together
 * with this presenter as the callback, and the returned handle goes to addDisposable. The model
 * calls back onSuccess, which forwards the response to updateScenicSmallMarkerRspSuccess, or
 * onError, which leaves handling to BasePresenter.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.ScenicSmallMarkerRsp
import com.talmeren.walkman.lding.entity.request.JsonDataSmallMarker
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ScenicSmallMarkerRspPresenter : BasePresenter<VMContract.ScenicSmallMarkerRspView, ScenicSmallMarkerRsp>, VMContract.ScenicSmallMarkerRspPresenter {

    companion object {
        /**
         * 获取Presenter实例
         */
        @Volatile
        private var mInstance: ScenicSmallMarkerRspPresenter? = null

        /**
         * Creates a new presenter on every call and stores it in the volatile mInstance, replacing
         * any earlier one.
         */
        fun getPresenter(mView: VMContract.ScenicSmallMarkerRspView, context: Context): ScenicSmallMarkerRspPresenter? {
            mInstance = ScenicSmallMarkerRspPresenter(mView, context)
            return mInstance
        }
    }

    /**
     * The model is created lazily on the first request and is then shared by every later request
     * of this presenter instance.
     */
    private val iScenicSmallMarkerRspInteractor by lazy {
        ModelImpl()
    }

    internal constructor(mView: VMContract.ScenicSmallMarkerRspView, context: Context) : super(mView, context)

    override fun requestScenicSmallMarkerRspList(context: Context, scenicId: String) {
        //初始化请求json数据填充
        val rqDataToJson = JsonDataSmallMarker()
        rqDataToJson.scenicId = scenicId
        rqDataToJson.sourceType = "3"
        //将对象转成Json串
        val jsonObject = Gson().toJson(rqDataToJson)
        val body: RequestBody = jsonObject.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        this.addDisposable(this.iScenicSmallMarkerRspInteractor
                .requestScenicSmallMarkerRspList(this, body, context))
    }

    override fun onSuccess(data: ScenicSmallMarkerRsp) {
        super.onSuccess(data)
        this.mView!!.updateScenicSmallMarkerRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
