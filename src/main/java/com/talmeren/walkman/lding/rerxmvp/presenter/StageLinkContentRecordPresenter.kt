/*
 * Records a link between a scene content item and a user stage, then hands the server's answer to
 * the view. stageLinkContentRecord packs the two ids and a fixed sourceType into a JSON body. It
 * passes the body to ModelImpl with this presenter as the callback and registers the returned
 * disposable through addDisposable. The model later calls onSuccess or onError. Each runs the base
 * handler first, then forwards to the matching StageLinkContentRecordView method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class StageLinkContentRecordPresenter(mView: VMContract.StageLinkContentRecordView, context: Context) : BasePresenter<VMContract.StageLinkContentRecordView,StageLinkContentRecordRsp>(mView,context), VMContract.StageLinkContentRecordPresenter {


    private val model: ModelImpl by lazy { ModelImpl() }

    override fun stageLinkContentRecord(context: Context,sceneContentId:String,userStageId:String) {
        val params  = HashMap<String, String>()
        params["sourceType"] = "3"
        params["sceneContentId"] = sceneContentId
        params["userStageId"] = userStageId
        // Example: sceneContentId "a" and userStageId "b" give a JSON object with sourceType "3",
        // sceneContentId "a" and userStageId "b". HashMap fixes no key order.
        val requestBody = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.stageLinkContentRecord(this, requestBody,context))
    }

    override fun onSuccess(data: StageLinkContentRecordRsp) {
        super.onSuccess(data)
        // mView!! throws a NullPointerException if the view reference is null when the response
        // arrives.
        mView!!.stageLinkContentRecordSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.stageLinkContentRecordError(throwable)
    }


    companion object {
        @Volatile
        private var mInstance: StageLinkContentRecordPresenter? = null
        /**
         * Each call builds a new presenter and stores it in mInstance, replacing any earlier one.
         */
        fun getPresenter(mView: VMContract.StageLinkContentRecordView, context: Context) = StageLinkContentRecordPresenter(mView,context).also {
            mInstance = it
        }
    }

}
