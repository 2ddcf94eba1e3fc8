/*
 * Saves a stage record for a given stage and scene and reports the outcome to a StageRecordView.
 * saveStageRecord builds a JSON body from the two ids and sourceType "3". It sends the body
 * through ModelImpl.saveStageRecord with this presenter as the callback and tracks the disposable
 * with addDisposable. The model's result arrives in onSuccess or onError, and each one lets the
 * base class handle it before the view is told.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.StageRecordRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class StageRecordPresenter(mView: VMContract.StageRecordView, context: Context) :
    BasePresenter<VMContract.StageRecordView, StageRecordRsp>(mView, context),
    VMContract.StageRecordPresenter {

    private val model: ModelImpl by lazy { ModelImpl() }

    override fun saveStageRecord(context: Context, stageId: String,sceneId:String) {
        val params = HashMap<String, String>()
        // No check is made on the ids here, so an empty stageId or sceneId is sent as an empty
        // JSON string.
        params["sourceType"] = "3"
        params["stageId"] = stageId
        params["sceneId"] = sceneId
        val requestBody =
            Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.saveStageRecord(this, requestBody,context))
    }

    override fun onSuccess(data: StageRecordRsp) {
        super.onSuccess(data)
        // The base handler runs before the view callback, so any shared handling in BasePresenter
        // happens first.
        mView!!.saveStageRecordSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.saveStageRecordError(throwable)
    }


    companion object {
        @Volatile
        private var mInstance: StageRecordPresenter? = null
        /**
         * A new presenter is built per call and assigned to the volatile mInstance, overwriting
         * the previous one.
         */
        fun getPresenter(mView: VMContract.StageRecordView, context: Context) = StageRecordPresenter(mView,context).also {
            mInstance = it
        }
    }

}
