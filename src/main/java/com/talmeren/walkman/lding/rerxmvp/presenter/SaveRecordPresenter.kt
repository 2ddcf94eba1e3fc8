/*
 * Sends a fixed save-record request and passes the result to a SaveRecordView. saveRecord builds a
 * one-entry JSON body and hands it, with this presenter, to ModelImpl.saveRecord. It then
 * registers what that call returns through addDisposable. onSuccess and onError run the base-class
 * handling first and then call the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.research.UploadResourcesRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SaveRecordPresenter(mView: VMContract.SaveRecordView, context: Context) :
    BasePresenter<VMContract.SaveRecordView, UploadResourcesRsp>(mView, context), VMContract.SaveRecordPresenter {
    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    companion object {
        @Volatile
        private var mInstance: SaveRecordPresenter? = null
        /**
         * Each call constructs a new presenter and overwrites mInstance, so callers get a fresh
         * instance bound to the view they pass rather than a shared one.
         */
        fun getPresenter(mView: VMContract.SaveRecordView, context: Context): SaveRecordPresenter {

            mInstance =
                SaveRecordPresenter(
                    mView,
                    context
                )

            return mInstance!!
        }
    }
    override fun saveRecord (context: Context) {
        val map = HashMap<String,String>()
        map["sourceType"] = "3"
        // Gson turns the map into the JSON object {"sourceType":"3"}, which is sent as a UTF-8
        // JSON request body.
        var requestJson = Gson().toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.saveRecord(this, requestJson, context))
    }
    override fun onSuccess(data: UploadResourcesRsp) {
        super.onSuccess(data)
        mView!!.saveRecordSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.saveRecordError(throwable)
    }
}
