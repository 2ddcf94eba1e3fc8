/*
 * Uploads a user's coordinates for a scenic spot. requestSaveUserPositionRspList copies lat, lng,
 * userId and scenicId into a JsonDataSaveUserPosition and sets coorType to "2". It serializes the
 * object with Gson and passes the body and this presenter to
 * ModelImpl.requestSaveUserPositionRspList, then registers the result through addDisposable. Its
 * onSuccess and onError only run the base-class handling, so the view gets no callback from this
 * class.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.request.JsonDataSaveUserPosition
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SaveUserPositionRspPresenter(mView: VMContract.SaveUserPositionRspView, context: Context) :
    BasePresenter<VMContract.SaveUserPositionRspView, SaveUserPositionRsp>(mView, context), VMContract.SaveUserPositionRspPresenter {
    private val iSaveUserPositionRspInteractor: ModelImpl by lazy {
        ModelImpl()
    }
    companion object {
        @Volatile
        private var mInstance: SaveUserPositionRspPresenter? = null
        /**
         * Builds a new presenter on every call and replaces mInstance with it.
         */
        fun getPresenter(mView: VMContract.SaveUserPositionRspView, context: Context): SaveUserPositionRspPresenter {

            mInstance =
                SaveUserPositionRspPresenter(
                    mView,
                    context
                )

            return mInstance!!
        }
    }
    override fun requestSaveUserPositionRspList(
        context: Context,
        lat: String,
        lng: String,
        userId: String,
        scenicId: String
    ) {
        // All values are passed on as the strings received; the coordinates are neither parsed nor
        // checked here.
        var requestData = JsonDataSaveUserPosition()
        requestData.lat = lat
        requestData.lng = lng
        requestData.userId = userId
        requestData.scenicId = scenicId
        requestData.coorType = "2"
        var requestJson = Gson().toJson(requestData)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // This presenter is passed to the model call, and addDisposable keeps the value that call
        // returns.
        addDisposable(iSaveUserPositionRspInteractor.requestSaveUserPositionRspList(this, requestJson, context))
    }
    override fun onSuccess(data: SaveUserPositionRsp) {
        super.onSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
