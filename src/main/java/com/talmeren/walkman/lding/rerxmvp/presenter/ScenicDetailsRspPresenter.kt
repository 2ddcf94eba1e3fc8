/*
 * Requests details of a scenic spot, optionally for one floor, and passes them to a
 * ScenicDetailsRspView together with a floor flag. requestScenicDetailsRspList stores isFloorOpen
 * in the presenter and builds a JsonDataScenicDetails with scenicId, floorId, isEn and sourceType
 * "3". It serializes that object with Gson and hands it to ModelImpl. onSuccess reads the stored
 * flag when forwarding data; onError only runs the base-class handling.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.request.JsonDataScenicDetails
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ScenicDetailsRspPresenter(mView: VMContract.ScenicDetailsRspView, context: Context) :
    BasePresenter<VMContract.ScenicDetailsRspView, ScenicDetailsRsp>(mView, context), VMContract.ScenicDetailsRspPresenter {
    private val iScenicDetailsRspInteractor: ModelImpl by lazy {
        ModelImpl()
    }
    /**
     * Each request sets this flag and onSuccess reads it, so when two requests overlap, both
     * responses carry the flag of the later call.
     */
    private var isFloorOpen:Boolean = false
    companion object {
        @Volatile
        var mInstance: ScenicDetailsRspPresenter? = null
        fun getPresenter(mView: VMContract.ScenicDetailsRspView, context: Context): ScenicDetailsRspPresenter {

            mInstance =
                ScenicDetailsRspPresenter(
                    mView,
                    context
                )
            return mInstance!!
        }
    }
    override fun requestScenicDetailsRspList(context: Context, scenicId: String, floorId: String?, isFloorOpen:Boolean, isEn: Int) {
        this.isFloorOpen = isFloorOpen
        var requestData = JsonDataScenicDetails()
        requestData.scenicId = scenicId
        // floorId may be null; with default settings Gson leaves null fields out of the JSON.
        requestData.floorId = floorId
        requestData.isEn = isEn
        requestData.sourceType = "3"
        var requestJson = Gson().toJson(requestData)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(iScenicDetailsRspInteractor.requestScenicDetailsRspList(this, requestJson, context))
    }
    override fun onSuccess(data: ScenicDetailsRsp) {
        super.onSuccess(data)
        mView!!.updateScenicDetailsRspSuccess(data, isFloorOpen)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
